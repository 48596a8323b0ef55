/*
 * Exposes the seven required children of the fcurrency_pro_item layout under a RelativeLayout
 * root: a RelativeLayout and an RFrameLayout container, three TextViews and two ImageViews.
 * inflate builds the views and hands the root to bind. bind finds every child by id in a fixed
 * order, and the private constructor runs only when all are present, so every public field is
 * non-null. A missing id ends binding with an exception naming that id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RFrameLayout;

public final class FcurrencyProItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by id, not the root, though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout curFcurrencyLayout;

  @NonNull
  public final TextView curFcurrencyTv;

  /**
   * The view under fcurrency_layout must be an RFrameLayout, because the findViewById result is
   * cast to this type when bind assigns it.
   */
  @NonNull
  public final RFrameLayout fcurrencyLayout;

  @NonNull
  public final TextView fcurrencyPrice;

  @NonNull
  public final TextView giveFcurrencyTv;

  @NonNull
  public final ImageView promotionAnim;

  @NonNull
  public final ImageView vipPackageTag;

  private FcurrencyProItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout curFcurrencyLayout, @NonNull TextView curFcurrencyTv,
      @NonNull RFrameLayout fcurrencyLayout, @NonNull TextView fcurrencyPrice,
      @NonNull TextView giveFcurrencyTv, @NonNull ImageView promotionAnim,
      @NonNull ImageView vipPackageTag) {
    this.rootView = rootView;
    this.curFcurrencyLayout = curFcurrencyLayout;
    this.curFcurrencyTv = curFcurrencyTv;
    this.fcurrencyLayout = fcurrencyLayout;
    this.fcurrencyPrice = fcurrencyPrice;
    this.giveFcurrencyTv = giveFcurrencyTv;
    this.promotionAnim = promotionAnim;
    this.vipPackageTag = vipPackageTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcurrencyProItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcurrencyProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; attaching happens solely through addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fcurrency_pro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcurrencyProItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null. For example, a layout lacking both promotion_anim and
    // vip_package_tag throws for promotion_anim, never reaching vip_package_tag.
    missingId: {
      id = R.id.cur_fcurrency_layout;
      RelativeLayout curFcurrencyLayout = rootView.findViewById(id);
      if (curFcurrencyLayout == null) {
        break missingId;
      }

      id = R.id.cur_fcurrency_tv;
      TextView curFcurrencyTv = rootView.findViewById(id);
      if (curFcurrencyTv == null) {
        break missingId;
      }

      id = R.id.fcurrency_layout;
      RFrameLayout fcurrencyLayout = rootView.findViewById(id);
      if (fcurrencyLayout == null) {
        break missingId;
      }

      id = R.id.fcurrency_price;
      TextView fcurrencyPrice = rootView.findViewById(id);
      if (fcurrencyPrice == null) {
        break missingId;
      }

      id = R.id.give_fcurrency_tv;
      TextView giveFcurrencyTv = rootView.findViewById(id);
      if (giveFcurrencyTv == null) {
        break missingId;
      }

      id = R.id.promotion_anim;
      ImageView promotionAnim = rootView.findViewById(id);
      if (promotionAnim == null) {
        break missingId;
      }

      id = R.id.vip_package_tag;
      ImageView vipPackageTag = rootView.findViewById(id);
      if (vipPackageTag == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after all seven lookups, so a wrong root type raises
      // ClassCastException here.
      return new FcurrencyProItemBinding((RelativeLayout) rootView, curFcurrencyLayout,
          curFcurrencyTv, fcurrencyLayout, fcurrencyPrice, giveFcurrencyTv, promotionAnim,
          vipPackageTag);
    }
    // id still holds the value set just before the failed lookup, so the resource name in the
    // message matches the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
