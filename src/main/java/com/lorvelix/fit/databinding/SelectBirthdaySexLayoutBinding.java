/*
 * Gives typed access to the female and male image buttons and the next-step RTextView inside the
 * select_birthday_sex_layout FrameLayout. The inflate overloads build the view tree and hand it to
 * bind. bind checks the three ids in the order female_btn, male_btn, next_step, then either
 * returns a filled holder or throws with the name of the first absent id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * A view binding for the resource layout/select_birthday_sex_layout.
 */
public final class SelectBirthdaySexLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView femaleBtn;

  @NonNull
  public final ImageView maleBtn;

  @NonNull
  public final RTextView nextStep;

  private SelectBirthdaySexLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView femaleBtn, @NonNull ImageView maleBtn, @NonNull RTextView nextStep) {
    this.rootView = rootView;
    this.femaleBtn = femaleBtn;
    this.maleBtn = maleBtn;
    this.nextStep = nextStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBirthdaySexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned FrameLayout is detached and the caller has to add
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBirthdaySexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the FrameLayout root itself. When attaching, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.select_birthday_sex_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBirthdaySexLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.female_btn;
      ImageView femaleBtn = (ImageView) rootView.findViewById(id);
      if (femaleBtn == null) {
        break missingId;
      }

      id = R.id.male_btn;
      ImageView maleBtn = (ImageView) rootView.findViewById(id);
      if (maleBtn == null) {
        break missingId;
      }

      id = R.id.next_step;
      RTextView nextStep = (RTextView) rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException here.
      return new SelectBirthdaySexLayoutBinding((FrameLayout) rootView, femaleBtn, maleBtn,
          nextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
