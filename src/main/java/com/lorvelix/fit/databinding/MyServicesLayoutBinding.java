/*
 * Binds a services layout rooted at a LinearLayout to four MineTabChildItemView children. inflate
 * builds the tree from the layout resource and passes its root to bind. bind finds each child by
 * id in the order coupon, fcoin, master, order and builds the binding only when all four are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.nav.widget.MineTabChildItemView;

public final class MyServicesLayoutBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot(); it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineTabChildItemView myCouponService;

  @NonNull
  public final MineTabChildItemView myFcoinService;

  @NonNull
  public final MineTabChildItemView myMasterService;

  @NonNull
  public final MineTabChildItemView myOrderService;

  private MyServicesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineTabChildItemView myCouponService, @NonNull MineTabChildItemView myFcoinService,
      @NonNull MineTabChildItemView myMasterService, @NonNull MineTabChildItemView myOrderService) {
    this.rootView = rootView;
    this.myCouponService = myCouponService;
    this.myFcoinService = myFcoinService;
    this.myMasterService = myMasterService;
    this.myOrderService = myOrderService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyServicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyServicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_services_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyServicesLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.my_coupon_service;
      // The cast throws ClassCastException when a view with this id exists but is not a
      // MineTabChildItemView; only an absent id is reported as missing.
      MineTabChildItemView myCouponService = (MineTabChildItemView) rootView.findViewById(id);
      if (myCouponService == null) {
        break missingId;
      }

      id = R.id.my_fcoin_service;
      MineTabChildItemView myFcoinService = (MineTabChildItemView) rootView.findViewById(id);
      if (myFcoinService == null) {
        break missingId;
      }

      id = R.id.my_master_service;
      MineTabChildItemView myMasterService = (MineTabChildItemView) rootView.findViewById(id);
      if (myMasterService == null) {
        break missingId;
      }

      id = R.id.my_order_service;
      MineTabChildItemView myOrderService = (MineTabChildItemView) rootView.findViewById(id);
      if (myOrderService == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so the constructor receives no null child.
      return new MyServicesLayoutBinding((LinearLayout) rootView, myCouponService, myFcoinService,
          myMasterService, myOrderService);
    }
    // If all views but my_order_service are found, id is R.id.my_order_service here, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
