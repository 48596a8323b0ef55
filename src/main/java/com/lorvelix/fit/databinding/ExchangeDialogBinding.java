/*
 * Holds references to the five named views of the exchange_dialog layout under an RFrameLayout
 * root. inflate turns the layout into views and passes the root to bind. bind verifies each id in
 * turn and either returns a fully populated holder or throws naming the missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RFrameLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class ExchangeDialogBinding implements ViewBinding {
  /**
   * Declared as RFrameLayout, so getRoot returns that type directly and callers need no cast.
   */
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RTextView hintBottomBtn;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintTitle;

  private ExchangeDialogBinding(@NonNull RFrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RTextView hintBottomBtn, @NonNull TextView hintContent, @NonNull ImageView hintImg,
      @NonNull TextView hintTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.hintBottomBtn = hintBottomBtn;
    this.hintContent = hintContent;
    this.hintImg = hintImg;
    this.hintTitle = hintTitle;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the inflater does not attach, and the explicit
    // addView below runs just when attachToParent is true, with parent then required non-null.
    View root = inflater.inflate(R.layout.exchange_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is close_btn, hint_bottom_btn, hint_content, hint_img, hint_title. A layout missing
    // only hint_title passes four lookups and then throws for hint_title.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.hint_bottom_btn;
      RTextView hintBottomBtn = rootView.findViewById(id);
      if (hintBottomBtn == null) {
        break missingId;
      }

      id = R.id.hint_content;
      TextView hintContent = rootView.findViewById(id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hint_img;
      ImageView hintImg = rootView.findViewById(id);
      if (hintImg == null) {
        break missingId;
      }

      id = R.id.hint_title;
      TextView hintTitle = rootView.findViewById(id);
      if (hintTitle == null) {
        break missingId;
      }

      // The root must be an RFrameLayout for this cast; otherwise ClassCastException is thrown
      // after all lookups succeed.
      return new ExchangeDialogBinding((RFrameLayout) rootView, closeBtn, hintBottomBtn,
          hintContent, hintImg, hintTitle);
    }
    // The thrown type is NullPointerException carrying the resource name, for example one ending
    // in id/hint_img when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
