/*
 * Fills and clears the eleven view fields of Account03LoginActivity by looking each view up by its
 * resource id. bind must run before the activity touches any of these fields, and unbind sets them
 * all back to null.
 */
package com.lorvelix.fit.business.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class Account03LoginActivity$$ViewBinder<T extends Account03LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes every id mandatory, so a layout without one of these ids fails here
   * with the quoted field description instead of leaving a field null. castView then converts the
   * view to the field's declared type, so the ImageView, EditText, TextView and TextInputLayout
   * fields in the activity must match the layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is stored in its field right after its
    // cast, so the order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.account03_login_close, "field 'account03LoginClose'");
    target.account03LoginClose = finder.castView(view, R.id.account03_login_close, "field 'account03LoginClose'");
    view = finder.findRequiredView(source, R.id.account03_login_phone_edit, "field 'account03LoginPhoneEdit'");
    target.account03LoginPhoneEdit = finder.castView(view, R.id.account03_login_phone_edit, "field 'account03LoginPhoneEdit'");
    view = finder.findRequiredView(source, R.id.account03_login_password_edit, "field 'account03LoginPasswordEdit'");
    target.account03LoginPasswordEdit = finder.castView(view, R.id.account03_login_password_edit, "field 'account03LoginPasswordEdit'");
    view = finder.findRequiredView(source, R.id.account03_login, "field 'account03Login'");
    target.account03Login = finder.castView(view, R.id.account03_login, "field 'account03Login'");
    view = finder.findRequiredView(source, R.id.account03_login_registered, "field 'account03LoginRegistered'");
    target.account03LoginRegistered = finder.castView(view, R.id.account03_login_registered, "field 'account03LoginRegistered'");
    view = finder.findRequiredView(source, R.id.account03_forget_password, "field 'account03ForgetPassword'");
    target.account03ForgetPassword = finder.castView(view, R.id.account03_forget_password, "field 'account03ForgetPassword'");
    view = finder.findRequiredView(source, R.id.account03_login_weichat, "field 'account03LoginWeichat'");
    target.account03LoginWeichat = finder.castView(view, R.id.account03_login_weichat, "field 'account03LoginWeichat'");
    view = finder.findRequiredView(source, R.id.account03_login_weibo, "field 'account03LoginWeibo'");
    target.account03LoginWeibo = finder.castView(view, R.id.account03_login_weibo, "field 'account03LoginWeibo'");
    view = finder.findRequiredView(source, R.id.account03_login_qq, "field 'account03LoginQq'");
    target.account03LoginQq = finder.castView(view, R.id.account03_login_qq, "field 'account03LoginQq'");
    // The two TextInputLayout wrappers come last. The activity uses each one together with its
    // edit text for alpha and background changes.
    view = finder.findRequiredView(source, R.id.account03_login_phone_edit_l, "field 'account03LoginPhoneEditL'");
    target.account03LoginPhoneEditL = finder.castView(view, R.id.account03_login_phone_edit_l, "field 'account03LoginPhoneEditL'");
    view = finder.findRequiredView(source, R.id.account03_login_password_edit_l, "field 'account03LoginPasswordEditL'");
    target.account03LoginPasswordEditL = finder.castView(view, R.id.account03_login_password_edit_l, "field 'account03LoginPasswordEditL'");
  }

  /**
   * Clears exactly the fields that bind filled, so the activity stops holding the views. Listeners
   * the activity set on them are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.account03LoginClose = null;
    target.account03LoginPhoneEdit = null;
    target.account03LoginPasswordEdit = null;
    target.account03Login = null;
    target.account03LoginRegistered = null;
    target.account03ForgetPassword = null;
    target.account03LoginWeichat = null;
    target.account03LoginWeibo = null;
    target.account03LoginQq = null;
    target.account03LoginPhoneEditL = null;
    target.account03LoginPasswordEditL = null;
  }
}
