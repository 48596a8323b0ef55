/*
 * Holds direct references to the views of one inflated comparison layout: two photo panels, each
 * with an image and two text views, plus further text views, a save control, a plain view and
 * three share image views. Both inflate overloads route the root into bind, which checks sixteen
 * children in alphabetical ID order and throws naming the first absent one. A built instance
 * therefore has every field set, and getRoot returns the LinearLayout root.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class MineFitnessCompareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apartDaysView;

  @NonNull
  public final ImageView compareLeftImg;

  @NonNull
  public final RelativeLayout comparePhotoLeftLayout;

  @NonNull
  public final RelativeLayout comparePhotoRightLayout;

  @NonNull
  public final ImageView compareRightImg;

  /**
   * Typed as plain View, so bind accepts any view class at this ID, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View couponTitle;

  @NonNull
  public final TextView leftImgDate;

  @NonNull
  public final TextView leftImgWeight;

  @NonNull
  public final TextView rightImgDate;

  @NonNull
  public final TextView rightImgWeight;

  /**
   * RTextView is the app's own class; the lookup in bind needs a view of that class at
   * save_fitness_photo_view.
   */
  @NonNull
  public final RTextView saveFitnessPhotoView;

  @NonNull
  public final TextView shareTo;

  @NonNull
  public final ImageView shareToSina;

  @NonNull
  public final ImageView shareToWechat;

  @NonNull
  public final ImageView shareToWechatmoments;

  /**
   * Filled from a child lookup rather than from the root, so it is a separate view from the one
   * getRoot returns unless the layout gives the root itself this ID.
   */
  @NonNull
  public final LinearLayout showComparePhotoLayout;

  private MineFitnessCompareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apartDaysView, @NonNull ImageView compareLeftImg,
      @NonNull RelativeLayout comparePhotoLeftLayout, @NonNull RelativeLayout comparePhotoRightLayout,
      @NonNull ImageView compareRightImg, @NonNull View couponTitle, @NonNull TextView leftImgDate,
      @NonNull TextView leftImgWeight, @NonNull TextView rightImgDate,
      @NonNull TextView rightImgWeight, @NonNull RTextView saveFitnessPhotoView,
      @NonNull TextView shareTo, @NonNull ImageView shareToSina, @NonNull ImageView shareToWechat,
      @NonNull ImageView shareToWechatmoments, @NonNull LinearLayout showComparePhotoLayout) {
    // Stores the references as given; bind is the only caller and passes none that is null.
    this.rootView = rootView;
    this.apartDaysView = apartDaysView;
    this.compareLeftImg = compareLeftImg;
    this.comparePhotoLeftLayout = comparePhotoLeftLayout;
    this.comparePhotoRightLayout = comparePhotoRightLayout;
    this.compareRightImg = compareRightImg;
    this.couponTitle = couponTitle;
    this.leftImgDate = leftImgDate;
    this.leftImgWeight = leftImgWeight;
    this.rightImgDate = rightImgDate;
    this.rightImgWeight = rightImgWeight;
    this.saveFitnessPhotoView = saveFitnessPhotoView;
    this.shareTo = shareTo;
    this.shareToSina = shareToSina;
    this.shareToWechat = shareToWechat;
    this.shareToWechatmoments = shareToWechatmoments;
    this.showComparePhotoLayout = showComparePhotoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFitnessCompareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and with no parent layout params, and the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFitnessCompareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the step below does it. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mine_fitness_compare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFitnessCompareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its ID.
    int id;
    missingId: {
      id = R.id.apart_days_view;
      // Each lookup below infers its type from the variable, so a view of another class at an ID
      // throws ClassCastException rather than the missing-view error.
      TextView apartDaysView = rootView.findViewById(id);
      if (apartDaysView == null) {
        break missingId;
      }

      id = R.id.compare_left_img;
      ImageView compareLeftImg = rootView.findViewById(id);
      if (compareLeftImg == null) {
        break missingId;
      }

      id = R.id.compare_photo_left_layout;
      RelativeLayout comparePhotoLeftLayout = rootView.findViewById(id);
      if (comparePhotoLeftLayout == null) {
        break missingId;
      }

      id = R.id.compare_photo_right_layout;
      RelativeLayout comparePhotoRightLayout = rootView.findViewById(id);
      if (comparePhotoRightLayout == null) {
        break missingId;
      }

      id = R.id.compare_right_img;
      ImageView compareRightImg = rootView.findViewById(id);
      if (compareRightImg == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      // The search covers the root and all its descendants and returns the first match, so a
      // repeated ID binds only its first occurrence.
      View couponTitle = rootView.findViewById(id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.left_img_date;
      TextView leftImgDate = rootView.findViewById(id);
      if (leftImgDate == null) {
        break missingId;
      }

      id = R.id.left_img_weight;
      TextView leftImgWeight = rootView.findViewById(id);
      if (leftImgWeight == null) {
        break missingId;
      }

      id = R.id.right_img_date;
      TextView rightImgDate = rootView.findViewById(id);
      if (rightImgDate == null) {
        break missingId;
      }

      id = R.id.right_img_weight;
      TextView rightImgWeight = rootView.findViewById(id);
      if (rightImgWeight == null) {
        break missingId;
      }

      id = R.id.save_fitness_photo_view;
      RTextView saveFitnessPhotoView = rootView.findViewById(id);
      if (saveFitnessPhotoView == null) {
        break missingId;
      }

      id = R.id.share_to;
      TextView shareTo = rootView.findViewById(id);
      if (shareTo == null) {
        break missingId;
      }

      id = R.id.share_to_sina;
      ImageView shareToSina = rootView.findViewById(id);
      if (shareToSina == null) {
        break missingId;
      }

      id = R.id.share_to_wechat;
      ImageView shareToWechat = rootView.findViewById(id);
      if (shareToWechat == null) {
        break missingId;
      }

      // Lookups stop at the first absent ID, so a layout missing all three share image views
      // reports only share_to_sina.
      id = R.id.share_to_wechatmoments;
      ImageView shareToWechatmoments = rootView.findViewById(id);
      if (shareToWechatmoments == null) {
        break missingId;
      }

      id = R.id.show_compare_photo_layout;
      LinearLayout showComparePhotoLayout = rootView.findViewById(id);
      if (showComparePhotoLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all sixteen lookups pass; a root of another type
      // then throws ClassCastException.
      return new MineFitnessCompareLayoutBinding((LinearLayout) rootView, apartDaysView,
          compareLeftImg, comparePhotoLeftLayout, comparePhotoRightLayout, compareRightImg,
          couponTitle, leftImgDate, leftImgWeight, rightImgDate, rightImgWeight,
          saveFitnessPhotoView, shareTo, shareToSina, shareToWechat, shareToWechatmoments,
          showComparePhotoLayout);
    }
    // Reached only through a break, with id still set to the lookup that failed; for example, an
    // absent right_img_date gives a message ending in id/right_img_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
