/*
 * Binds the whole_search_course_item layout: a LinearLayout root holding one custom
 * SinglePlanTrainView. inflate builds the tree and hands the root to bind. bind looks up that
 * single view and throws a NullPointerException naming its id when it is absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;

public final class WholeSearchCourseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SinglePlanTrainView singlePlanTrainView;

  private WholeSearchCourseItemBinding(@NonNull LinearLayout rootView,
      @NonNull SinglePlanTrainView singlePlanTrainView) {
    this.rootView = rootView;
    this.singlePlanTrainView = singlePlanTrainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root given to bind is the item's own LinearLayout; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.whole_search_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchCourseItemBinding bind(@NonNull View rootView) {
    // Looks up the required view; leaves the block with its id when it is missing.
    int id;
    missingId: {
      id = R.id.single_plan_train_view;
      // The lookup searches the root's whole subtree, and its result is cast to
      // SinglePlanTrainView, so a view of another type with this id fails with ClassCastException.
      SinglePlanTrainView singlePlanTrainView = rootView.findViewById(id);
      if (singlePlanTrainView == null) {
        break missingId;
      }

      // Reached only when the view was found; a root that is not a LinearLayout fails at this
      // cast.
      return new WholeSearchCourseItemBinding((LinearLayout) rootView, singlePlanTrainView);
    }
    // Only one id is looked up, so when this path runs id is always single_plan_train_view, which
    // getResourceName turns into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
