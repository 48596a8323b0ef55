/*
 * Binds the fit_ad_layout tree, a FrameLayout root holding a FrameLayout ad container and an
 * ImageView. inflate creates the root detached, optionally adds it to a parent and then calls
 * bind. rootLayout is the root itself, so that field and getRoot return the same FrameLayout.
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

public final class FitAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Same object as rootView. It is not found by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView splashLogo;

  private FitAdLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull FrameLayout rootLayout, @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.rootLayout = rootLayout;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.fit_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitAdLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // ad_layout is searched first, so it is reported if both it and splash_logo are missing.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      // A cast of the root with no lookup, so id still holds R.id.ad_layout until the next
      // assignment. A root of another type throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.splash_logo;
      ImageView splashLogo = rootView.findViewById(id);
      if (splashLogo == null) {
        break missingId;
      }

      return new FitAdLayoutBinding((FrameLayout) rootView, adLayout, rootLayout, splashLogo);
    }
    // Reached only by a break, and names the missing view's resource in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
