/*
 * Binds one new_recom_item row: a RelativeLayout root with a title TextView, a
 * PlanTrainUnJoinView, a SinglePlanTrainView and three plain views named as spacers and a split
 * line. inflate() creates the row and can attach it to a parent. bind() looks up the six children
 * in declared order and stops at the first absent id with a NullPointerException naming it. Both
 * course views are looked up and required on every bind.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.PlanTrainUnJoinView;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;

public final class NewRecomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlanTrainUnJoinView courseInfo;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final SinglePlanTrainView singleCourseInfo;

  /**
   * singleSpaceView, spaceView and splitLine01 are typed as plain View, so the lookup accepts
   * whatever element type the layout uses for them.
   */
  @NonNull
  public final View singleSpaceView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final View splitLine01;

  /**
   * Reached only from bind() after all six lookups have returned non-null views.
   */
  private NewRecomItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PlanTrainUnJoinView courseInfo, @NonNull TextView courseTitle,
      @NonNull SinglePlanTrainView singleCourseInfo, @NonNull View singleSpaceView,
      @NonNull View spaceView, @NonNull View splitLine01) {
    this.rootView = rootView;
    this.courseInfo = courseInfo;
    this.courseTitle = courseTitle;
    this.singleCourseInfo = singleCourseInfo;
    this.singleSpaceView = singleSpaceView;
    this.spaceView = spaceView;
    this.splitLine01 = splitLine01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRecomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRecomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a parent shape the layout params without adding the
    // row; adding is left to the flag below.
    View root = inflater.inflate(R.layout.new_recom_item, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRecomItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out here with id still holding that child's id; for example, a layout
    // without space_view fails after course_info, course_title, single_course_info and
    // single_space_view have been found.
    missingId: {
      id = R.id.course_info;
      PlanTrainUnJoinView courseInfo = rootView.findViewById(id);
      if (courseInfo == null) {
        break missingId;
      }

      id = R.id.course_title;
      TextView courseTitle = rootView.findViewById(id);
      if (courseTitle == null) {
        break missingId;
      }

      id = R.id.single_course_info;
      SinglePlanTrainView singleCourseInfo = rootView.findViewById(id);
      if (singleCourseInfo == null) {
        break missingId;
      }

      id = R.id.single_space_view;
      View singleSpaceView = rootView.findViewById(id);
      if (singleSpaceView == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.split_line01;
      View splitLine01 = rootView.findViewById(id);
      if (splitLine01 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout fails with
      // a ClassCastException.
      return new NewRecomItemBinding((RelativeLayout) rootView, courseInfo, courseTitle,
          singleCourseInfo, singleSpaceView, spaceView, splitLine01);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
