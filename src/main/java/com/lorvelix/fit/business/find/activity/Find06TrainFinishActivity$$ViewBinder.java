/*
 * Looks up each view the target activity uses by resource id when bind runs, stores it in the
 * matching field, and clears the same fields in unbind. Every lookup goes through
 * findRequiredView, so a layout missing any of these ids fails during bind rather than leaving a
 * null field. The quoted field name passed with each call is what that failure message reports.
 * castView converts each found view to the type the field declares.
 */
package com.lorvelix.fit.business.find.activity;

import android.view.View;

import com.lorvelix.fit.R;

public class Find06TrainFinishActivity$$ViewBinder<T extends Find06TrainFinishActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.act_layout, "field 'act_layout'");
    target.act_layout = finder.castView(view, R.id.act_layout, "field 'act_layout'");
    view = finder.findRequiredView(source, R.id.train_name, "field 'train_name'");
    target.train_name = finder.castView(view, R.id.train_name, "field 'train_name'");
    view = finder.findRequiredView(source, R.id.finish_number, "field 'finish_number'");
    target.finish_number = finder.castView(view, R.id.finish_number, "field 'finish_number'");
    view = finder.findRequiredView(source, R.id.duration_hint, "field 'duration_hint'");
    target.duration_hint = finder.castView(view, R.id.duration_hint, "field 'duration_hint'");
    view = finder.findRequiredView(source, R.id.calorie_hint, "field 'calorie_hint'");
    target.calorie_hint = finder.castView(view, R.id.calorie_hint, "field 'calorie_hint'");
    view = finder.findRequiredView(source, R.id.finish_image, "field 'mFinishImage'");
    target.mFinishImage = finder.castView(view, R.id.finish_image, "field 'mFinishImage'");
    view = finder.findRequiredView(source, R.id.init_load_pro, "field 'mInitLoadPro'");
    target.mInitLoadPro = finder.castView(view, R.id.init_load_pro, "field 'mInitLoadPro'");
    view = finder.findRequiredView(source, R.id.finish_hint, "field 'mFinishHint'");
    target.mFinishHint = finder.castView(view, R.id.finish_hint, "field 'mFinishHint'");
    // The field is typed as a plain View, so the found view is assigned as is, without a castView
    // conversion.
    view = finder.findRequiredView(source, R.id.finish_head_shadow, "field 'finishHeadShadow'");
    target.finishHeadShadow = view;
    view = finder.findRequiredView(source, R.id.finish_share_hint, "field 'finishShareHint'");
    target.finishShareHint = finder.castView(view, R.id.finish_share_hint, "field 'finishShareHint'");
  }

  /**
   * Nulls exactly the eleven fields that bind assigns, so the activity no longer holds its views
   * once ButterKnife.unbind reaches this method from onDestroy.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.act_layout = null;
    target.train_name = null;
    target.finish_number = null;
    target.duration_hint = null;
    target.calorie_hint = null;
    target.mFinishImage = null;
    target.mInitLoadPro = null;
    target.mFinishHint = null;
    target.finishHeadShadow = null;
    target.finishShareHint = null;
  }
}
