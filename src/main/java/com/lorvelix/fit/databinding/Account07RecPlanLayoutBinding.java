/*
 * Gives typed access to the views of the account07_rec_plan_layout resource. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by ID
 * in a fixed order and wraps the included new_header_view subtree with NewHeaderViewBinding. It
 * then returns a binding that holds all of them, or throws an exception naming the first ID it
 * could not find. The fields are final, so a binding always points at the views of the one tree it
 * was built from.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class Account07RecPlanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final View headerSpiltLine;

  @NonNull
  public final NewHeaderViewBinding newHeaderView;

  @NonNull
  public final RTextView startFitBtn;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private Account07RecPlanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView courseRecyclerView,
      @NonNull View headerSpiltLine, @NonNull NewHeaderViewBinding newHeaderView,
      @NonNull RTextView startFitBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.courseRecyclerView = courseRecyclerView;
    this.headerSpiltLine = headerSpiltLine;
    this.newHeaderView = newHeaderView;
    this.startFitBtn = startFitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Account07RecPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Account07RecPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the call still
    // returns this layout's own root, which bind needs. The view is added to parent by hand
    // afterwards.
    View root = inflater.inflate(R.layout.account07_rec_plan_layout, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Account07RecPlanLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view. For example, if
    // bottom_layout is found but course_recyclerView is not, the message reports
    // course_recyclerView.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.course_recyclerView;
      RecyclerView courseRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_spilt_line;
      View headerSpiltLine = rootView.findViewById(id);
      if (headerSpiltLine == null) {
        break missingId;
      }

      id = R.id.new_header_view;
      View newHeaderView = rootView.findViewById(id);
      if (newHeaderView == null) {
        break missingId;
      }
      // The included header is found as a plain View and handed to NewHeaderViewBinding.bind.
      // Anything that call throws leaves this method at once.
      NewHeaderViewBinding binding_newHeaderView = NewHeaderViewBinding.bind(newHeaderView);

      id = R.id.start_fit_btn;
      RTextView startFitBtn = (RTextView) rootView.findViewById(id);
      if (startFitBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new Account07RecPlanLayoutBinding((RelativeLayout) rootView, bottomLayout,
          courseRecyclerView, headerSpiltLine, binding_newHeaderView, startFitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
