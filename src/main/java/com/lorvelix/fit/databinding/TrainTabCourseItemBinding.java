/*
 * Holds the five id-bound child views of the train_tab_course_item layout, among them a
 * FitSingleTrainView, together with the RelativeLayout root. An inflate overload builds the view
 * tree and passes its root to bind. bind resolves every id in order and constructs the binding
 * only when all are present. trainTabCourseItem and the private rootView refer to the same root
 * object.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.train.widget.FitSingleTrainView;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * 训练Tab -> 课程条目视图
 */
public final class TrainTabCourseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final FitSingleTrainView fitSingleTrainView;

  @NonNull
  public final FrameLayout lookAllLinearTrain;

  @NonNull
  public final RTextView noAddCourseHint01;

  @NonNull
  public final RTextView noAddCourseHint02;

  /**
   * Same object as rootView, exposed as a public field so callers can use the root directly
   * instead of through getRoot.
   */
  @NonNull
  public final RelativeLayout trainTabCourseItem;

  private TrainTabCourseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseTitle, @NonNull FitSingleTrainView fitSingleTrainView,
      @NonNull FrameLayout lookAllLinearTrain, @NonNull RTextView noAddCourseHint01,
      @NonNull RTextView noAddCourseHint02, @NonNull RelativeLayout trainTabCourseItem) {
    this.rootView = rootView;
    this.courseTitle = courseTitle;
    this.fitSingleTrainView = fitSingleTrainView;
    this.lookAllLinearTrain = lookAllLinearTrain;
    this.noAddCourseHint01 = noAddCourseHint01;
    this.noAddCourseHint02 = noAddCourseHint02;
    this.trainTabCourseItem = trainTabCourseItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a detached root: no parent is given, so the root gets no parent-derived layout params
   * and is not attached.
   */
  @NonNull
  public static TrainTabCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it directly.
   */
  @NonNull
  public static TrainTabCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_tab_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check writes the id before its lookup, so after a break id names the failed lookup; for
   * example, a tree missing only no_add_course_hint02 passes the first four checks and leaves id
   * at R.id.no_add_course_hint02.
   */
  @NonNull
  public static TrainTabCourseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.course_title;
      TextView courseTitle = rootView.findViewById(id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.fit_single_train_view;
      // The typed assignment casts the result, so a view with this id that is not a
      // FitSingleTrainView throws ClassCastException instead of breaking out of the block.
      FitSingleTrainView fitSingleTrainView = rootView.findViewById(id);
      if (fitSingleTrainView == null) {
        break missingId;
      }

      id = R.id.look_all_linear_train;
      FrameLayout lookAllLinearTrain = rootView.findViewById(id);
      if (lookAllLinearTrain == null) {
        break missingId;
      }

      id = R.id.no_add_course_hint01;
      RTextView noAddCourseHint01 = rootView.findViewById(id);
      if (noAddCourseHint01 == null) {
        break missingId;
      }

      id = R.id.no_add_course_hint02;
      RTextView noAddCourseHint02 = rootView.findViewById(id);
      if (noAddCourseHint02 == null) {
        break missingId;
      }

      // Both root arguments of the constructor come from this cast, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout trainTabCourseItem = (RelativeLayout) rootView;

      return new TrainTabCourseItemBinding((RelativeLayout) rootView, courseTitle,
          fitSingleTrainView, lookAllLinearTrain, noAddCourseHint01, noAddCourseHint02,
          trainTabCourseItem);
    }
    // Resource name of the first missing view, e.g. "com.lorvelix.fit:id/course_title".
    String missingId = rootView.getResources().getResourceName(id);
    // On this path no binding is returned; the caller gets the exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
