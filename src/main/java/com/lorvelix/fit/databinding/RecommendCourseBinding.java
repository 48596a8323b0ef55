/*
 * Holds typed references to every named view of the recommend_course card layout, and the root
 * CardView doubles as reldialog. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which looks up twelve child
 * ids in a fixed order and stops at the first one that is absent. Every field is final and set
 * once in the constructor.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

/**
 * A view binding for the resource layout/recommend_course.
 */
public final class RecommendCourseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout recommendCourseBottomLayout;

  @NonNull
  public final RelativeLayout recommendCourseCloseLayout;

  @NonNull
  public final CustomTextView recommendCourseDescription;

  @NonNull
  public final CustomTextView recommendCourseDuration;

  @NonNull
  public final ImageView recommendCourseImage;

  @NonNull
  public final LinearLayout recommendCourseMinLayout;

  @NonNull
  public final CustomTextView recommendCourseName;

  @NonNull
  public final CustomTextView recommendCoursePlanDifficultyLevel;

  @NonNull
  public final CustomTextView recommendCoursePlanKaluri;

  @NonNull
  public final RelativeLayout recommendCourseStartLayout;

  @NonNull
  public final PercentRelativeLayout recommendCourseTopLayout;

  /**
   * Same object as rootView, because bind takes it from the root rather than from a lookup, so
   * getRoot and this field are interchangeable.
   */
  @NonNull
  public final CardView reldialog;

  /**
   * Private, so it is reached only from bind after each lookup has succeeded, which is what makes
   * the non-null field annotations hold.
   */
  private RecommendCourseBinding(@NonNull CardView rootView, @NonNull ImageView closeIcon,
      @NonNull LinearLayout recommendCourseBottomLayout,
      @NonNull RelativeLayout recommendCourseCloseLayout,
      @NonNull CustomTextView recommendCourseDescription,
      @NonNull CustomTextView recommendCourseDuration, @NonNull ImageView recommendCourseImage,
      @NonNull LinearLayout recommendCourseMinLayout, @NonNull CustomTextView recommendCourseName,
      @NonNull CustomTextView recommendCoursePlanDifficultyLevel,
      @NonNull CustomTextView recommendCoursePlanKaluri,
      @NonNull RelativeLayout recommendCourseStartLayout,
      @NonNull PercentRelativeLayout recommendCourseTopLayout, @NonNull CardView reldialog) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recommendCourseBottomLayout = recommendCourseBottomLayout;
    this.recommendCourseCloseLayout = recommendCourseCloseLayout;
    this.recommendCourseDescription = recommendCourseDescription;
    this.recommendCourseDuration = recommendCourseDuration;
    this.recommendCourseImage = recommendCourseImage;
    this.recommendCourseMinLayout = recommendCourseMinLayout;
    this.recommendCourseName = recommendCourseName;
    this.recommendCoursePlanDifficultyLevel = recommendCoursePlanDifficultyLevel;
    this.recommendCoursePlanKaluri = recommendCoursePlanKaluri;
    this.recommendCourseStartLayout = recommendCourseStartLayout;
    this.recommendCourseTopLayout = recommendCourseTopLayout;
    this.reldialog = reldialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params at inflation
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because attaching would make it return parent instead of
    // the inflated root, which would break the CardView cast in bind. When attachToParent is true
    // the root is added afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.recommend_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendCourseBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it wanted, so
    // only the first missing view is reported and the later lookups are skipped.
    missingId: {
      id = R.id.close_icon;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // a view with this id has another type.
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.recommend_course_bottom_layout;
      LinearLayout recommendCourseBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (recommendCourseBottomLayout == null) {
        break missingId;
      }

      id = R.id.recommend_course_close_layout;
      RelativeLayout recommendCourseCloseLayout = (RelativeLayout) rootView.findViewById(id);
      if (recommendCourseCloseLayout == null) {
        break missingId;
      }

      id = R.id.recommend_course_description;
      CustomTextView recommendCourseDescription = (CustomTextView) rootView.findViewById(id);
      if (recommendCourseDescription == null) {
        break missingId;
      }

      id = R.id.recommend_course_duration;
      CustomTextView recommendCourseDuration = (CustomTextView) rootView.findViewById(id);
      if (recommendCourseDuration == null) {
        break missingId;
      }

      id = R.id.recommend_course_image;
      ImageView recommendCourseImage = (ImageView) rootView.findViewById(id);
      if (recommendCourseImage == null) {
        break missingId;
      }

      id = R.id.recommend_course_min_layout;
      LinearLayout recommendCourseMinLayout = (LinearLayout) rootView.findViewById(id);
      if (recommendCourseMinLayout == null) {
        break missingId;
      }

      id = R.id.recommend_course_name;
      CustomTextView recommendCourseName = (CustomTextView) rootView.findViewById(id);
      if (recommendCourseName == null) {
        break missingId;
      }

      id = R.id.recommend_course_planDifficultyLevel;
      CustomTextView recommendCoursePlanDifficultyLevel = (CustomTextView) rootView.findViewById(id);
      if (recommendCoursePlanDifficultyLevel == null) {
        break missingId;
      }

      id = R.id.recommend_course_planKaluri;
      CustomTextView recommendCoursePlanKaluri = (CustomTextView) rootView.findViewById(id);
      if (recommendCoursePlanKaluri == null) {
        break missingId;
      }

      id = R.id.recommend_course_start_layout;
      RelativeLayout recommendCourseStartLayout = (RelativeLayout) rootView.findViewById(id);
      if (recommendCourseStartLayout == null) {
        break missingId;
      }

      id = R.id.recommend_course_top_layout;
      PercentRelativeLayout recommendCourseTopLayout = (PercentRelativeLayout) rootView.findViewById(id);
      if (recommendCourseTopLayout == null) {
        break missingId;
      }

      // No lookup is needed because reldialog names the root itself. A root that is not a CardView
      // already fails on this cast.
      CardView reldialog = (CardView) rootView;

      // The same reference is passed for both root and reldialog, filling the private root field
      // and the public reldialog field.
      return new RecommendCourseBinding((CardView) rootView, closeIcon, recommendCourseBottomLayout,
          recommendCourseCloseLayout, recommendCourseDescription, recommendCourseDuration,
          recommendCourseImage, recommendCourseMinLayout, recommendCourseName,
          recommendCoursePlanDifficultyLevel, recommendCoursePlanKaluri,
          recommendCourseStartLayout, recommendCourseTopLayout, reldialog);
    }
    // getResourceName turns the failed id into its full package:type/entry form, so a missing
    // close_icon yields a message ending in id/close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException that matches the null lookup behind it, instead
    // of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
