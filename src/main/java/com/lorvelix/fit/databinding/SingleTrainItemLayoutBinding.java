/*
 * Exposes typed views of the single_train_item_layout ConstraintLayout: two image views, two text
 * views and three RTextViews. bind looks them up in order from download_hint through train_times
 * and throws for the first absent one. The inflate overloads only inflate and, when asked, attach
 * before delegating to bind.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * A view binding for the resource layout/single_train_item_layout.
 */
public final class SingleTrainItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadHint;

  @NonNull
  public final ImageView newTag;

  @NonNull
  public final ImageView singleTrainImg;

  @NonNull
  public final TextView singleTrainIntroduce;

  @NonNull
  public final RTextView singleTrainName;

  @NonNull
  public final RTextView topView;

  @NonNull
  public final RTextView trainTimes;

  private SingleTrainItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadHint, @NonNull ImageView newTag, @NonNull ImageView singleTrainImg,
      @NonNull TextView singleTrainIntroduce, @NonNull RTextView singleTrainName,
      @NonNull RTextView topView, @NonNull RTextView trainTimes) {
    this.rootView = rootView;
    this.downloadHint = downloadHint;
    this.newTag = newTag;
    this.singleTrainImg = singleTrainImg;
    this.singleTrainIntroduce = singleTrainIntroduce;
    this.singleTrainName = singleTrainName;
    this.topView = topView;
    this.trainTimes = trainTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTrainItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: with no parent, layout_width and layout_height on the root are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTrainItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it returns the ConstraintLayout root and not
    // parent. Passing parent still lets the root get layout params from it, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.single_train_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTrainItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Label target: any null lookup jumps past the return to the exception code, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.download_hint;
      TextView downloadHint = (TextView) rootView.findViewById(id);
      if (downloadHint == null) {
        break missingId;
      }

      id = R.id.new_tag;
      ImageView newTag = (ImageView) rootView.findViewById(id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.single_train_img;
      ImageView singleTrainImg = (ImageView) rootView.findViewById(id);
      if (singleTrainImg == null) {
        break missingId;
      }

      id = R.id.single_train_introduce;
      TextView singleTrainIntroduce = (TextView) rootView.findViewById(id);
      if (singleTrainIntroduce == null) {
        break missingId;
      }

      id = R.id.single_train_name;
      // singleTrainName, topView and trainTimes are cast to RTextView, so a plain TextView under
      // these ids would throw ClassCastException.
      RTextView singleTrainName = (RTextView) rootView.findViewById(id);
      if (singleTrainName == null) {
        break missingId;
      }

      id = R.id.top_view;
      RTextView topView = (RTextView) rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.train_times;
      RTextView trainTimes = (RTextView) rootView.findViewById(id);
      if (trainTimes == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's root element has that type, and it runs
      // only after every child was found.
      return new SingleTrainItemLayoutBinding((ConstraintLayout) rootView, downloadHint, newTag,
          singleTrainImg, singleTrainIntroduce, singleTrainName, topView, trainTimes);
    }
    // For example, if new_tag is absent, download_hint was found first and id was then set to
    // R.id.new_tag, so the message ends in id/new_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
