/*
 * Wraps the find_ad_item_layout layout, a FrameLayout root holding one required ImageView, adImg.
 * inflate builds the tree, and bind finds adImg by id, throwing when it is absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class FindAdItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImg;

  /**
   * Private; bind calls it only after adImg has been found.
   */
  private FindAdItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImg) {
    this.rootView = rootView;
    this.adImg = adImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindAdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is left to the addView below,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.find_ad_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindAdItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_img;
      ImageView adImg = rootView.findViewById(id);
      if (adImg == null) {
        break missingId;
      }

      return new FindAdItemLayoutBinding((FrameLayout) rootView, adImg);
    }
    // Only adImg is checked, so the exception always names ad_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
