/*
 * Wraps the customtextprogressbar layout: a FrameLayout root holding two CustomTextViews and a
 * ProgressBar, all found by id. The inflate overloads create the tree and delegate to bind, which
 * resolves the three children and builds the immutable holder, or throws naming the first id it
 * could not find.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public final class CustomtextprogressbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView customlefttext;

  @NonNull
  public final ProgressBar customprogressBar;

  @NonNull
  public final CustomTextView customrighttext;

  private CustomtextprogressbarBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView customlefttext, @NonNull ProgressBar customprogressBar,
      @NonNull CustomTextView customrighttext) {
    this.rootView = rootView;
    this.customlefttext = customlefttext;
    this.customprogressBar = customprogressBar;
    this.customrighttext = customrighttext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomtextprogressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomtextprogressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout parameters but is never attached by the
    // inflater. The addView below is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.customtextprogressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomtextprogressbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id first, so a break leaves the failing id behind. If customprogressBar
    // is absent, customlefttext was already found, and the exception names customprogressBar.
    missingId: {
      id = R.id.customlefttext;
      CustomTextView customlefttext = rootView.findViewById(id);
      if (customlefttext == null) {
        break missingId;
      }

      id = R.id.customprogressBar;
      ProgressBar customprogressBar = rootView.findViewById(id);
      if (customprogressBar == null) {
        break missingId;
      }

      id = R.id.customrighttext;
      CustomTextView customrighttext = rootView.findViewById(id);
      if (customrighttext == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new CustomtextprogressbarBinding((FrameLayout) rootView, customlefttext,
          customprogressBar, customrighttext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
