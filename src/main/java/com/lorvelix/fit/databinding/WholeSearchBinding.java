/*
 * Gives typed access to the whole_search screen: an immersive spacer view and the custom title,
 * tip and result widgets under a RelativeLayout root. inflate creates the tree and passes its root
 * to bind. bind resolves the four children in the order spacer, result, tip, title, and throws a
 * NullPointerException naming the first missing one. wholeSearchParentLayout is assigned from the
 * root after the lookups rather than before, and it returns the same view as getRoot.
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
import com.lorvelix.fit.business.search.widget.WholeSearchResultView;
import com.lorvelix.fit.business.search.widget.WholeSearchTipView;
import com.lorvelix.fit.business.search.widget.WholeSearchTitleView;

public final class WholeSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View immersiveSpaceView;

  @NonNull
  public final WholeSearchResultView searchResultView;

  @NonNull
  public final WholeSearchTipView searchTipView;

  @NonNull
  public final WholeSearchTitleView searchTitleView;

  /**
   * Not a child: bind assigns the root here, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout wholeSearchParentLayout;

  private WholeSearchBinding(@NonNull RelativeLayout rootView, @NonNull View immersiveSpaceView,
      @NonNull WholeSearchResultView searchResultView, @NonNull WholeSearchTipView searchTipView,
      @NonNull WholeSearchTitleView searchTitleView,
      @NonNull RelativeLayout wholeSearchParentLayout) {
    this.rootView = rootView;
    this.immersiveSpaceView = immersiveSpaceView;
    this.searchResultView = searchResultView;
    this.searchTipView = searchTipView;
    this.searchTitleView = searchTitleView;
    this.wholeSearchParentLayout = wholeSearchParentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WholeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WholeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the view handed to bind is the screen's own RelativeLayout root, not
    // the parent.
    View root = inflater.inflate(R.layout.whole_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WholeSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.immersive_space_view;
      View immersiveSpaceView = rootView.findViewById(id);
      if (immersiveSpaceView == null) {
        break missingId;
      }

      id = R.id.search_result_view;
      // The custom widgets are found the same way; a view with this id that is not a
      // WholeSearchResultView fails with ClassCastException instead of the missing-view message.
      WholeSearchResultView searchResultView = rootView.findViewById(id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.search_tip_view;
      WholeSearchTipView searchTipView = rootView.findViewById(id);
      if (searchTipView == null) {
        break missingId;
      }

      id = R.id.search_title_view;
      WholeSearchTitleView searchTitleView = rootView.findViewById(id);
      if (searchTitleView == null) {
        break missingId;
      }

      // Cast only after every lookup succeeded, so a root that is not a RelativeLayout passes all
      // id checks and fails here with ClassCastException.
      RelativeLayout wholeSearchParentLayout = (RelativeLayout) rootView;

      return new WholeSearchBinding((RelativeLayout) rootView, immersiveSpaceView, searchResultView,
          searchTipView, searchTitleView, wholeSearchParentLayout);
    }
    // id still holds the failing lookup's id when the block is left by a break; getResourceName
    // converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
