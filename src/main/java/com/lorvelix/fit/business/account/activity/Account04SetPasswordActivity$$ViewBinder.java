/*
 * Binds the four views of the set-password layout into the activity's fields and nulls them again
 * in unbind. Each findRequiredView call throws if its id is absent, naming the field from the
 * message string. The ids, field names and strings here must therefore match the layout and the
 * activity.
 */
package com.lorvelix.fit.business.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class Account04SetPasswordActivity$$ViewBinder<T extends Account04SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account04_setpassword_edit, "field 'account04SetpasswordEdit'");
    target.account04SetpasswordEdit = finder.castView(view, R.id.account04_setpassword_edit, "field 'account04SetpasswordEdit'");
    view = finder.findRequiredView(source, R.id.account04_setpassword_layout, "field 'account04SetpasswordLayout'");
    target.account04SetpasswordLayout = finder.castView(view, R.id.account04_setpassword_layout, "field 'account04SetpasswordLayout'");
    view = finder.findRequiredView(source, R.id.account04_setpassword_ok, "field 'account04SetpasswordOk'");
    target.account04SetpasswordOk = finder.castView(view, R.id.account04_setpassword_ok, "field 'account04SetpasswordOk'");
  }

  /**
   * Clears the same four fields, so they must not be used after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.account04SetpasswordEdit = null;
    target.account04SetpasswordLayout = null;
    target.account04SetpasswordOk = null;
  }
}
