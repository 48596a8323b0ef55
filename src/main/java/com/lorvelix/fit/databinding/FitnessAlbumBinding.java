/*
 * Inflates the fitness_album layout, or wraps an already inflated one, and collects its four
 * required child views into one holder rooted at a RelativeLayout. Both inflate overloads end in
 * bind, which looks the ids up in a fixed order and fails on the first one that is absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.NoScrollViewPager;

public final class FitnessAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTabLayout customTabLayout;

  @NonNull
  public final LottieAnimationView loaderIcon;

  @NonNull
  public final View titleLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FitnessAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTabLayout customTabLayout, @NonNull LottieAnimationView loaderIcon,
      @NonNull View titleLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.customTabLayout = customTabLayout;
    this.loaderIcon = loaderIcon;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitnessAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitnessAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here, so a non-null parent only supplies layout params. The
    // add happens below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fitness_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitnessAlbumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.custom_tab_layout;
      CustomTabLayout customTabLayout = rootView.findViewById(id);
      if (customTabLayout == null) {
        break missingId;
      }

      id = R.id.loader_icon;
      LottieAnimationView loaderIcon = rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FitnessAlbumBinding((RelativeLayout) rootView, customTabLayout, loaderIcon,
          titleLayout, viewPager);
    }
    // Reached only through a break, so id names the first lookup that failed. For example, with
    // custom_tab_layout present and loader_icon absent, id is R.id.loader_icon and the message
    // ends in a name of the form package:id/loader_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
