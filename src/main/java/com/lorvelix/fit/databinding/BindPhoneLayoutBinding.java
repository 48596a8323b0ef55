/*
 * Gives typed access to the views of the bind_phone_layout resource: close and confirm controls,
 * three REditText fields for password, phone number and verification code, a getVerificationCode
 * control and a scroll view. Both inflate overloads build the tree and pass the root to bind,
 * which looks up each required child by ID and throws with the first missing ID's name. The
 * frameLayout field is not looked up; it is the root itself.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.REditText;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class BindPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RTextView confirmBtn;

  @NonNull
  public final REditText editPassword;

  @NonNull
  public final REditText editPhoneNum;

  @NonNull
  public final REditText editVerificationCode;

  /**
   * Same object as the root returned by getRoot().
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A view field, not an accessor, despite its name.
   */
  @NonNull
  public final RTextView getVerificationCode;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private BindPhoneLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RTextView confirmBtn, @NonNull REditText editPassword,
      @NonNull REditText editPhoneNum, @NonNull REditText editVerificationCode,
      @NonNull FrameLayout frameLayout, @NonNull RTextView getVerificationCode,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.editPassword = editPassword;
    this.editPhoneNum = editPhoneNum;
    this.editVerificationCode = editVerificationCode;
    this.frameLayout = frameLayout;
    this.getVerificationCode = getVerificationCode;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns this layout's root for bind. parent, if given, only
    // supplies layout params and is added to by hand below.
    View root = inflater.inflate(R.layout.bind_phone_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. For example, if close_btn and confirm_btn are found but
    // edit_password is not, the exception names edit_password.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      RTextView confirmBtn = (RTextView) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.edit_password;
      REditText editPassword = (REditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_phone_num;
      REditText editPhoneNum = (REditText) rootView.findViewById(id);
      if (editPhoneNum == null) {
        break missingId;
      }

      id = R.id.edit_verification_code;
      REditText editVerificationCode = (REditText) rootView.findViewById(id);
      if (editVerificationCode == null) {
        break missingId;
      }

      // The root doubles as frameLayout. id is not updated here, so frameLayout can never be the
      // reported missing view, and a root of another class throws ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.get_verification_code;
      RTextView getVerificationCode = (RTextView) rootView.findViewById(id);
      if (getVerificationCode == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the three REditText parameters share a
      // type, so a swap would still compile.
      return new BindPhoneLayoutBinding((FrameLayout) rootView, closeBtn, confirmBtn, editPassword,
          editPhoneNum, editVerificationCode, frameLayout, getVerificationCode, scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
