/*
 * Wraps the popwindow layout so callers reach its card and menu views through typed fields instead
 * of repeated lookups. Both inflate overloads end in bind, which finds the two child views by id,
 * checks each one, and builds the holder around the RelativeLayout root. A missing id ends in an
 * exception that names it.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

/**
 * A view binding for the resource layout/popwindow.
 */
public final class PopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout menuLayout;

  private PopwindowBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout menuLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, which the
    // cast in bind needs; attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = (LinearLayout) rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      return new PopwindowBinding((RelativeLayout) rootView, cardView, menuLayout);
    }
    // id still holds the lookup that failed, so a layout without menu_layout yields a message
    // ending in id/menu_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
