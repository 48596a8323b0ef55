/*
 * Binds the whole_search_overall_ad_item layout: a FrameLayout root, also exposed as adBaseLinear,
 * holding a page index LinearLayout and a WholeAutoScrollViewPager. inflate builds the tree and
 * passes the root to bind. bind takes the root as adBaseLinear, then looks up the index layout and
 * the pager by id, and throws a NullPointerException naming the first one missing.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.search.widget.WholeAutoScrollViewPager;

public final class WholeSearchOverallAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout adBaseLinear;

  @NonNull
  public final LinearLayout pageIndexLayout;

  @NonNull
  public final WholeAutoScrollViewPager viewPager;

  private WholeSearchOverallAdItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adBaseLinear, @NonNull LinearLayout pageIndexLayout,
      @NonNull WholeAutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.adBaseLinear = adBaseLinear;
    this.pageIndexLayout = pageIndexLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchOverallAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchOverallAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind casts the item's own FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.whole_search_overall_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchOverallAdItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException before any
      // missing-view check runs.
      FrameLayout adBaseLinear = (FrameLayout) rootView;

      id = R.id.page_index_layout;
      LinearLayout pageIndexLayout = rootView.findViewById(id);
      if (pageIndexLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Result is cast to WholeAutoScrollViewPager, so a differently typed view with this id fails
      // with ClassCastException instead of the missing-view message.
      WholeAutoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast again for rootView and equals
      // adBaseLinear.
      return new WholeSearchOverallAdItemBinding((FrameLayout) rootView, adBaseLinear,
          pageIndexLayout, viewPager);
    }
    // id holds page_index_layout or view_pager, whichever lookup failed first; getResourceName
    // converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
