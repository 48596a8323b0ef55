/*
 * Wraps the finished-training data item layout, rooted in a FrameLayout, with three TextViews for
 * duration, name and time. inflate builds the view tree and calls bind, which finds the three
 * children in order. bind returns a binding only when all three are found, and otherwise throws an
 * exception naming the first missing ID.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class TrainFinishedDataItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView trainDuration;

  @NonNull
  public final TextView trainName;

  @NonNull
  public final TextView trainTime;

  private TrainFinishedDataItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView trainDuration, @NonNull TextView trainName, @NonNull TextView trainTime) {
    this.rootView = rootView;
    this.trainDuration = trainDuration;
    this.trainName = trainName;
    this.trainTime = trainTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainFinishedDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainFinishedDataItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs. When
    // attachToParent is true, the add is done here and parent must not be null.
    View root = inflater.inflate(R.layout.train_finished_data_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainFinishedDataItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Checked in the order train_duration, train_name, train_time. If train_name is missing,
    // train_time is never looked up and the message names train_name.
    missingId: {
      id = R.id.train_duration;
      TextView trainDuration = rootView.findViewById(id);
      if (trainDuration == null) {
        break missingId;
      }

      id = R.id.train_name;
      TextView trainName = rootView.findViewById(id);
      if (trainName == null) {
        break missingId;
      }

      id = R.id.train_time;
      TextView trainTime = rootView.findViewById(id);
      if (trainTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException after all
      // three lookups have passed.
      return new TrainFinishedDataItemLayoutBinding((FrameLayout) rootView, trainDuration,
          trainName, trainTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
