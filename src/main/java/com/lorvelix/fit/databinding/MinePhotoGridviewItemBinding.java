/*
 * Binds a photo grid cell layout, rooted at a RelativeLayout, to typed references for its three
 * named child views. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks each child up by id in a fixed order and builds the binding only when all three are found.
 * The binding holds nothing but these references, so each inflated cell needs its own instance.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class MinePhotoGridviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelectIcon;

  @NonNull
  public final FrameLayout imgSelectLayout;

  @NonNull
  public final ImageView photoItemPhoto;

  private MinePhotoGridviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSelectIcon, @NonNull FrameLayout imgSelectLayout,
      @NonNull ImageView photoItemPhoto) {
    this.rootView = rootView;
    this.imgSelectIcon = imgSelectIcon;
    this.imgSelectLayout = imgSelectLayout;
    this.photoItemPhoto = photoItemPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePhotoGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached until a
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePhotoGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without attaching;
    // attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mine_photo_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinePhotoGridviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_select_icon;
      ImageView imgSelectIcon = (ImageView) rootView.findViewById(id);
      if (imgSelectIcon == null) {
        break missingId;
      }

      id = R.id.img_select_layout;
      FrameLayout imgSelectLayout = (FrameLayout) rootView.findViewById(id);
      if (imgSelectLayout == null) {
        break missingId;
      }

      id = R.id.photo_item_photo;
      ImageView photoItemPhoto = (ImageView) rootView.findViewById(id);
      if (photoItemPhoto == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here, not the missing-view exception.
      return new MinePhotoGridviewItemBinding((RelativeLayout) rootView, imgSelectIcon,
          imgSelectLayout, photoItemPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
