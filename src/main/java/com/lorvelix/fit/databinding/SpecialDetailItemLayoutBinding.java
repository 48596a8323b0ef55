/*
 * Binds the special_detail_item_layout LinearLayout to typed fields for its SinglePlanTrainView
 * and a split-line View. Both inflate overloads end in bind. bind checks single_train_layout, then
 * split_line, and throws with the name of the first one missing.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;

/**
 * A view binding for the resource layout/special_detail_item_layout.
 */
public final class SpecialDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SinglePlanTrainView singleTrainLayout;

  /**
   * Held as plain View, so bind fetches it without a cast and accepts any view type under
   * split_line.
   */
  @NonNull
  public final View splitLine;

  private SpecialDetailItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SinglePlanTrainView singleTrainLayout, @NonNull View splitLine) {
    this.rootView = rootView;
    this.singleTrainLayout = singleTrainLayout;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout root itself. Attaching afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.special_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialDetailItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.single_train_layout;
      // The cast throws ClassCastException if single_train_layout is not a SinglePlanTrainView.
      // Only a null result takes the missing-view path.
      SinglePlanTrainView singleTrainLayout = (SinglePlanTrainView) rootView.findViewById(id);
      if (singleTrainLayout == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      return new SpecialDetailItemLayoutBinding((LinearLayout) rootView, singleTrainLayout,
          splitLine);
    }
    // If split_line is absent, id still holds R.id.split_line and the NullPointerException message
    // ends in id/split_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
