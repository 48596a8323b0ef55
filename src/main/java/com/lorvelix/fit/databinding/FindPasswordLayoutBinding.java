/*
 * Binds the find_password_layout resource: a LinearLayout holding phone and code input rows of the
 * app's EditItemView type, a help_btn label and a next_step RTextView. inflate creates the view
 * detached, optionally adds it to parent, and hands it to bind. bind resolves the four children in
 * order and casts the root to LinearLayout.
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
import com.lorvelix.fit.business.account.widget.EditItemView;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * A view binding for the {@code find_password_layout.xml} layout file.
 */
public final class FindPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditItemView codeEditLayout;

  @NonNull
  public final TextView helpBtn;

  @NonNull
  public final RTextView nextStep;

  @NonNull
  public final EditItemView phoneEditLayout;

  private FindPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditItemView codeEditLayout, @NonNull TextView helpBtn,
      @NonNull RTextView nextStep, @NonNull EditItemView phoneEditLayout) {
    this.rootView = rootView;
    this.codeEditLayout = codeEditLayout;
    this.helpBtn = helpBtn;
    this.nextStep = nextStep;
    this.phoneEditLayout = phoneEditLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately keeps bind working on
    // the inflated root rather than on parent. attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.find_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindPasswordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. With help_btn and next_step both missing, only help_btn is
    // named in the exception.
    missingId: {
      EditItemView codeEditLayout = rootView.findViewById(R.id.code_edit_layout);
      if (codeEditLayout == null) {
        id = R.id.code_edit_layout;
        break missingId;
      }

      TextView helpBtn = rootView.findViewById(R.id.help_btn);
      if (helpBtn == null) {
        id = R.id.help_btn;
        break missingId;
      }

      RTextView nextStep = rootView.findViewById(R.id.next_step);
      if (nextStep == null) {
        id = R.id.next_step;
        break missingId;
      }

      // findViewById is generic, so a phone_edit_layout view of another type fails here with
      // ClassCastException, not with the missing-id message.
      EditItemView phoneEditLayout = rootView.findViewById(R.id.phone_edit_layout);
      if (phoneEditLayout == null) {
        id = R.id.phone_edit_layout;
        break missingId;
      }

      return new FindPasswordLayoutBinding((LinearLayout) rootView, codeEditLayout, helpBtn,
          nextStep, phoneEditLayout);
    }
    // getResourceName gives the full name of the recorded id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
