/*
 * Inflates item_title_layout, or binds an existing copy, and holds a title TextView and an
 * RTextView under a FrameLayout root. Inflation runs through bind, which looks up item_see_more
 * and then item_title and throws on the first one absent.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class ItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView itemSeeMore;

  @NonNull
  public final TextView itemTitle;

  private ItemTitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull RTextView itemSeeMore,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemSeeMore = itemSeeMore;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params at this point. Attaching follows only on
    // request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.item_see_more;
      RTextView itemSeeMore = rootView.findViewById(id);
      if (itemSeeMore == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // Both children were found; the cast requires the layout root to be a FrameLayout, else it
      // throws ClassCastException.
      return new ItemTitleLayoutBinding((FrameLayout) rootView, itemSeeMore, itemTitle);
    }
    // With neither child present, only item_see_more is reported, since it is checked first and
    // the block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
