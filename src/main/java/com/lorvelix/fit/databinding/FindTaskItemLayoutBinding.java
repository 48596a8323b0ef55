/*
 * Binds the find_task_item_layout tree, a ConstraintLayout root holding an image, intro and name
 * TextViews and an RTextView tag. Inflation always builds the root detached and then optionally
 * adds it to a parent before bind resolves the children. taskItemLayout is the root view itself,
 * so that field and getRoot return the same ConstraintLayout.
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

public final class FindTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView taskImg;

  @NonNull
  public final TextView taskIntro;

  /**
   * Alias of rootView rather than a separate child view.
   */
  @NonNull
  public final ConstraintLayout taskItemLayout;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final RTextView taskTag;

  private FindTaskItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView taskImg,
      @NonNull TextView taskIntro, @NonNull ConstraintLayout taskItemLayout,
      @NonNull TextView taskName, @NonNull RTextView taskTag) {
    this.rootView = rootView;
    this.taskImg = taskImg;
    this.taskIntro = taskIntro;
    this.taskItemLayout = taskItemLayout;
    this.taskName = taskName;
    this.taskTag = taskTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.find_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindTaskItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are searched in the order task_img, task_intro, task_name, task_tag. For example, if
    // task_img and task_intro are found but task_name is absent, id is R.id.task_name when the
    // block is left.
    missingId: {
      id = R.id.task_img;
      ImageView taskImg = rootView.findViewById(id);
      if (taskImg == null) {
        break missingId;
      }

      id = R.id.task_intro;
      TextView taskIntro = rootView.findViewById(id);
      if (taskIntro == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot fail with a missing id. A root of another type fails here
      // with ClassCastException instead.
      ConstraintLayout taskItemLayout = (ConstraintLayout) rootView;

      id = R.id.task_name;
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_tag;
      RTextView taskTag = rootView.findViewById(id);
      if (taskTag == null) {
        break missingId;
      }

      return new FindTaskItemLayoutBinding((ConstraintLayout) rootView, taskImg, taskIntro,
          taskItemLayout, taskName, taskTag);
    }
    // Turns the failed id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
