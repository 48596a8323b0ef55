/*
 * Binds the plan_all_classify layout: a RelativeLayout root holding a GridView, a ProgressBar and
 * a view with id title_layout. inflate() creates the layout and can attach it to a parent. bind()
 * then looks up the three children by id and throws a NullPointerException naming the first
 * missing one.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class PlanAllClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ProgressBar loaderIcon;

  /**
   * titleLayout is typed as plain View, so the lookup succeeds whatever element type the layout
   * uses for title_layout.
   */
  @NonNull
  public final View titleLayout;

  private PlanAllClassifyBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridView,
      @NonNull ProgressBar loaderIcon, @NonNull View titleLayout) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.loaderIcon = loaderIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanAllClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanAllClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.plan_all_classify, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanAllClassifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order grid_view, loader_icon, title_layout; the first one that returns
    // null breaks out with its id kept for the message.
    missingId: {
      id = R.id.grid_view;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.loader_icon;
      ProgressBar loaderIcon = rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws a ClassCastException.
      return new PlanAllClassifyBinding((RelativeLayout) rootView, gridView, loaderIcon,
          titleLayout);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
