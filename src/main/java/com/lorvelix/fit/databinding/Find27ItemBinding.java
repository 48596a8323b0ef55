/*
 * Binds the find27_item layout to typed fields: a PercentRelativeLayout root with one ImageView
 * and two CustomTextViews. inflate produces the tree, and bind looks up the three children by id,
 * creating the holder only when all of them exist.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public final class Find27ItemBinding implements ViewBinding {
  /**
   * PercentRelativeLayout comes from the androidx percentlayout library; the layout's root must be
   * of this type for the cast in bind.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView find27ImageItem;

  @NonNull
  public final CustomTextView find27InfoItem;

  @NonNull
  public final CustomTextView find27PlanNameItem;

  private Find27ItemBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView find27ImageItem, @NonNull CustomTextView find27InfoItem,
      @NonNull CustomTextView find27PlanNameItem) {
    this.rootView = rootView;
    this.find27ImageItem = find27ImageItem;
    this.find27InfoItem = find27InfoItem;
    this.find27PlanNameItem = find27PlanNameItem;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Find27ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Find27ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters, but the inflater does not attach; the addView below does
    // that only on request and needs parent non-null.
    View root = inflater.inflate(R.layout.find27_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Find27ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If find27_planName_item is missing, the first two lookups succeed, and the exception names
    // find27_planName_item with its mixed case as written.
    missingId: {
      id = R.id.find27_image_item;
      ImageView find27ImageItem = rootView.findViewById(id);
      if (find27ImageItem == null) {
        break missingId;
      }

      id = R.id.find27_info_item;
      CustomTextView find27InfoItem = rootView.findViewById(id);
      if (find27InfoItem == null) {
        break missingId;
      }

      id = R.id.find27_planName_item;
      CustomTextView find27PlanNameItem = rootView.findViewById(id);
      if (find27PlanNameItem == null) {
        break missingId;
      }

      return new Find27ItemBinding((PercentRelativeLayout) rootView, find27ImageItem, find27InfoItem, find27PlanNameItem);
    }
    // Built from the id left by the break, so the name is the first required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
