/*
 * Gives typed access to the views of the browse_article resource: a ProgressBar, a swipe refresh
 * header, a RecyclerView and a SwipeToLoadLayout. Both inflate overloads build the tree and pass
 * the root to bind. bind looks up the four children by ID and throws, naming the first missing ID,
 * if one is absent.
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

public final class BrowseArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loaderIcon;

  /**
   * Kept as a plain View, so callers needing a specific type must cast it.
   */
  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private BrowseArticleBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loaderIcon,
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
  public static BrowseArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets this layout's root. parent only supplies layout params and
    // is added to by hand when asked.
    View root = inflater.inflate(R.layout.browse_article, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseArticleBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID, so a break names that view. If loader_icon and
    // swipe_refresh_header exist but swipe_target does not, the message names swipe_target.
    int id;
    missingId: {
      id = R.id.loader_icon;
      ProgressBar loaderIcon = (ProgressBar) rootView.findViewById(id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = rootView.findViewById(id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = (RecyclerView) rootView.findViewById(id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      // A view with this ID but of another class causes a ClassCastException rather than the
      // missing-ID exception.
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new BrowseArticleBinding((RelativeLayout) rootView, loaderIcon, swipeRefreshHeader,
          swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
