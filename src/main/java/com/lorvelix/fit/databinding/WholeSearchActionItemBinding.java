/*
 * Binds the whole_search_action_item layout: a RelativeLayout root holding a title, a difficulty
 * label, an image inside its own RelativeLayout, a lock image and an energy hint icon. inflate
 * builds the tree and calls bind. bind checks the six child ids in declaration order and throws a
 * NullPointerException naming the first one not found, so it never returns a binding with a null
 * field. actionBaseRelative is the root itself rather than a looked-up child, so it and getRoot
 * return the same view.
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

public final class WholeSearchActionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root without any id lookup.
   */
  @NonNull
  public final RelativeLayout actionBaseRelative;

  @NonNull
  public final TextView actionDifficult;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final RelativeLayout actionImgLayout;

  @NonNull
  public final ImageView actionLockImg;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageView energyHintIcon;

  private WholeSearchActionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBaseRelative, @NonNull TextView actionDifficult,
      @NonNull ImageView actionImage, @NonNull RelativeLayout actionImgLayout,
      @NonNull ImageView actionLockImg, @NonNull TextView actionTitle,
      @NonNull ImageView energyHintIcon) {
    this.rootView = rootView;
    this.actionBaseRelative = actionBaseRelative;
    this.actionDifficult = actionDifficult;
    this.actionImage = actionImage;
    this.actionImgLayout = actionImgLayout;
    this.actionLockImg = actionLockImg;
    this.actionTitle = actionTitle;
    this.energyHintIcon = energyHintIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the item's own RelativeLayout; when attachToParent
    // is true, the caller's parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.whole_search_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchActionItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // Taken from the root before any lookup, so this step can never reach the missing-view path;
      // a root of another type fails here with ClassCastException before any id is checked.
      RelativeLayout actionBaseRelative = (RelativeLayout) rootView;

      id = R.id.action_difficult;
      TextView actionDifficult = rootView.findViewById(id);
      if (actionDifficult == null) {
        break missingId;
      }

      id = R.id.action_image;
      ImageView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_img_layout;
      // Searched from the root like the other children, so the lookup covers the whole subtree,
      // not only direct children.
      RelativeLayout actionImgLayout = rootView.findViewById(id);
      if (actionImgLayout == null) {
        break missingId;
      }

      id = R.id.action_lock_img;
      ImageView actionLockImg = rootView.findViewById(id);
      if (actionLockImg == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = rootView.findViewById(id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.energy_hint_icon;
      ImageView energyHintIcon = rootView.findViewById(id);
      if (energyHintIcon == null) {
        break missingId;
      }

      return new WholeSearchActionItemBinding((RelativeLayout) rootView, actionBaseRelative,
          actionDifficult, actionImage, actionImgLayout, actionLockImg, actionTitle,
          energyHintIcon);
    }
    // id holds the first id whose lookup returned null, since every later assignment is skipped by
    // the break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
