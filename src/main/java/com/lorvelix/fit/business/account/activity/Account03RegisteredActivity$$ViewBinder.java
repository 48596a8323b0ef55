/*
 * Copies views from a layout source into the matching fields of an Account03RegisteredActivity,
 * and clears them again later. bind looks up each view by its resource id through the ButterKnife
 * Finder and casts it to the type of the field it fills. unbind sets the same seventeen fields
 * back to null. bind can only work once the views exist, for example after the content view is
 * set, and the fields must be visible from this package.
 */
package com.lorvelix.fit.business.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

/**
 * Bounding T by the activity type lets the binder write that activity's package-visible fields
 * directly, and it also accepts subclasses of the activity.
 */
public class Account03RegisteredActivity$$ViewBinder<T extends Account03RegisteredActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, because each found view is only needed until the
    // cast that follows it.
    View view;
    // findRequiredView throws, quoting the description string, when the id is not found in source.
    // If a layout lacks any of these ids, binding stops there and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.account03_registered_close, "field 'account03RegisteredClose'");
    // castView casts to the type of the assigned field, here ImageView. A view of another class
    // makes it throw with the same description at bind time, not later when the field is used.
    target.account03RegisteredClose = finder.castView(view, R.id.account03_registered_close, "field 'account03RegisteredClose'");
    view = finder.findRequiredView(source, R.id.account03_registered_phone_edit, "field 'account03RegisteredPhoneEdit'");
    target.account03RegisteredPhoneEdit = finder.castView(view, R.id.account03_registered_phone_edit, "field 'account03RegisteredPhoneEdit'");
    view = finder.findRequiredView(source, R.id.account03_registered_password_edit, "field 'account03RegisteredPasswordEdit'");
    target.account03RegisteredPasswordEdit = finder.castView(view, R.id.account03_registered_password_edit, "field 'account03RegisteredPasswordEdit'");
    view = finder.findRequiredView(source, R.id.account03_registered_getcode, "field 'account03RegisteredGetcode'");
    target.account03RegisteredGetcode = finder.castView(view, R.id.account03_registered_getcode, "field 'account03RegisteredGetcode'");
    view = finder.findRequiredView(source, R.id.account03_video_registered, "field 'account03VideoRegistered'");
    target.account03VideoRegistered = finder.castView(view, R.id.account03_video_registered, "field 'account03VideoRegistered'");
    view = finder.findRequiredView(source, R.id.account03_registered_notgetcode, "field 'account03RegisteredNotgetcode'");
    target.account03RegisteredNotgetcode = finder.castView(view, R.id.account03_registered_notgetcode, "field 'account03RegisteredNotgetcode'");
    view = finder.findRequiredView(source, R.id.account03_registered_login, "field 'account03RegisteredLogin'");
    target.account03RegisteredLogin = finder.castView(view, R.id.account03_registered_login, "field 'account03RegisteredLogin'");
    view = finder.findRequiredView(source, R.id.account03_registered_weichat, "field 'account03RegisteredWeichat'");
    target.account03RegisteredWeichat = finder.castView(view, R.id.account03_registered_weichat, "field 'account03RegisteredWeichat'");
    view = finder.findRequiredView(source, R.id.account03_registered_weibo, "field 'account03RegisteredWeibo'");
    target.account03RegisteredWeibo = finder.castView(view, R.id.account03_registered_weibo, "field 'account03RegisteredWeibo'");
    view = finder.findRequiredView(source, R.id.account03_registered_qq, "field 'account03RegisteredQq'");
    target.account03RegisteredQq = finder.castView(view, R.id.account03_registered_qq, "field 'account03RegisteredQq'");
    // Bound as a PercentRelativeLayout, this is the main form panel. The activity swaps it with
    // registered_notgetcode_layout by changing the visibility of both.
    view = finder.findRequiredView(source, R.id.account03_registered_layout, "field 'account03RegisteredLayout'");
    target.account03RegisteredLayout = finder.castView(view, R.id.account03_registered_layout, "field 'account03RegisteredLayout'");
    view = finder.findRequiredView(source, R.id.account03_registered_close01, "field 'account03RegisteredClose01'");
    target.account03RegisteredClose01 = finder.castView(view, R.id.account03_registered_close01, "field 'account03RegisteredClose01'");
    view = finder.findRequiredView(source, R.id.registered_notgetcode_content, "field 'registeredNotgetcodeContent'");
    target.registeredNotgetcodeContent = finder.castView(view, R.id.registered_notgetcode_content, "field 'registeredNotgetcodeContent'");
    view = finder.findRequiredView(source, R.id.account03_video_registered_make_phone, "field 'account03VideoRegisteredMakePhone'");
    target.account03VideoRegisteredMakePhone = finder.castView(view, R.id.account03_video_registered_make_phone, "field 'account03VideoRegisteredMakePhone'");
    view = finder.findRequiredView(source, R.id.registered_notgetcode_layout, "field 'registeredNotgetcodeLayout'");
    target.registeredNotgetcodeLayout = finder.castView(view, R.id.registered_notgetcode_layout, "field 'registeredNotgetcodeLayout'");
    view = finder.findRequiredView(source, R.id.account03_registered_phone_layout, "field 'account03RegisteredPhoneLayout'");
    target.account03RegisteredPhoneLayout = finder.castView(view, R.id.account03_registered_phone_layout, "field 'account03RegisteredPhoneLayout'");
    view = finder.findRequiredView(source, R.id.account03_registered_password_layout, "field 'account03RegisteredPasswordLayout'");
    target.account03RegisteredPasswordLayout = finder.castView(view, R.id.account03_registered_password_layout, "field 'account03RegisteredPasswordLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the views. After this, any code in
    // the activity that reads these fields gets null.
    target.account03RegisteredClose = null;
    target.account03RegisteredPhoneEdit = null;
    target.account03RegisteredPasswordEdit = null;
    target.account03RegisteredGetcode = null;
    target.account03VideoRegistered = null;
    target.account03RegisteredNotgetcode = null;
    target.account03RegisteredLogin = null;
    target.account03RegisteredWeichat = null;
    target.account03RegisteredWeibo = null;
    target.account03RegisteredQq = null;
    target.account03RegisteredLayout = null;
    target.account03RegisteredClose01 = null;
    target.registeredNotgetcodeContent = null;
    target.account03VideoRegisteredMakePhone = null;
    target.registeredNotgetcodeLayout = null;
    target.account03RegisteredPhoneLayout = null;
    target.account03RegisteredPasswordLayout = null;
  }
}
