/*
 * Wraps the find_end_layout resource, whose root is a single TextView that the binding exposes
 * both as its root and as endLayout.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

/**
 * A view binding for the {@code find_end_layout.xml} layout file.
 */
public final class FindEndLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView endLayout;

  private FindEndLayoutBinding(@NonNull TextView rootView, @NonNull TextView endLayout) {
    this.rootView = rootView;
    this.endLayout = endLayout;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the inflater returns
    // the new view. When attachToParent is true the view is added by hand, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.find_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindEndLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because endLayout is the root itself, so both fields refer to the same
    // TextView. A root that is not a TextView throws ClassCastException here.
    TextView endLayout = (TextView) rootView;

    return new FindEndLayoutBinding((TextView) rootView, endLayout);
  }
}
