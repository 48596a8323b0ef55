/*
 * Copies the reset-password screen's six views from a source into the matching fields of an
 * Account05ResetPasswordActivity, and clears them again in unbind. bind must run before the
 * activity reads any of these fields, and after unbind they are all null.
 */
package com.lorvelix.fit.business.account.activity;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

public class Account05ResetPasswordActivity$$ViewBinder<T extends Account05ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's declared type. The quoted text
   * names the field in the error ButterKnife raises if the id is missing from the layout or the
   * view has another type, so a layout change that drops or retypes one of these ids fails here
   * rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account04_resetpassword_edit, "field 'account04ResetpasswordEdit'");
    target.account04ResetpasswordEdit = finder.castView(view, R.id.account04_resetpassword_edit, "field 'account04ResetpasswordEdit'");
    view = finder.findRequiredView(source, R.id.account04_resetpassword_again, "field 'account04ResetpasswordAgain'");
    target.account04ResetpasswordAgain = finder.castView(view, R.id.account04_resetpassword_again, "field 'account04ResetpasswordAgain'");
    view = finder.findRequiredView(source, R.id.account04_resetpassword_ok, "field 'account04ResetpasswordOk'");
    target.account04ResetpasswordOk = finder.castView(view, R.id.account04_resetpassword_ok, "field 'account04ResetpasswordOk'");
    view = finder.findRequiredView(source, R.id.account04_resetpassword_edit_l, "field 'account04ResetpasswordEditL'");
    target.account04ResetpasswordEditL = finder.castView(view, R.id.account04_resetpassword_edit_l, "field 'account04ResetpasswordEditL'");
    view = finder.findRequiredView(source, R.id.account04_resetpassword_again_l, "field 'account04ResetpasswordAgainL'");
    target.account04ResetpasswordAgainL = finder.castView(view, R.id.account04_resetpassword_again_l, "field 'account04ResetpasswordAgainL'");
  }

  /**
   * Drops every reference set in bind, so the views can be released along with the layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.account04ResetpasswordEdit = null;
    target.account04ResetpasswordAgain = null;
    target.account04ResetpasswordOk = null;
    target.account04ResetpasswordEditL = null;
    target.account04ResetpasswordAgainL = null;
  }
}
