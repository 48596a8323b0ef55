/*
 * Binds the exp_ad_pop_layout layout, whose FrameLayout root is itself exposed as expAdPopView,
 * alongside one looked-up ImageView, popImage. inflate builds the tree, and bind resolves
 * popImage, throwing when it is absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class ExpAdPopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot; bind assigns the root directly instead of looking it up.
   */
  @NonNull
  public final FrameLayout expAdPopView;

  @NonNull
  public final ImageView popImage;

  private ExpAdPopLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout expAdPopView,
      @NonNull ImageView popImage) {
    this.rootView = rootView;
    this.expAdPopView = expAdPopView;
    this.popImage = popImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpAdPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpAdPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exp_ad_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpAdPopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before any id is set, so a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view exception.
      FrameLayout expAdPopView = (FrameLayout) rootView;

      id = R.id.pop_image;
      ImageView popImage = rootView.findViewById(id);
      if (popImage == null) {
        break missingId;
      }

      return new ExpAdPopLayoutBinding((FrameLayout) rootView, expAdPopView, popImage);
    }
    // Only the popImage check can lead here, so id is always R.id.pop_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
