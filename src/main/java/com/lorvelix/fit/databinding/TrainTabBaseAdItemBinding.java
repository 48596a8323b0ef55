/*
 * Wraps the train tab base ad item layout, whose root is a FindAdView, and exposes that same root
 * a second time as adBaseLinear. It has no child lookups, so bind only checks for null and casts
 * the root.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.nav.widget.FindAdView;

public final class TrainTabBaseAdItemBinding implements ViewBinding {
  @NonNull
  private final FindAdView rootView;

  @NonNull
  public final FindAdView adBaseLinear;

  private TrainTabBaseAdItemBinding(@NonNull FindAdView rootView,
      @NonNull FindAdView adBaseLinear) {
    this.rootView = rootView;
    this.adBaseLinear = adBaseLinear;
  }

  @Override
  @NonNull
  public FindAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainTabBaseAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainTabBaseAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_tab_base_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainTabBaseAdItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast, and it fails
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adBaseLinear is the root itself, so it and getRoot() return the same object. A root of
    // another type throws ClassCastException here.
    FindAdView adBaseLinear = (FindAdView) rootView;

    return new TrainTabBaseAdItemBinding((FindAdView) rootView, adBaseLinear);
  }
}
