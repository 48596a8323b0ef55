/*
 * Gives typed access to the ten named views of the dialog_newcoupon layout beneath a
 * RelativeLayout root. inflate builds the view tree from that layout, optionally adds it to a
 * parent, and hands the root to bind. bind checks the ten ids one by one and only then constructs
 * the holder, so an instance never has a null field. A layout whose root is not a RelativeLayout,
 * or that lacks any of these ids, cannot be bound.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public final class DialogNewcouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * A child found by id, distinct from the root even though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CustomTextView couponAmount;

  @NonNull
  public final CustomTextView couponTitle;

  @NonNull
  public final CustomTextView des;

  @NonNull
  public final CustomTextView fullAmount;

  @NonNull
  public final CustomTextView goUseBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgCoupons02;

  @NonNull
  public final CustomTextView limitComment;

  /**
   * Only bind calls this private constructor, and only after every argument has been checked
   * non-null.
   */
  private DialogNewcouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RelativeLayout contentLayout, @NonNull CustomTextView couponAmount,
      @NonNull CustomTextView couponTitle, @NonNull CustomTextView des,
      @NonNull CustomTextView fullAmount, @NonNull CustomTextView goUseBtn,
      @NonNull ImageView image, @NonNull ImageView imgCoupons02,
      @NonNull CustomTextView limitComment) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.couponAmount = couponAmount;
    this.couponTitle = couponTitle;
    this.des = des;
    this.fullAmount = fullAmount;
    this.goUseBtn = goUseBtn;
    this.image = image;
    this.imgCoupons02 = imgCoupons02;
    this.limitComment = limitComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewcouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewcouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to resolve layout parameters; the inflater never attaches, and
    // the addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_newcoupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewcouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ten lookups run in declaration order, and the first absent view wins. If both des and
    // image are missing, the exception names des only.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.couponAmount;
      CustomTextView couponAmount = rootView.findViewById(id);
      if (couponAmount == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      CustomTextView couponTitle = rootView.findViewById(id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.des;
      CustomTextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.fullAmount;
      CustomTextView fullAmount = rootView.findViewById(id);
      if (fullAmount == null) {
        break missingId;
      }

      id = R.id.goUseBtn;
      CustomTextView goUseBtn = rootView.findViewById(id);
      if (goUseBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The field is imgCoupons02 while the resource id is img_coupons02, so a message for this
      // view shows the underscore form.
      id = R.id.img_coupons02;
      ImageView imgCoupons02 = rootView.findViewById(id);
      if (imgCoupons02 == null) {
        break missingId;
      }

      id = R.id.limitComment;
      CustomTextView limitComment = rootView.findViewById(id);
      if (limitComment == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups pass; a root of another type throws
      // ClassCastException here.
      return new DialogNewcouponBinding((RelativeLayout) rootView, closeBtn, contentLayout,
          couponAmount, couponTitle, des, fullAmount, goUseBtn, image, imgCoupons02, limitComment);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows an id
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
