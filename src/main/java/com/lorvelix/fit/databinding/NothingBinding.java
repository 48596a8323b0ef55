/*
 * Binds the nothing layout, whose RelativeLayout root must contain a RelativeLayout with id
 * nothing_Cover. inflate() builds the layout and can attach it. bind() either returns the binding
 * or throws a NullPointerException naming nothing_Cover when that view is absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class NothingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout nothingCover;

  private NothingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout nothingCover) {
    this.rootView = rootView;
    this.nothingCover = nothingCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NothingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NothingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here only supplies layout params; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nothing, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NothingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is written with a capital C and must match the layout's id exactly.
      id = R.id.nothing_Cover;
      RelativeLayout nothingCover = rootView.findViewById(id);
      if (nothingCover == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws a ClassCastException.
      return new NothingBinding((RelativeLayout) rootView, nothingCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
