/*
 * Copies the seven views of the profile-completion layout into the matching fields of the activity
 * and clears them again. bind looks each id up in source through the finder, casts the view to the
 * field's declared type and assigns it. unbind sets the same seven fields to null, so the views
 * are only usable between the two calls.
 */
package com.lorvelix.fit.business.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class Account04PerfectInformationActivity$$ViewBinder<T extends Account04PerfectInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the layout lacks the id, ButterKnife throws and the quoted
    // field name appears in the message, so layout ids and these strings must stay in step.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account04_perfect_photo, "field 'mineFragmentPhoto'");
    target.mineFragmentPhoto = finder.castView(view, R.id.account04_perfect_photo, "field 'mineFragmentPhoto'");
    view = finder.findRequiredView(source, R.id.account04_perfect_upload_picture, "field 'account04PerfectUploadPicture'");
    target.account04PerfectUploadPicture = finder.castView(view, R.id.account04_perfect_upload_picture, "field 'account04PerfectUploadPicture'");
    view = finder.findRequiredView(source, R.id.account04_perfect_name, "field 'account04PerfectName'");
    target.account04PerfectName = finder.castView(view, R.id.account04_perfect_name, "field 'account04PerfectName'");
    view = finder.findRequiredView(source, R.id.account04_setpassword_finish, "field 'account04SetPasswordFinish'");
    target.account04SetPasswordFinish = finder.castView(view, R.id.account04_setpassword_finish, "field 'account04SetPasswordFinish'");
    view = finder.findRequiredView(source, R.id.account04_perfect_icon, "field 'account04PerfectIcon'");
    target.account04PerfectIcon = finder.castView(view, R.id.account04_perfect_icon, "field 'account04PerfectIcon'");
    view = finder.findRequiredView(source, R.id.account04_perfect_name_layout, "field 'account04PerfectNameLayout'");
    target.account04PerfectNameLayout = finder.castView(view, R.id.account04_perfect_name_layout, "field 'account04PerfectNameLayout'");
  }

  /**
   * Drops each reference set in bind, so the activity holds no views after this call.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mineFragmentPhoto = null;
    target.account04PerfectUploadPicture = null;
    target.account04PerfectName = null;
    target.account04SetPasswordFinish = null;
    target.account04PerfectIcon = null;
    target.account04PerfectNameLayout = null;
  }
}
