/*
 * Connects the forgot-password screen's views to the activity's fields. bind finds each of the
 * eight views by its resource ID in source and stores it, cast to the field's declared type.
 * unbind clears the same eight fields. bind needs the layout holding these IDs to be in place
 * already.
 */
package com.lorvelix.fit.business.account.activity;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class Account04FrogetPasswordActivity$$ViewBinder<T extends Account04FrogetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these IDs makes binding fail
    // with the quoted field description instead of leaving the field null. castView then converts
    // the view to the field's type, for example Button for account03ForgetGetcode.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account04_forget_phon_edit, "field 'account04ForgetPhonEdit'");
    target.account04ForgetPhonEdit = finder.castView(view, R.id.account04_forget_phon_edit, "field 'account04ForgetPhonEdit'");
    view = finder.findRequiredView(source, R.id.account03_forget_getcode, "field 'account03ForgetGetcode'");
    target.account03ForgetGetcode = finder.castView(view, R.id.account03_forget_getcode, "field 'account03ForgetGetcode'");
    view = finder.findRequiredView(source, R.id.account04_forgetpassword_edit, "field 'account04ForgetpasswordEdit'");
    target.account04ForgetpasswordEdit = finder.castView(view, R.id.account04_forgetpassword_edit, "field 'account04ForgetpasswordEdit'");
    view = finder.findRequiredView(source, R.id.account04_forgetpassword_ok, "field 'account04ForgetpasswordOk'");
    target.account04ForgetpasswordOk = finder.castView(view, R.id.account04_forgetpassword_ok, "field 'account04ForgetpasswordOk'");
    view = finder.findRequiredView(source, R.id.account04_forget_password_layout, "field 'account04ForgetPasswordLayout'");
    target.account04ForgetPasswordLayout = finder.castView(view, R.id.account04_forget_password_layout, "field 'account04ForgetPasswordLayout'");
    view = finder.findRequiredView(source, R.id.account04_forget_phon_edit_l, "field 'account04ForgetPhonEditL'");
    target.account04ForgetPhonEditL = finder.castView(view, R.id.account04_forget_phon_edit_l, "field 'account04ForgetPhonEditL'");
    view = finder.findRequiredView(source, R.id.account04_forgetpassword_edit_l, "field 'account04ForgetpasswordEditL'");
    target.account04ForgetpasswordEditL = finder.castView(view, R.id.account04_forgetpassword_edit_l, "field 'account04ForgetpasswordEditL'");
  }

  @Override public void unbind(T target) {
    // Setting every bound field back to null drops the activity's references to its views. After
    // this, no field may be used until another bind assigns it again.
    target.toolbar = null;
    target.account04ForgetPhonEdit = null;
    target.account03ForgetGetcode = null;
    target.account04ForgetpasswordEdit = null;
    target.account04ForgetpasswordOk = null;
    target.account04ForgetPasswordLayout = null;
    target.account04ForgetPhonEditL = null;
    target.account04ForgetpasswordEditL = null;
  }
}
