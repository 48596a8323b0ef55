/*
 * Collects typed references to seventeen views of the show_medal_dialog FrameLayout, including a
 * Lottie animation view, plain text and image views, and several RTextView and RRelativeLayout
 * widgets. Callers inflate through one of the two overloads or pass an existing tree to bind. bind
 * resolves the ids in alphabetical field order and stops at the first absent one, throwing with
 * its resource name. When all are found, it wraps them in a holder whose fields are final.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * A view binding for the resource layout/show_medal_dialog.
 */
public final class ShowMedalDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelShareTv;

  /**
   * Typed only as View, so callers get no widget-specific methods, and bind does no cast for it.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView continuousTimes;

  /**
   * A LottieAnimationView from the Lottie library. bind requires the view under medal_anim_bg to
   * be that type or a subclass.
   */
  @NonNull
  public final LottieAnimationView medalAnimBg;

  @NonNull
  public final TextView medalDesc;

  @NonNull
  public final RelativeLayout medalDialogRelative;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView medalTitle;

  @NonNull
  public final RTextView qqTv;

  @NonNull
  public final RRelativeLayout shareFrame;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final RelativeLayout shareImgRelative;

  @NonNull
  public final RelativeLayout shareRelative;

  @NonNull
  public final RTextView shareTv;

  @NonNull
  public final RTextView weiboTv;

  @NonNull
  public final RTextView weixinFriendsTv;

  @NonNull
  public final RTextView weixinTv;

  /**
   * Private. Its eighteen arguments must stay in the same order as bind's call, because several
   * share a type and a swap would still compile.
   */
  private ShowMedalDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelShareTv,
      @NonNull View centerLine, @NonNull TextView continuousTimes,
      @NonNull LottieAnimationView medalAnimBg, @NonNull TextView medalDesc,
      @NonNull RelativeLayout medalDialogRelative, @NonNull ImageView medalIcon,
      @NonNull TextView medalTitle, @NonNull RTextView qqTv, @NonNull RRelativeLayout shareFrame,
      @NonNull ImageView shareImage, @NonNull RelativeLayout shareImgRelative,
      @NonNull RelativeLayout shareRelative, @NonNull RTextView shareTv, @NonNull RTextView weiboTv,
      @NonNull RTextView weixinFriendsTv, @NonNull RTextView weixinTv) {
    this.rootView = rootView;
    this.cancelShareTv = cancelShareTv;
    this.centerLine = centerLine;
    this.continuousTimes = continuousTimes;
    this.medalAnimBg = medalAnimBg;
    this.medalDesc = medalDesc;
    this.medalDialogRelative = medalDialogRelative;
    this.medalIcon = medalIcon;
    this.medalTitle = medalTitle;
    this.qqTv = qqTv;
    this.shareFrame = shareFrame;
    this.shareImage = shareImage;
    this.shareImgRelative = shareImgRelative;
    this.shareRelative = shareRelative;
    this.shareTv = shareTv;
    this.weiboTv = weiboTv;
    this.weixinFriendsTv = weixinFriendsTv;
    this.weixinTv = weixinTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMedalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the returned FrameLayout has no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMedalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the FrameLayout root rather than parent. The
    // root is attached by addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.show_medal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMedalDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view. Success never
    // falls off the end because the block returns.
    missingId: {
      id = R.id.cancel_share_tv;
      TextView cancelShareTv = (TextView) rootView.findViewById(id);
      if (cancelShareTv == null) {
        break missingId;
      }

      id = R.id.center_line;
      // No cast here, since the field type is plain View.
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.continuous_times;
      TextView continuousTimes = (TextView) rootView.findViewById(id);
      if (continuousTimes == null) {
        break missingId;
      }

      id = R.id.medal_anim_bg;
      LottieAnimationView medalAnimBg = (LottieAnimationView) rootView.findViewById(id);
      if (medalAnimBg == null) {
        break missingId;
      }

      id = R.id.medal_desc;
      TextView medalDesc = (TextView) rootView.findViewById(id);
      if (medalDesc == null) {
        break missingId;
      }

      id = R.id.medal_dialog_relative;
      RelativeLayout medalDialogRelative = (RelativeLayout) rootView.findViewById(id);
      if (medalDialogRelative == null) {
        break missingId;
      }

      id = R.id.medal_icon;
      ImageView medalIcon = (ImageView) rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.medal_title;
      TextView medalTitle = (TextView) rootView.findViewById(id);
      if (medalTitle == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      RTextView qqTv = (RTextView) rootView.findViewById(id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.share_frame;
      // Cast to RRelativeLayout: a plain RelativeLayout under share_frame would throw
      // ClassCastException rather than take the missing-view path.
      RRelativeLayout shareFrame = (RRelativeLayout) rootView.findViewById(id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = (ImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_img_relative;
      RelativeLayout shareImgRelative = (RelativeLayout) rootView.findViewById(id);
      if (shareImgRelative == null) {
        break missingId;
      }

      id = R.id.share_relative;
      RelativeLayout shareRelative = (RelativeLayout) rootView.findViewById(id);
      if (shareRelative == null) {
        break missingId;
      }

      id = R.id.share_tv;
      RTextView shareTv = (RTextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.weibo_tv;
      RTextView weiboTv = (RTextView) rootView.findViewById(id);
      if (weiboTv == null) {
        break missingId;
      }

      id = R.id.weixin_friends_tv;
      RTextView weixinFriendsTv = (RTextView) rootView.findViewById(id);
      if (weixinFriendsTv == null) {
        break missingId;
      }

      // Last lookup. The holder is built only when this succeeds, so a partly bound dialog never
      // escapes.
      id = R.id.weixin_tv;
      RTextView weixinTv = (RTextView) rootView.findViewById(id);
      if (weixinTv == null) {
        break missingId;
      }

      // The FrameLayout cast on the root runs only after all seventeen children were found, so a
      // wrong root type surfaces last.
      return new ShowMedalDialogBinding((FrameLayout) rootView, cancelShareTv, centerLine,
          continuousTimes, medalAnimBg, medalDesc, medalDialogRelative, medalIcon, medalTitle,
          qqTv, shareFrame, shareImage, shareImgRelative, shareRelative, shareTv, weiboTv,
          weixinFriendsTv, weixinTv);
    }
    // For example, a layout lacking weibo_tv reaches here after every earlier lookup has passed,
    // with id set to R.id.weibo_tv, and the message ends in id/weibo_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
