/*
 * Inflates R.layout.whole_search_overall_special_course_item, or wraps an existing view, and holds
 * its HorizontalScrollView root and one required LinearLayout child, linear. bind is the single
 * factory, so every instance holds both views.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class WholeSearchOverallSpecialCourseItemBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout linear;

  private WholeSearchOverallSpecialCourseItemBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.linear = linear;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchOverallSpecialCourseItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchOverallSpecialCourseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root comes back unattached. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.whole_search_overall_special_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchOverallSpecialCourseItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so the break is taken only when R.id.linear is absent from
    // rootView and its descendants. The exception then reports that ID's resource name.
    missingId: {
      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      // A root that is not a HorizontalScrollView fails here with ClassCastException, not with the
      // missing-view message.
      return new WholeSearchOverallSpecialCourseItemBinding((HorizontalScrollView) rootView, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
