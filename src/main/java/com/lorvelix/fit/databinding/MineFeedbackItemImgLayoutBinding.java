/*
 * Holds direct references to the two image views of one inflated item layout and to its
 * FrameLayout root, which is exposed both through getRoot and as mine03FeedbackLayout. Both
 * inflate overloads hand the root to bind, which throws naming the first child it cannot find.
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

public final class MineFeedbackItemImgLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mine03FeedbackDelect;

  @NonNull
  public final ImageView mine03FeedbackImg01;

  @NonNull
  public final FrameLayout mine03FeedbackLayout;

  private MineFeedbackItemImgLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mine03FeedbackDelect, @NonNull ImageView mine03FeedbackImg01,
      @NonNull FrameLayout mine03FeedbackLayout) {
    this.rootView = rootView;
    this.mine03FeedbackDelect = mine03FeedbackDelect;
    this.mine03FeedbackImg01 = mine03FeedbackImg01;
    this.mine03FeedbackLayout = mine03FeedbackLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFeedbackItemImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFeedbackItemImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mine_feedback_item_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFeedbackItemImgLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its ID.
    int id;
    missingId: {
      id = R.id.mine03_feedback_delect;
      ImageView mine03FeedbackDelect = rootView.findViewById(id);
      if (mine03FeedbackDelect == null) {
        break missingId;
      }

      id = R.id.mine03_feedback_img01;
      ImageView mine03FeedbackImg01 = rootView.findViewById(id);
      if (mine03FeedbackImg01 == null) {
        break missingId;
      }

      // Not looked up, so no missing-ID check applies to it; the root is cast only after both
      // child lookups pass, and a root of another type throws ClassCastException here.
      FrameLayout mine03FeedbackLayout = (FrameLayout) rootView;

      return new MineFeedbackItemImgLayoutBinding((FrameLayout) rootView, mine03FeedbackDelect,
          mine03FeedbackImg01, mine03FeedbackLayout);
    }
    // Reached by a break only, so id is mine03_feedback_delect or mine03_feedback_img01, whichever
    // was checked first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
