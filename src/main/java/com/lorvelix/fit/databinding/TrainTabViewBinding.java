/*
 * Binds train_tab_view, whose views are inflated straight into a caller-supplied parent, which
 * then serves as the binding's root. Besides seven directly typed views, the view with id
 * menu_base_layout is wrapped in a TrainTabActionButtonBinding and exposed as that binding, not as
 * a view. inflate requires a parent and always attaches to it. bind can be called on any view that
 * already contains these ids.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RView;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;

import java.util.Objects;

public final class TrainTabViewBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root is whatever container bind receives; in
   * the inflate path that is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView menuActionAddIcon;

  @NonNull
  public final RelativeLayout menuActionButton;

  @NonNull
  public final TrainTabActionButtonBinding menuBaseLayout;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final FeedRootRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout skeletonRelative;

  @NonNull
  public final RView trainRecordRedPoint;

  @NonNull
  public final RelativeLayout trainTabStayTitle;

  private TrainTabViewBinding(@NonNull View rootView, @NonNull ImageView menuActionAddIcon,
      @NonNull RelativeLayout menuActionButton,
      @NonNull TrainTabActionButtonBinding menuBaseLayout, @NonNull ImageView recordIcon,
      @NonNull FeedRootRecyclerView recyclerView, @NonNull RelativeLayout skeletonRelative,
      @NonNull RView trainRecordRedPoint, @NonNull RelativeLayout trainTabStayTitle) {
    this.rootView = rootView;
    this.menuActionAddIcon = menuActionAddIcon;
    this.menuActionButton = menuActionButton;
    this.menuBaseLayout = menuBaseLayout;
    this.recordIcon = recordIcon;
    this.recyclerView = recyclerView;
    this.skeletonRelative = skeletonRelative;
    this.trainRecordRedPoint = trainRecordRedPoint;
    this.trainTabStayTitle = trainTabStayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form: the two-argument LayoutInflater.inflate attaches to a non-null
   * parent, and bind then searches the parent, so the parent becomes getRoot. A null parent fails
   * first at requireNonNull with the message parent.
   */
  @NonNull
  public static TrainTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.train_tab_view, parent);
    return bind(parent);
  }

  /**
   * Uses the same first-missing-id scheme as the other bindings, but with no cast on rootView, so
   * any View holding these ids is accepted.
   */
  @NonNull
  public static TrainTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_action_add_icon;
      ImageView menuActionAddIcon = rootView.findViewById(id);
      if (menuActionAddIcon == null) {
        break missingId;
      }

      id = R.id.menu_action_button;
      RelativeLayout menuActionButton = rootView.findViewById(id);
      if (menuActionButton == null) {
        break missingId;
      }

      id = R.id.menu_base_layout;
      View menuBaseLayout = rootView.findViewById(id);
      if (menuBaseLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as menu_base_layout is found, before record_icon and the
      // later ids are checked, so whatever it throws surfaces ahead of a missing later id.
      TrainTabActionButtonBinding binding_menuBaseLayout = TrainTabActionButtonBinding.bind(menuBaseLayout);

      id = R.id.record_icon;
      ImageView recordIcon = rootView.findViewById(id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The typed assignment casts to FeedRootRecyclerView; a view with this id of another class
      // throws ClassCastException, not the missing-id exception.
      FeedRootRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton_relative;
      RelativeLayout skeletonRelative = rootView.findViewById(id);
      if (skeletonRelative == null) {
        break missingId;
      }

      id = R.id.train_record_red_point;
      RView trainRecordRedPoint = rootView.findViewById(id);
      if (trainRecordRedPoint == null) {
        break missingId;
      }

      id = R.id.train_tab_stay_title;
      RelativeLayout trainTabStayTitle = rootView.findViewById(id);
      if (trainTabStayTitle == null) {
        break missingId;
      }

      return new TrainTabViewBinding(rootView, menuActionAddIcon, menuActionButton,
          binding_menuBaseLayout, recordIcon, recyclerView, skeletonRelative, trainRecordRedPoint,
          trainTabStayTitle);
    }
    // For example, a parent lacking only train_tab_stay_title passes seven checks and the nested
    // bind, and the message then names train_tab_stay_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
