/*
 * Inflates the login_layout screen, or binds one already inflated, and collects sixteen child
 * references under a FrameLayout root: fourteen plain views and two nested bindings. inflate
 * defers attaching and calls bind, which walks the ids in a fixed order and aborts with the first
 * missing one's resource name. The two nested parts are looked up as plain views and handed to
 * their own binding's bind before the outer lookups continue. Callers therefore reach their
 * children through loginTitleLayout and thirdLoginLayout rather than through the raw views.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.widget.EditItemView;
import com.lorvelix.fit.common.utils.superView.RTextView;

public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final EditItemView codeEditLayout;

  @NonNull
  public final TextView helpBtn;

  @NonNull
  public final ImageView loginBtnCheck;

  @NonNull
  public final RTextView loginInView;

  /**
   * Holds the nested binding built from the login_title_layout view, not the view itself.
   */
  @NonNull
  public final NewHeaderViewBinding loginTitleLayout;

  @NonNull
  public final EditItemView passwordEditLayout;

  @NonNull
  public final LinearLayout passwordLogin;

  /**
   * passwordLoginLine and verificationCodeLoginLine are held as plain View, so no widget type is
   * checked for them.
   */
  @NonNull
  public final View passwordLoginLine;

  @NonNull
  public final TextView passwordLoginTitle;

  @NonNull
  public final EditItemView phoneEditLayout;

  /**
   * Holds the nested binding built from the third_login_layout view, not the view itself.
   */
  @NonNull
  public final ThirdLoginLayoutBinding thirdLoginLayout;

  @NonNull
  public final LinearLayout verificationCodeLogin;

  @NonNull
  public final View verificationCodeLoginLine;

  @NonNull
  public final TextView verificationCodeLoginTitle;

  @NonNull
  public final TextView verificationLoginHint;

  /**
   * Private, so instances come only from bind, which ensures every argument was found first.
   */
  private LoginLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout agreementLayout, @NonNull EditItemView codeEditLayout,
      @NonNull TextView helpBtn, @NonNull ImageView loginBtnCheck,
      @NonNull RTextView loginInView, @NonNull NewHeaderViewBinding loginTitleLayout,
      @NonNull EditItemView passwordEditLayout, @NonNull LinearLayout passwordLogin,
      @NonNull View passwordLoginLine, @NonNull TextView passwordLoginTitle,
      @NonNull EditItemView phoneEditLayout, @NonNull ThirdLoginLayoutBinding thirdLoginLayout,
      @NonNull LinearLayout verificationCodeLogin, @NonNull View verificationCodeLoginLine,
      @NonNull TextView verificationCodeLoginTitle, @NonNull TextView verificationLoginHint) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.codeEditLayout = codeEditLayout;
    this.helpBtn = helpBtn;
    this.loginBtnCheck = loginBtnCheck;
    this.loginInView = loginInView;
    this.loginTitleLayout = loginTitleLayout;
    this.passwordEditLayout = passwordEditLayout;
    this.passwordLogin = passwordLogin;
    this.passwordLoginLine = passwordLoginLine;
    this.passwordLoginTitle = passwordLoginTitle;
    this.phoneEditLayout = phoneEditLayout;
    this.thirdLoginLayout = thirdLoginLayout;
    this.verificationCodeLogin = verificationCodeLogin;
    this.verificationCodeLoginLine = verificationCodeLoginLine;
    this.verificationCodeLoginTitle = verificationCodeLoginTitle;
    this.verificationLoginHint = verificationLoginHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the add below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.agreement_layout;
      // Lookups start here and follow the field order. Each one assigns id before searching, so
      // the message below names the right view.
      LinearLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.code_edit_layout;
      EditItemView codeEditLayout = rootView.findViewById(id);
      if (codeEditLayout == null) {
        break missingId;
      }

      id = R.id.help_btn;
      TextView helpBtn = rootView.findViewById(id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.login_btn_check;
      ImageView loginBtnCheck = rootView.findViewById(id);
      if (loginBtnCheck == null) {
        break missingId;
      }

      id = R.id.login_in_view;
      RTextView loginInView = rootView.findViewById(id);
      if (loginInView == null) {
        break missingId;
      }

      id = R.id.login_title_layout;
      // Typed as plain View because only its presence is checked here; typed access comes from the
      // nested binding built below.
      View loginTitleLayout = rootView.findViewById(id);
      if (loginTitleLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this nested bind throws, it does so before any
      // later missing id in this layout can be reported.
      NewHeaderViewBinding binding_loginTitleLayout = NewHeaderViewBinding.bind(loginTitleLayout);

      id = R.id.password_edit_layout;
      EditItemView passwordEditLayout = rootView.findViewById(id);
      if (passwordEditLayout == null) {
        break missingId;
      }

      id = R.id.password_login;
      LinearLayout passwordLogin = rootView.findViewById(id);
      if (passwordLogin == null) {
        break missingId;
      }

      id = R.id.password_login_line;
      View passwordLoginLine = rootView.findViewById(id);
      if (passwordLoginLine == null) {
        break missingId;
      }

      id = R.id.password_login_title;
      TextView passwordLoginTitle = rootView.findViewById(id);
      if (passwordLoginTitle == null) {
        break missingId;
      }

      id = R.id.phone_edit_layout;
      EditItemView phoneEditLayout = rootView.findViewById(id);
      if (phoneEditLayout == null) {
        break missingId;
      }

      id = R.id.third_login_layout;
      View thirdLoginLayout = rootView.findViewById(id);
      if (thirdLoginLayout == null) {
        break missingId;
      }
      // Same pattern for third_login_layout: it must be found first, then its own bind runs. Any
      // exception from inside it leaves this method without reaching the message below.
      ThirdLoginLayoutBinding binding_thirdLoginLayout = ThirdLoginLayoutBinding.bind(thirdLoginLayout);

      id = R.id.verification_code_login;
      LinearLayout verificationCodeLogin = rootView.findViewById(id);
      if (verificationCodeLogin == null) {
        break missingId;
      }

      id = R.id.verification_code_login_line;
      View verificationCodeLoginLine = rootView.findViewById(id);
      if (verificationCodeLoginLine == null) {
        break missingId;
      }

      id = R.id.verification_code_login_title;
      TextView verificationCodeLoginTitle = rootView.findViewById(id);
      if (verificationCodeLoginTitle == null) {
        break missingId;
      }

      id = R.id.verification_login_hint;
      TextView verificationLoginHint = rootView.findViewById(id);
      if (verificationLoginHint == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw views, in the constructor's parameter order; the
      // cast requires a FrameLayout root.
      return new LoginLayoutBinding((FrameLayout) rootView, agreementLayout, codeEditLayout,
          helpBtn, loginBtnCheck, loginInView, binding_loginTitleLayout, passwordEditLayout,
          passwordLogin, passwordLoginLine, passwordLoginTitle, phoneEditLayout,
          binding_thirdLoginLayout, verificationCodeLogin, verificationCodeLoginLine,
          verificationCodeLoginTitle, verificationLoginHint);
    }
    // id is the first absent lookup in order. For example, with help_btn and
    // verification_login_hint both absent, only help_btn is named, in the form
    // package:id/help_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
