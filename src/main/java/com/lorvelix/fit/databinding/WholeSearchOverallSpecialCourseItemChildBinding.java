/*
 * Inflates R.layout.whole_search_overall_special_course_item_child, or wraps an existing view, and
 * holds its RelativeLayout root and three required children: two TextViews, desc and title, and an
 * ImageView, topicImg. inflate always ends in bind. bind checks the children in the order desc,
 * title, topic_img before it builds the instance through the private constructor.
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

public final class WholeSearchOverallSpecialCourseItemChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topicImg;

  private WholeSearchOverallSpecialCourseItemChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView desc, @NonNull TextView title, @NonNull ImageView topicImg) {
    this.rootView = rootView;
    this.desc = desc;
    this.title = title;
    this.topicImg = topicImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchOverallSpecialCourseItemChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchOverallSpecialCourseItemChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the inflater still applies layout params from
    // parent. The addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.whole_search_overall_special_course_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchOverallSpecialCourseItemChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup stops at the first view that is absent. If desc and title exist but topic_img does
    // not, id still holds R.id.topic_img when the block is left, and only that name appears in the
    // message.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_img;
      ImageView topicImg = rootView.findViewById(id);
      if (topicImg == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other class makes this cast throw
      // ClassCastException.
      return new WholeSearchOverallSpecialCourseItemChildBinding((RelativeLayout) rootView, desc,
          title, topicImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
