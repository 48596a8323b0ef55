/*
 * Binds the views of the find_ad_new_layout resource so callers reach its banner pager and divider
 * as typed fields instead of looking them up. inflate attaches the layout's contents to a required
 * parent and hands that parent to bind. bind finds each required child by id, then either builds
 * the binding or throws naming the first absent id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Objects;

/**
 * A view binding for the {@code find_ad_new_layout.xml} layout file.
 */
public final class FindAdNewLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind searched. After inflate, this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager bannerViewpager;

  @NonNull
  public final View splitLine;

  private FindAdNewLayoutBinding(@NonNull View rootView,
      @NonNull BannerViewPager bannerViewpager, @NonNull View splitLine) {
    this.rootView = rootView;
    this.bannerViewpager = bannerViewpager;
    this.splitLine = splitLine;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindAdNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent. The two-argument inflate below attaches to
    // parent and returns parent itself, so rootView ends up as the caller's container.
    Objects.requireNonNull(parent, "parent");
    View view = inflater.inflate(R.layout.find_ad_new_layout, parent);
    return bind(view);
  }

  @NonNull
  public static FindAdNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null records its id and leaves the block, so only the first
    // absent view is reported. For example, with the banner pager present and split_line absent,
    // the message names split_line.
    missingId: {
      BannerViewPager bannerViewpager = rootView.findViewById(R.id.banner_viewpager);
      if (bannerViewpager == null) {
        id = R.id.banner_viewpager;
        break missingId;
      }

      View splitLine = rootView.findViewById(R.id.split_line);
      if (splitLine == null) {
        id = R.id.split_line;
        break missingId;
      }

      return new FindAdNewLayoutBinding(rootView, bannerViewpager, splitLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The local
    // variable can share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
