/*
 * Wraps the view tree of the find_special_header_layout resource, a RelativeLayout root holding
 * three TextViews and an ImageView, and exposes those children as final fields. A caller either
 * inflates the layout through an inflate overload or hands an already inflated root to bind. Both
 * paths end in bind, which looks up each child by id and fails at once if one is absent, so a
 * built instance always has every field set.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class FindSpecialHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView specialCourseContent;

  @NonNull
  public final TextView specialCourseIntro;

  @NonNull
  public final TextView specialCourseName;

  @NonNull
  public final ImageView specialDetailImg;

  private FindSpecialHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView specialCourseContent, @NonNull TextView specialCourseIntro,
      @NonNull TextView specialCourseName, @NonNull ImageView specialDetailImg) {
    this.rootView = rootView;
    this.specialCourseContent = specialCourseContent;
    this.specialCourseIntro = specialCourseIntro;
    this.specialCourseName = specialCourseName;
    this.specialDetailImg = specialDetailImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindSpecialHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindSpecialHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the addView below does the attaching. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.find_special_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindSpecialHeaderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup assigns id before searching, so after a break id names the missing view. For
    // example, if special_course_content is found but special_course_intro is not, the message
    // ends with special_course_intro's resource name in package:id/entry form.
    missingId: {
      id = R.id.special_course_content;
      TextView specialCourseContent = rootView.findViewById(id);
      if (specialCourseContent == null) {
        break missingId;
      }

      id = R.id.special_course_intro;
      TextView specialCourseIntro = rootView.findViewById(id);
      if (specialCourseIntro == null) {
        break missingId;
      }

      id = R.id.special_course_name;
      TextView specialCourseName = rootView.findViewById(id);
      if (specialCourseName == null) {
        break missingId;
      }

      id = R.id.special_detail_img;
      ImageView specialDetailImg = rootView.findViewById(id);
      if (specialDetailImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new FindSpecialHeaderLayoutBinding((RelativeLayout) rootView, specialCourseContent,
          specialCourseIntro, specialCourseName, specialDetailImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
