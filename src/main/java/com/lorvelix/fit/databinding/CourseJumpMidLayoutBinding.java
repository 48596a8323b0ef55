/*
 * Binds course_jump_mid_layout, exposing a progress bar, a toolbar view and an image over a root
 * RelativeLayout. bind resolves the three children in order and constructs the binding only when
 * all of them exist; otherwise it throws with the name of the first absent ID.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class CourseJumpMidLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loaderIcon;

  /**
   * Kept as plain View, so the view under the toolbar_layout ID is accepted whatever its class,
   * without a cast failure.
   */
  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final ImageView trainImage;

  private CourseJumpMidLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loaderIcon, @NonNull View toolbarLayout, @NonNull ImageView trainImage) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
    this.toolbarLayout = toolbarLayout;
    this.trainImage = trainImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseJumpMidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseJumpMidLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means a non-null parent still supplies layout
    // params; true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.course_jump_mid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseJumpMidLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loader_icon;
      ProgressBar loaderIcon = rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.train_image;
      ImageView trainImage = rootView.findViewById(id);
      if (trainImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all three lookups; any other root type
      // throws ClassCastException instead of the missing-view exception.
      return new CourseJumpMidLayoutBinding((RelativeLayout) rootView, loaderIcon, toolbarLayout,
          trainImage);
    }
    // If train_image is the only missing child, id equals R.id.train_image here because the
    // loader_icon and toolbar_layout checks already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
