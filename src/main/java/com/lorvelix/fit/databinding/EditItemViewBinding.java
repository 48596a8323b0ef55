/*
 * Binds the edit_item_view layout to final fields: a LinearLayout root containing an EditText, an
 * RTextView and three ImageViews. inflate creates the tree, and bind resolves all five children by
 * id before constructing, throwing on the first one missing.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class EditItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemClear;

  /**
   * Typed as RTextView, so the view under item_countdown_view must be that class or a subclass. A
   * plain TextView there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RTextView itemCountdownView;

  @NonNull
  public final EditText itemEdit;

  @NonNull
  public final ImageView itemHide;

  @NonNull
  public final ImageView itemIcon;

  private EditItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemClear,
      @NonNull RTextView itemCountdownView, @NonNull EditText itemEdit, @NonNull ImageView itemHide,
      @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.itemClear = itemClear;
    this.itemCountdownView = itemCountdownView;
    this.itemEdit = itemEdit;
    this.itemHide = itemHide;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters but not attached by the inflater. Attaching is
    // done only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If item_edit is missing, item_clear and item_countdown_view have been found but are
    // discarded, and the exception names item_edit.
    missingId: {
      id = R.id.item_clear;
      ImageView itemClear = rootView.findViewById(id);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_countdown_view;
      RTextView itemCountdownView = rootView.findViewById(id);
      if (itemCountdownView == null) {
        break missingId;
      }

      id = R.id.item_edit;
      EditText itemEdit = rootView.findViewById(id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_hide;
      ImageView itemHide = rootView.findViewById(id);
      if (itemHide == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes last, so a wrong root type surfaces as
      // ClassCastException only after every child was found.
      return new EditItemViewBinding((LinearLayout) rootView, itemClear, itemCountdownView,
          itemEdit, itemHide, itemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
