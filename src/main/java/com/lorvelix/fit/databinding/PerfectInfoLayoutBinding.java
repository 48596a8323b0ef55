/*
 * Binds the perfect_info_layout layout: a FrameLayout root holding a close ImageView, a camera
 * ImageView, an RTextView with id next_step, and a LinearLayout with id root_layout. It also holds
 * four select_username TextViews, an icon, a RelativeLayout select_username_layout and an
 * EditItemView. inflate() creates the layout, can attach it, and passes it to bind(). bind() looks
 * up the eleven children in declared order and throws a NullPointerException naming the first one
 * missing.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.widget.EditItemView;
import com.lorvelix.fit.common.utils.superView.RTextView;

/**
 * A view binding class for the 'perfect_info_layout' layout file.
 */
public final class PerfectInfoLayoutBinding implements ViewBinding {
  /**
   * The FrameLayout that was inflated or passed to bind(). It differs from rootLayout, which is a
   * LinearLayout child found by the id root_layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final RTextView nextStep;

  /**
   * Despite its name, rootLayout is a child found by id, not the binding's root; getRoot() returns
   * rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView selectUsername;

  /**
   * selectUsername1 to selectUsername3 are separate views with their own ids, and bind() requires
   * all three as well as selectUsername.
   */
  @NonNull
  public final TextView selectUsername1;

  @NonNull
  public final TextView selectUsername2;

  @NonNull
  public final TextView selectUsername3;

  @NonNull
  public final ImageView selectUsernameIcn;

  @NonNull
  public final RelativeLayout selectUsernameLayout;

  @NonNull
  public final EditItemView usernameEditLayout;

  /**
   * Only bind() calls this, once all eleven lookups have returned non-null views.
   */
  private PerfectInfoLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView cameraImg, @NonNull RTextView nextStep, @NonNull LinearLayout rootLayout,
      @NonNull TextView selectUsername, @NonNull TextView selectUsername1,
      @NonNull TextView selectUsername2, @NonNull TextView selectUsername3,
      @NonNull ImageView selectUsernameIcn, @NonNull RelativeLayout selectUsernameLayout,
      @NonNull EditItemView usernameEditLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cameraImg = cameraImg;
    this.nextStep = nextStep;
    this.rootLayout = rootLayout;
    this.selectUsername = selectUsername;
    this.selectUsername1 = selectUsername1;
    this.selectUsername2 = selectUsername2;
    this.selectUsername3 = selectUsername3;
    this.selectUsernameIcn = selectUsernameIcn;
    this.selectUsernameLayout = selectUsernameLayout;
    this.usernameEditLayout = usernameEditLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerfectInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfectInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent shape the layout params without
    // adding the view.
    View root = inflater.inflate(R.layout.perfect_info_layout, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfectInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup in this sequence ends the block, so when several views are missing
    // only the earliest, such as btn_close before next_step, is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.camera_img;
      ImageView cameraImg = rootView.findViewById(id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.next_step;
      RTextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.select_username;
      TextView selectUsername = rootView.findViewById(id);
      if (selectUsername == null) {
        break missingId;
      }

      id = R.id.select_username1;
      TextView selectUsername1 = rootView.findViewById(id);
      if (selectUsername1 == null) {
        break missingId;
      }

      id = R.id.select_username2;
      TextView selectUsername2 = rootView.findViewById(id);
      if (selectUsername2 == null) {
        break missingId;
      }

      id = R.id.select_username3;
      TextView selectUsername3 = rootView.findViewById(id);
      if (selectUsername3 == null) {
        break missingId;
      }

      id = R.id.select_username_icn;
      ImageView selectUsernameIcn = rootView.findViewById(id);
      if (selectUsernameIcn == null) {
        break missingId;
      }

      id = R.id.select_username_layout;
      RelativeLayout selectUsernameLayout = rootView.findViewById(id);
      if (selectUsernameLayout == null) {
        break missingId;
      }

      id = R.id.username_edit_layout;
      EditItemView usernameEditLayout = rootView.findViewById(id);
      if (usernameEditLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with a different root element fails here with a
      // ClassCastException.
      return new PerfectInfoLayoutBinding((FrameLayout) rootView, btnClose, cameraImg, nextStep,
          rootLayout, selectUsername, selectUsername1, selectUsername2, selectUsername3,
          selectUsernameIcn, selectUsernameLayout, usernameEditLayout);
    }
    // Converts the failing id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
