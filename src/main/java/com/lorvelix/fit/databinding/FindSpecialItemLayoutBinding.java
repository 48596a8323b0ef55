/*
 * Binds the find_special_item_layout tree, a LinearLayout root with a title TextView and a
 * BetterRecyclerView. Both inflate overloads build the view detached, optionally add it to a
 * parent, and then pass the root to bind, which resolves the two children by id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;

public final class FindSpecialItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView specialItemTitle;

  @NonNull
  public final BetterRecyclerView specialRecyclerView;

  private FindSpecialItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView specialItemTitle, @NonNull BetterRecyclerView specialRecyclerView) {
    this.rootView = rootView;
    this.specialItemTitle = specialItemTitle;
    this.specialRecyclerView = specialRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and addView does
    // the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.find_special_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindSpecialItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If special_item_title is missing, the block breaks at once and special_recyclerView is never
    // searched, so only the first missing id is ever reported.
    missingId: {
      id = R.id.special_item_title;
      TextView specialItemTitle = rootView.findViewById(id);
      if (specialItemTitle == null) {
        break missingId;
      }

      id = R.id.special_recyclerView;
      BetterRecyclerView specialRecyclerView = rootView.findViewById(id);
      if (specialRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FindSpecialItemLayoutBinding((LinearLayout) rootView, specialItemTitle,
          specialRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
