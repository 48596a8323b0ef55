/*
 * Binds the set_password_layout LinearLayout to typed fields for its confirm button and its
 * EditItemView password entry. Every instance comes from bind, called directly or through either
 * inflate overload. bind builds the holder only when both ids resolve.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.widget.EditItemView;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * A view binding for the resource layout/set_password_layout.
 */
public final class SetPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView confirmBtn;

  @NonNull
  public final EditItemView passwordEditLayout;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private SetPasswordLayoutBinding(@NonNull LinearLayout rootView, @NonNull RTextView confirmBtn,
      @NonNull EditItemView passwordEditLayout) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.passwordEditLayout = passwordEditLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root rather than parent. The addView
    // below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.set_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_btn;
      RTextView confirmBtn = (RTextView) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.password_edit_layout;
      EditItemView passwordEditLayout = (EditItemView) rootView.findViewById(id);
      if (passwordEditLayout == null) {
        break missingId;
      }

      return new SetPasswordLayoutBinding((LinearLayout) rootView, confirmBtn, passwordEditLayout);
    }
    // For example, if password_edit_layout is absent, id was last set to it, so the
    // NullPointerException message ends in id/password_edit_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
