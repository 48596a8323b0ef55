/*
 * Binds a layout rooted at a LinearLayout to five FrameLayout containers and one RTextView, all
 * found by id. inflate builds the tree from the layout resource and hands its root to bind. bind
 * checks the six ids in a fixed order and either returns a binding holding all of them or throws,
 * naming the first id it could not find. Callers reach the views through public final fields that
 * never change after construction.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class MineTabOtherItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot(); bind sets it to the view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout exchangeLayout;

  @NonNull
  public final FrameLayout mineFragmentFeedbackL;

  @NonNull
  public final FrameLayout mineFragmentPersonalTrainingL;

  @NonNull
  public final FrameLayout mineLikesLayout;

  @NonNull
  public final FrameLayout mineVipScheduleLayout;

  @NonNull
  public final RTextView vipScheduleValue;

  private MineTabOtherItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout exchangeLayout, @NonNull FrameLayout mineFragmentFeedbackL,
      @NonNull FrameLayout mineFragmentPersonalTrainingL, @NonNull FrameLayout mineLikesLayout,
      @NonNull FrameLayout mineVipScheduleLayout, @NonNull RTextView vipScheduleValue) {
    this.rootView = rootView;
    this.exchangeLayout = exchangeLayout;
    this.mineFragmentFeedbackL = mineFragmentFeedbackL;
    this.mineFragmentPersonalTrainingL = mineFragmentPersonalTrainingL;
    this.mineLikesLayout = mineLikesLayout;
    this.mineVipScheduleLayout = mineVipScheduleLayout;
    this.vipScheduleValue = vipScheduleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTabOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add getRoot() to a container before the
    // views are shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTabOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_tab_other_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabOtherItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If exchange_layout is found but mine_fragment_feedback_l is not, the block exits with id set
    // to R.id.mine_fragment_feedback_l and the four later lookups are skipped.
    missingId: {
      id = R.id.exchange_layout;
      FrameLayout exchangeLayout = (FrameLayout) rootView.findViewById(id);
      if (exchangeLayout == null) {
        break missingId;
      }

      id = R.id.mine_fragment_feedback_l;
      FrameLayout mineFragmentFeedbackL = (FrameLayout) rootView.findViewById(id);
      if (mineFragmentFeedbackL == null) {
        break missingId;
      }

      id = R.id.mine_fragment_personal_training_l;
      FrameLayout mineFragmentPersonalTrainingL = (FrameLayout) rootView.findViewById(id);
      if (mineFragmentPersonalTrainingL == null) {
        break missingId;
      }

      id = R.id.mine_likes_layout;
      FrameLayout mineLikesLayout = (FrameLayout) rootView.findViewById(id);
      if (mineLikesLayout == null) {
        break missingId;
      }

      id = R.id.mine_vip_schedule_layout;
      FrameLayout mineVipScheduleLayout = (FrameLayout) rootView.findViewById(id);
      if (mineVipScheduleLayout == null) {
        break missingId;
      }

      id = R.id.vip_schedule_value;
      // A view with this id that is not an RTextView throws ClassCastException here instead of
      // being reported as missing.
      RTextView vipScheduleValue = (RTextView) rootView.findViewById(id);
      if (vipScheduleValue == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root class throws ClassCastException even
      // though all six children were found.
      return new MineTabOtherItemLayoutBinding((LinearLayout) rootView, exchangeLayout,
          mineFragmentFeedbackL, mineFragmentPersonalTrainingL, mineLikesLayout,
          mineVipScheduleLayout, vipScheduleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
