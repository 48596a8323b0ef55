/*
 * Wraps the find_news_layout resource without any child references and exposes only its root.
 * inflate attaches the layout to a required parent, and the binding's root is that parent, because
 * the two-argument inflate returns the parent it attached to.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

import java.util.Objects;

/**
 * A view binding for the {@code find_news_layout.xml} layout file.
 */
public final class FindNewsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FindNewsLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    View view = inflater.inflate(R.layout.find_news_layout, parent);
    return bind(view);
  }

  @NonNull
  public static FindNewsLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this null guard is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FindNewsLayoutBinding(rootView);
  }
}
