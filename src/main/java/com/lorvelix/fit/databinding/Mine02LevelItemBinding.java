/*
 * Binds a view tree inflated from R.layout.mine02_level_item, whose FrameLayout root holds a cover
 * view, an image and three text views. The inflate overloads create the tree and delegate to bind.
 * bind resolves each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming its resource. The root is exposed twice, through getRoot and through
 * the public layout field, and both refer to the same object.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class Mine02LevelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View coverPlate;

  /**
   * This field is not looked up by id. bind fills it with the root view, so it is the same
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView mine02LevelImg;

  @NonNull
  public final TextView mineLevelData;

  @NonNull
  public final TextView mineLevelHint;

  @NonNull
  public final TextView mineTrainTime;

  private Mine02LevelItemBinding(@NonNull FrameLayout rootView, @NonNull View coverPlate,
      @NonNull FrameLayout layout, @NonNull ImageView mine02LevelImg,
      @NonNull TextView mineLevelData, @NonNull TextView mineLevelHint,
      @NonNull TextView mineTrainTime) {
    this.rootView = rootView;
    this.coverPlate = coverPlate;
    this.layout = layout;
    this.mine02LevelImg = mine02LevelImg;
    this.mineLevelData = mineLevelData;
    this.mineLevelHint = mineLevelHint;
    this.mineTrainTime = mineTrainTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine02LevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine02LevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below so that bind always receives the inflated root.
    // LayoutInflater returns the parent instead of the root when it attaches.
    View root = inflater.inflate(R.layout.mine02_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine02LevelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_plate;
      // Typed as a plain View, so any widget with this id satisfies the lookup without a cast;
      // only its absence fails.
      View coverPlate = rootView.findViewById(id);
      if (coverPlate == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this field can never trigger the missing-view
      // error. A root that is not a FrameLayout throws ClassCastException here, before the
      // remaining ids are checked.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.mine02_level_img;
      ImageView mine02LevelImg = (ImageView) rootView.findViewById(id);
      if (mine02LevelImg == null) {
        break missingId;
      }

      id = R.id.mine_level_data;
      TextView mineLevelData = (TextView) rootView.findViewById(id);
      if (mineLevelData == null) {
        break missingId;
      }

      id = R.id.mine_level_hint;
      TextView mineLevelHint = (TextView) rootView.findViewById(id);
      if (mineLevelHint == null) {
        break missingId;
      }

      id = R.id.mine_train_time;
      TextView mineTrainTime = (TextView) rootView.findViewById(id);
      if (mineTrainTime == null) {
        break missingId;
      }

      return new Mine02LevelItemBinding((FrameLayout) rootView, coverPlate, layout, mine02LevelImg,
          mineLevelData, mineLevelHint, mineTrainTime);
    }
    // id still holds the lookup that failed. For example, if cover_plate is present but
    // mine02_level_img is not, the message names mine02_level_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
