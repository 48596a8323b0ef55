/*
 * Binds the user-info header layout, rooted at a ConstraintLayout, to typed references for twenty
 * views, including a Guideline, a Group and a RecyclerView. inflate builds the tree and passes its
 * root to bind. bind looks up nineteen of them by id in declaration order and stops at the first
 * one missing, reporting it by resource name. The twentieth, userInfoLayout, is not looked up at
 * all: it is the root view itself, so it always refers to the same object as getRoot(). The
 * binding keeps no state beyond these references.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

public final class MineTabItemUserInfoNewBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot(); it is the same object as
   * userInfoLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout levelMediaLinear;

  @NonNull
  public final TextView mineFragmentName;

  @NonNull
  public final RTextView mineLevel;

  @NonNull
  public final ImageView mineLevelImg;

  @NonNull
  public final RTextView mineMedal;

  /**
   * Typed as a plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View myBgVip;

  @NonNull
  public final RTextView openVip;

  @NonNull
  public final RTextView signBtn;

  @NonNull
  public final ImageView unbindCloseImg;

  @NonNull
  public final FrameLayout unbindLayout;

  @NonNull
  public final FitVipUserView userIcon;

  /**
   * Not a child view: bind assigns the root itself here, so this field can never be the missing
   * one.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references at once.
   */
  @NonNull
  public final Group vipHideGroup;

  @NonNull
  public final RTextView vipIcon;

  @NonNull
  public final TextView vipIntro;

  @NonNull
  public final View vipPrivilegeBg;

  @NonNull
  public final RecyclerView vipPrivilegeRecyclerView;

  @NonNull
  public final View vipSplitLine;

  @NonNull
  public final View vipWhiteCover;

  private MineTabItemUserInfoNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull LinearLayout levelMediaLinear,
      @NonNull TextView mineFragmentName, @NonNull RTextView mineLevel,
      @NonNull ImageView mineLevelImg, @NonNull RTextView mineMedal, @NonNull View myBgVip,
      @NonNull RTextView openVip, @NonNull RTextView signBtn, @NonNull ImageView unbindCloseImg,
      @NonNull FrameLayout unbindLayout, @NonNull FitVipUserView userIcon,
      @NonNull ConstraintLayout userInfoLayout, @NonNull Group vipHideGroup,
      @NonNull RTextView vipIcon, @NonNull TextView vipIntro, @NonNull View vipPrivilegeBg,
      @NonNull RecyclerView vipPrivilegeRecyclerView, @NonNull View vipSplitLine,
      @NonNull View vipWhiteCover) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.levelMediaLinear = levelMediaLinear;
    this.mineFragmentName = mineFragmentName;
    this.mineLevel = mineLevel;
    this.mineLevelImg = mineLevelImg;
    this.mineMedal = mineMedal;
    this.myBgVip = myBgVip;
    this.openVip = openVip;
    this.signBtn = signBtn;
    this.unbindCloseImg = unbindCloseImg;
    this.unbindLayout = unbindLayout;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.vipHideGroup = vipHideGroup;
    this.vipIcon = vipIcon;
    this.vipIntro = vipIntro;
    this.vipPrivilegeBg = vipPrivilegeBg;
    this.vipPrivilegeRecyclerView = vipPrivilegeRecyclerView;
    this.vipSplitLine = vipSplitLine;
    this.vipWhiteCover = vipWhiteCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTabItemUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params; the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTabItemUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape layout params. Attaching happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_tab_item_user_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabItemUserInfoNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.level_media_linear;
      LinearLayout levelMediaLinear = (LinearLayout) rootView.findViewById(id);
      if (levelMediaLinear == null) {
        break missingId;
      }

      id = R.id.mine_fragment_name;
      TextView mineFragmentName = (TextView) rootView.findViewById(id);
      if (mineFragmentName == null) {
        break missingId;
      }

      id = R.id.mine_level;
      RTextView mineLevel = (RTextView) rootView.findViewById(id);
      if (mineLevel == null) {
        break missingId;
      }

      id = R.id.mine_level_img;
      ImageView mineLevelImg = (ImageView) rootView.findViewById(id);
      if (mineLevelImg == null) {
        break missingId;
      }

      id = R.id.mine_medal;
      RTextView mineMedal = (RTextView) rootView.findViewById(id);
      if (mineMedal == null) {
        break missingId;
      }

      id = R.id.my_bg_vip;
      // myBgVip, vipPrivilegeBg, vipSplitLine and vipWhiteCover are fetched as plain Views, so any
      // class passes; the typed lookups instead throw ClassCastException when the found view is of
      // another class.
      View myBgVip = rootView.findViewById(id);
      if (myBgVip == null) {
        break missingId;
      }

      id = R.id.open_vip;
      RTextView openVip = (RTextView) rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      RTextView signBtn = (RTextView) rootView.findViewById(id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.unbind_close_img;
      ImageView unbindCloseImg = (ImageView) rootView.findViewById(id);
      if (unbindCloseImg == null) {
        break missingId;
      }

      id = R.id.unbind_layout;
      FrameLayout unbindLayout = (FrameLayout) rootView.findViewById(id);
      if (unbindLayout == null) {
        break missingId;
      }

      id = R.id.user_icon;
      FitVipUserView userIcon = (FitVipUserView) rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      // No null check is needed because the root was passed in; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout userInfoLayout = (ConstraintLayout) rootView;

      // If every view up to user_icon is found but vip_hide_group is absent, id still holds
      // R.id.vip_hide_group when the block is left, so the message names that id and the later ids
      // are never checked.
      id = R.id.vip_hide_group;
      Group vipHideGroup = (Group) rootView.findViewById(id);
      if (vipHideGroup == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      RTextView vipIcon = (RTextView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_intro;
      TextView vipIntro = (TextView) rootView.findViewById(id);
      if (vipIntro == null) {
        break missingId;
      }

      id = R.id.vip_privilege_bg;
      View vipPrivilegeBg = rootView.findViewById(id);
      if (vipPrivilegeBg == null) {
        break missingId;
      }

      id = R.id.vip_privilege_RecyclerView;
      RecyclerView vipPrivilegeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (vipPrivilegeRecyclerView == null) {
        break missingId;
      }

      id = R.id.vip_split_line;
      View vipSplitLine = rootView.findViewById(id);
      if (vipSplitLine == null) {
        break missingId;
      }

      id = R.id.vip_white_cover;
      View vipWhiteCover = rootView.findViewById(id);
      if (vipWhiteCover == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded, so every field handed to the
      // constructor is non-null, as its annotations require.
      return new MineTabItemUserInfoNewBinding((ConstraintLayout) rootView, guideLine,
          levelMediaLinear, mineFragmentName, mineLevel, mineLevelImg, mineMedal, myBgVip, openVip,
          signBtn, unbindCloseImg, unbindLayout, userIcon, userInfoLayout, vipHideGroup, vipIcon,
          vipIntro, vipPrivilegeBg, vipPrivilegeRecyclerView, vipSplitLine, vipWhiteCover);
    }
    // getResourceName gives the package:type/entry form, for example "com.lorvelix.fit:id/vip_icon",
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
