/*
 * Binds the find_vip_service_list_layout tree: a RelativeLayout root with a LottieAnimationView, a
 * FeedRootRecyclerView and a title View. inflate builds the root detached, adds it to a parent
 * when asked, and passes it to bind. bind resolves all three children by id and throws if one is
 * absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;

public final class FindVipServiceListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loaderIcon;

  @NonNull
  public final FeedRootRecyclerView serviceRecyclerView;

  /**
   * Held as a plain View, so a caller that needs a concrete type must cast it.
   */
  @NonNull
  public final View titleLayout;

  private FindVipServiceListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loaderIcon,
      @NonNull FeedRootRecyclerView serviceRecyclerView, @NonNull View titleLayout) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
    this.serviceRecyclerView = serviceRecyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindVipServiceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindVipServiceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false. The explicit addView attaches only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.find_vip_service_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindVipServiceListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in the order loader_icon, service_RecyclerView, title_layout.
    // service_RecyclerView differs in case from service_recyclerView used by another layout, and
    // Java treats these as separate R.id fields.
    missingId: {
      id = R.id.loader_icon;
      LottieAnimationView loaderIcon = rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.service_RecyclerView;
      FeedRootRecyclerView serviceRecyclerView = rootView.findViewById(id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FindVipServiceListLayoutBinding((RelativeLayout) rootView, loaderIcon,
          serviceRecyclerView, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
