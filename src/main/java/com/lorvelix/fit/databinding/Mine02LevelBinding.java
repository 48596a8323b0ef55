/*
 * Inflates mine02_level, or binds an existing one, and holds a loader animation, a RecyclerView
 * and a title view beside the RelativeLayout root. inflate defers attaching and calls bind, which
 * looks up loader_icon, recycler_view and title_layout in that order and aborts on the first
 * missing one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;

public final class Mine02LevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loaderIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Kept as plain View, so any view type under title_layout is accepted.
   */
  @NonNull
  public final View titleLayout;

  private Mine02LevelBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loaderIcon, @NonNull RecyclerView recyclerView,
      @NonNull View titleLayout) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mine02LevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mine02LevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching happens below and needs
    // parent to be non-null when requested.
    View root = inflater.inflate(R.layout.mine02_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mine02LevelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.loader_icon;
      LottieAnimationView loaderIcon = rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // All three views were found; the root cast requires a RelativeLayout.
      return new Mine02LevelBinding((RelativeLayout) rootView, loaderIcon, recyclerView,
          titleLayout);
    }
    // For example, with recycler_view absent, id is R.id.recycler_view and title_layout is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
