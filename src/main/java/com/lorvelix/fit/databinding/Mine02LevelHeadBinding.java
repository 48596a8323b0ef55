/*
 * Wraps a view tree inflated from R.layout.mine02_level_head and exposes its five required child
 * views as final fields. Either inflate overload builds the tree and then calls bind. bind looks
 * up each child by id once and passes them all to the private constructor, so the references in an
 * instance are fixed when it is created. If any child is absent, binding stops with a
 * NullPointerException that names that id, and the caller gets no binding at all.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class Mine02LevelHeadBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView mineLevel;

  public final ImageView mineLevelMedalImg;

  public final ProgressBar mineLevelProgress;

  public final TextView mineNextLevelHint;

  public final TextView mineTrainTime;

  private Mine02LevelHeadBinding(LinearLayout rootView, TextView mineLevel,
      ImageView mineLevelMedalImg, ProgressBar mineLevelProgress, TextView mineNextLevelHint,
      TextView mineTrainTime) {
    this.rootView = rootView;
    this.mineLevel = mineLevel;
    this.mineLevelMedalImg = mineLevelMedalImg;
    this.mineLevelProgress = mineLevelProgress;
    this.mineNextLevelHint = mineNextLevelHint;
    this.mineTrainTime = mineTrainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine02LevelHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root has no parent to build layout params
    // from, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine02LevelHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false keeps the root detached and leaves attachment to the addView below; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.mine02_level_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine02LevelHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first view found missing. Views after it are not searched.
    missingId: {
      id = R.id.mine_level;
      TextView mineLevel = (TextView) rootView.findViewById(id);
      if (mineLevel == null) {
        break missingId;
      }

      id = R.id.mine_level_medal_img;
      ImageView mineLevelMedalImg = (ImageView) rootView.findViewById(id);
      if (mineLevelMedalImg == null) {
        break missingId;
      }

      id = R.id.mine_level_progress;
      ProgressBar mineLevelProgress = (ProgressBar) rootView.findViewById(id);
      if (mineLevelProgress == null) {
        break missingId;
      }

      id = R.id.mine_next_level_hint;
      TextView mineNextLevelHint = (TextView) rootView.findViewById(id);
      if (mineNextLevelHint == null) {
        break missingId;
      }

      id = R.id.mine_train_time;
      TextView mineTrainTime = (TextView) rootView.findViewById(id);
      if (mineTrainTime == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new Mine02LevelHeadBinding((LinearLayout) rootView, mineLevel, mineLevelMedalImg,
          mineLevelProgress, mineNextLevelHint, mineTrainTime);
    }
    // getResourceName turns the int id into its full resource name, so a tree lacking only
    // mine_level produces a message naming the mine_level entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
