/*
 * Binds the browse_video layout, exposing a progress bar, a header view, a RecyclerView and a
 * SwipeToLoadLayout alongside the root RelativeLayout. Inflation always routes through bind, which
 * resolves the four children in a fixed order and builds the binding only when all are present. A
 * caller holding an instance can therefore use every field without null checks.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;

public final class BrowseVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loaderIcon;

  /**
   * Typed as plain View, so callers that need a specific header class must cast it themselves.
   */
  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private BrowseVideoBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loaderIcon,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.loaderIcon = loaderIcon;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, and addView runs only when
    // attachToParent is true; true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.browse_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the exception names
      // loader_icon before the others.
      id = R.id.loader_icon;
      ProgressBar loaderIcon = rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException, not with the NullPointerException
      // below.
      return new BrowseVideoBinding((RelativeLayout) rootView, loaderIcon, swipeRefreshHeader,
          swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
