/*
 * Holds typed references to the views of the custom_web_title_layout resource, so callers reach
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and throws when one is absent, then calls the private
 * constructor; getRoot returns that root. The root must be a RelativeLayout, and it is also
 * exposed as titleLayout, so the two name one object.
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

public final class CustomWebTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionService;

  @NonNull
  public final ImageView actionShare;

  @NonNull
  public final TextView actionSkip;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout rightLinear;

  @NonNull
  public final View splitLine;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleName;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded; each argument is stored once into a final field.
   */
  private CustomWebTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionService, @NonNull ImageView actionShare,
      @NonNull TextView actionSkip, @NonNull ImageView backImage, @NonNull ImageView closeImage,
      @NonNull LinearLayout rightLinear, @NonNull View splitLine,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.actionService = actionService;
    this.actionShare = actionShare;
    this.actionSkip = actionSkip;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.rightLinear = rightLinear;
    this.splitLine = splitLine;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWebTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWebTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while false keeps the
    // inflater from attaching, so attaching happens only below and only when asked.
    View root = inflater.inflate(R.layout.custom_web_title_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWebTitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if back_image is
    // absent, the three views before it were found, id still holds R.id.back_image, and the
    // exception below names that id.
    missingId: {
      id = R.id.action_service;
      ImageView actionService = rootView.findViewById(id);
      if (actionService == null) {
        break missingId;
      }

      id = R.id.action_share;
      ImageView actionShare = rootView.findViewById(id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_skip;
      TextView actionSkip = rootView.findViewById(id);
      if (actionSkip == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.right_linear;
      LinearLayout rightLinear = rootView.findViewById(id);
      if (rightLinear == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      // The root itself fills titleLayout, so no lookup or id change is made here. A root that is
      // not a RelativeLayout fails at this cast with ClassCastException rather than with the
      // missing-view exception.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      return new CustomWebTitleLayoutBinding((RelativeLayout) rootView, actionService, actionShare,
          actionSkip, backImage, closeImage, rightLinear, splitLine, titleLayout, titleName);
    }
    // Reached only through a break, so id is the last id assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
