/*
 * Inflates R.layout.whole_search_result, or wraps an existing view, and holds its FrameLayout root
 * and three required children: a CustomTabLayout, an RTextView named searchNoDataIcon and a
 * ViewPager. Callers reach the views only through the public final fields that bind fills in. bind
 * checks them in the order custom_tab_layout, search_no_data_icon, view_pager.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;

public final class WholeSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTabLayout customTabLayout;

  @NonNull
  public final RTextView searchNoDataIcon;

  @NonNull
  public final ViewPager viewPager;

  private WholeSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTabLayout customTabLayout, @NonNull RTextView searchNoDataIcon,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.customTabLayout = customTabLayout;
    this.searchNoDataIcon = searchNoDataIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params to the inflater, and attaching happens below. With
    // attachToParent true, a null parent leads to a NullPointerException in addView.
    View root = inflater.inflate(R.layout.whole_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the lookup that failed. If custom_tab_layout is present and
    // search_no_data_icon is missing, view_pager is never searched and the message names
    // search_no_data_icon.
    missingId: {
      id = R.id.custom_tab_layout;
      // findViewById is generic, so the cast happens at this assignment. A view found under this
      // ID but of another class throws ClassCastException here, not the missing-view exception.
      CustomTabLayout customTabLayout = rootView.findViewById(id);
      if (customTabLayout == null) {
        break missingId;
      }

      id = R.id.search_no_data_icon;
      RTextView searchNoDataIcon = rootView.findViewById(id);
      if (searchNoDataIcon == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WholeSearchResultBinding((FrameLayout) rootView, customTabLayout, searchNoDataIcon,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
