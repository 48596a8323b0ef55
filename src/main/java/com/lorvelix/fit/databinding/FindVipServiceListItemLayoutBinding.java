/*
 * Binds the find_vip_service_list_item_layout tree, a FrameLayout root with a single ImageView.
 * Both inflate forms inflate the root detached, optionally add it to a parent, and end in bind.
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

public final class FindVipServiceListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  private FindVipServiceListItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView serviceImg) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindVipServiceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. The root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindVipServiceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.find_vip_service_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindVipServiceListItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With only one lookup, any failure reports service_img.
    missingId: {
      id = R.id.service_img;
      ImageView serviceImg = rootView.findViewById(id);
      if (serviceImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FindVipServiceListItemLayoutBinding((FrameLayout) rootView, serviceImg);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
