/*
 * Binds a layout whose content goes directly into a caller-supplied parent and holds a
 * BetterRecyclerView and a split-line View. inflate requires a parent, inflates into it and then
 * binds that same parent. As a result, getRoot returns the parent rather than a view from the
 * layout.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;

public final class FindTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterRecyclerView taskRecyclerView;

  @NonNull
  public final View taskSplitLine;

  private FindTaskLayoutBinding(@NonNull View rootView,
      @NonNull BetterRecyclerView taskRecyclerView, @NonNull View taskSplitLine) {
    this.rootView = rootView;
    this.taskRecyclerView = taskRecyclerView;
    this.taskSplitLine = taskSplitLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with the message parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the lookups must then start from
    // parent.
    inflater.inflate(R.layout.find_task_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FindTaskLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The recycler view is checked before the split line, so it is the one reported if both are
    // missing.
    missingId: {
      id = R.id.task_recyclerView;
      BetterRecyclerView taskRecyclerView = rootView.findViewById(id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.task_split_line;
      View taskSplitLine = rootView.findViewById(id);
      if (taskSplitLine == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View type is accepted as the root.
      return new FindTaskLayoutBinding(rootView, taskRecyclerView, taskSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
