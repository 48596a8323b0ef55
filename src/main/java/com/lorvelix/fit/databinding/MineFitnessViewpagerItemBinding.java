/*
 * Holds direct references to the views of one inflated pager page layout: a list, an image,
 * several layout blocks and several text views. Both inflate overloads pass the root to bind,
 * which checks eleven children in a fixed order and throws naming the first absent one. getRoot
 * returns the PercentRelativeLayout root.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class MineFitnessViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView fitnessComparisonBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView noDataHint;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final RelativeLayout noNetworkLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final RelativeLayout selectLimitHint;

  /**
   * Bound as a TextView, so whatever sits at top_split_line must be a TextView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView topSplitLine;

  /**
   * Private, so bind is the only way to build an instance, and every view it receives has passed
   * its null check.
   */
  private MineFitnessViewpagerItemBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView fitnessComparisonBtn, @NonNull ImageView image,
      @NonNull TextView noDataHint, @NonNull ImageView noDataImg,
      @NonNull RelativeLayout noNetworkLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView refreshBtn, @NonNull RelativeLayout selectLimitHint,
      @NonNull TextView topSplitLine) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.emptyLayout = emptyLayout;
    this.fitnessComparisonBtn = fitnessComparisonBtn;
    this.image = image;
    this.noDataHint = noDataHint;
    this.noDataImg = noDataImg;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.refreshBtn = refreshBtn;
    this.selectLimitHint = selectLimitHint;
    this.topSplitLine = topSplitLine;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFitnessViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFitnessViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mine_fitness_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFitnessViewpagerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its ID.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // empty_layout here must be a RelativeLayout; the implicit cast from findViewById throws
      // ClassCastException otherwise.
      id = R.id.empty_layout;
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fitness_comparison_btn;
      TextView fitnessComparisonBtn = rootView.findViewById(id);
      if (fitnessComparisonBtn == null) {
        break missingId;
      }

      // The search includes the root and all its descendants and returns the first match, so a
      // repeated ID binds only one view.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_data_hint;
      TextView noDataHint = rootView.findViewById(id);
      if (noDataHint == null) {
        break missingId;
      }

      id = R.id.no_data_img;
      ImageView noDataImg = rootView.findViewById(id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      RelativeLayout noNetworkLayout = rootView.findViewById(id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.select_limit_hint;
      RelativeLayout selectLimitHint = rootView.findViewById(id);
      if (selectLimitHint == null) {
        break missingId;
      }

      // If several children are absent, only the first in this order is reported; for example,
      // missing refresh_btn and top_split_line yields refresh_btn.
      id = R.id.top_split_line;
      TextView topSplitLine = rootView.findViewById(id);
      if (topSplitLine == null) {
        break missingId;
      }

      // The root cast runs after every lookup passes; a root that is not a PercentRelativeLayout
      // throws ClassCastException here.
      return new MineFitnessViewpagerItemBinding((PercentRelativeLayout) rootView, bottomLayout,
          emptyLayout, fitnessComparisonBtn, image, noDataHint, noDataImg, noNetworkLayout,
          recyclerView, refreshBtn, selectLimitHint, topSplitLine);
    }
    // id still holds the failed lookup, and getResourceName gives its full name in the form
    // package:id/no_data_img for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
