/*
 * Binds the find_banner_layout resource and exposes its single banner pager. inflate attaches the
 * layout to a required parent and passes that parent to bind, which looks the pager up by id among
 * the parent and its descendants.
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
 * A view binding for the {@code find_banner_layout.xml} layout file.
 */
public final class FindBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager bannerViewpager;

  private FindBannerLayoutBinding(@NonNull View rootView,
      @NonNull BannerViewPager bannerViewpager) {
    this.rootView = rootView;
    this.bannerViewpager = bannerViewpager;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent and returns it, so the binding's root is the
    // caller's container. A null parent is rejected here first.
    Objects.requireNonNull(parent, "parent");
    View view = inflater.inflate(R.layout.find_banner_layout, parent);
    return bind(view);
  }

  @NonNull
  public static FindBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing pager records its id and breaks out of the labelled block to the throw below,
      // which reports the id's resource name.
      BannerViewPager bannerViewpager = rootView.findViewById(R.id.banner_viewpager);
      if (bannerViewpager == null) {
        id = R.id.banner_viewpager;
        break missingId;
      }

      return new FindBannerLayoutBinding(rootView, bannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
