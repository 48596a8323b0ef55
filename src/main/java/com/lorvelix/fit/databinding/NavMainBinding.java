/*
 * Binds the nav_main layout, whose RelativeLayout root holds a NavBottomView, a view with id
 * train_menu_bg and a NoScrollViewPager. inflate() creates the layout, can add it to a parent, and
 * passes the result to bind(). bind() looks up the three children by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.nav.widget.NavBottomView;
import com.lorvelix.fit.fitmoudle.widget.NoScrollViewPager;

public final class NavMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavBottomView navBottomView;

  /**
   * parentLayout is the root view itself, not a separate child, so it and getRoot() are the same
   * object.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final View trainMenuBg;

  @NonNull
  public final NoScrollViewPager viewPager;

  private NavMainBinding(@NonNull RelativeLayout rootView, @NonNull NavBottomView navBottomView,
      @NonNull RelativeLayout parentLayout, @NonNull View trainMenuBg,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.navBottomView = navBottomView;
    this.parentLayout = parentLayout;
    this.trainMenuBg = trainMenuBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view that has no parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a given parent is used only to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.nav_main, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_bottom_view;
      NavBottomView navBottomView = rootView.findViewById(id);
      if (navBottomView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so the layout's root element must be a RelativeLayout; any
      // other root fails here with a ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.train_menu_bg;
      View trainMenuBg = rootView.findViewById(id);
      if (trainMenuBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new NavMainBinding((RelativeLayout) rootView, navBottomView, parentLayout, trainMenuBg,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
