/*
 * Copies the views of the training-preview layout into the activity's fields, and clears them
 * again. bind asks the finder for each required id in the source, casts the view to the field's
 * type and stores it on the target. unbind sets the same twenty fields back to null. The activity
 * calls bind through ButterKnife.bind right after setContentView, and unbind through
 * ButterKnife.unbind in onDestroy, so the fields are non-null only between those two calls.
 */
package com.lorvelix.fit.business.find.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.video.widget.LockableScrollView;
import com.lorvelix.fit.business.video.widget.SlidingFinishLayout;

/**
 * Typed on the activity or a subclass, so each assignment below writes straight into the target's
 * bound fields, which have no access modifier and share this package.
 */
public class Find07TrainPreviewActivity$$ViewBinder<T extends Find07TrainPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, ButterKnife's finder throws
   * rather than leaving the field null, and the quoted description names the field in that error.
   * A view of the wrong class is likewise reported by castView using the same description, rather
   * than as a bare cast failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
    target.video_view = (TextureView) finder.castView(view, R.id.video_view, "field 'video_view'");
    view = finder.findRequiredView(source, R.id.v_blind_flange, "field 'v_blind_flange'");
    // The field is a plain View, so the found view is stored without a cast.
    target.v_blind_flange = view;
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = (ProgressBar) finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
    view = finder.findRequiredView(source, R.id.close_layout, "field 'close_layout'");
    target.close_layout = (RelativeLayout) finder.castView(view, R.id.close_layout, "field 'close_layout'");
    view = finder.findRequiredView(source, R.id.last_act_btn, "field 'last_act_btn'");
    target.last_act_btn = (TextView) finder.castView(view, R.id.last_act_btn, "field 'last_act_btn'");
    view = finder.findRequiredView(source, R.id.act_cur_index, "field 'act_cur_index'");
    target.act_cur_index = (TextView) finder.castView(view, R.id.act_cur_index, "field 'act_cur_index'");
    view = finder.findRequiredView(source, R.id.all_act_count, "field 'all_act_count'");
    target.all_act_count = (TextView) finder.castView(view, R.id.all_act_count, "field 'all_act_count'");
    view = finder.findRequiredView(source, R.id.next_act_btn, "field 'next_act_btn'");
    target.next_act_btn = (TextView) finder.castView(view, R.id.next_act_btn, "field 'next_act_btn'");
    view = finder.findRequiredView(source, R.id.act_name, "field 'act_name'");
    target.act_name = (TextView) finder.castView(view, R.id.act_name, "field 'act_name'");
    view = finder.findRequiredView(source, R.id.act_desc, "field 'act_desc'");
    target.act_desc = (TextView) finder.castView(view, R.id.act_desc, "field 'act_desc'");
    view = finder.findRequiredView(source, R.id.action_essentials_desc, "field 'action_essentials_desc'");
    target.action_essentials_desc = (TextView) finder.castView(view, R.id.action_essentials_desc, "field 'action_essentials_desc'");
    view = finder.findRequiredView(source, R.id.action_breathe_hint, "field 'action_breathe_hint'");
    target.action_breathe_hint = (TextView) finder.castView(view, R.id.action_breathe_hint, "field 'action_breathe_hint'");
    view = finder.findRequiredView(source, R.id.action_breathe_desc, "field 'action_breathe_desc'");
    target.action_breathe_desc = (TextView) finder.castView(view, R.id.action_breathe_desc, "field 'action_breathe_desc'");
    view = finder.findRequiredView(source, R.id.coaching_tips_desc, "field 'coaching_tips_desc'");
    target.coaching_tips_desc = (TextView) finder.castView(view, R.id.coaching_tips_desc, "field 'coaching_tips_desc'");
    // From here the descriptions use the camel-case field names, which differ from the snake-case
    // ids. The strings only label errors; the id passed to the finder is what selects the view.
    view = finder.findRequiredView(source, R.id.last_act_layout, "field 'lastActLayout'");
    target.lastActLayout = (LinearLayout) finder.castView(view, R.id.last_act_layout, "field 'lastActLayout'");
    view = finder.findRequiredView(source, R.id.next_act_layout, "field 'nextActLayout'");
    target.nextActLayout = (LinearLayout) finder.castView(view, R.id.next_act_layout, "field 'nextActLayout'");
    view = finder.findRequiredView(source, R.id.action_essentials_hint, "field 'actionEssentialsHint'");
    target.actionEssentialsHint = (TextView) finder.castView(view, R.id.action_essentials_hint, "field 'actionEssentialsHint'");
    view = finder.findRequiredView(source, R.id.coaching_tips_hint, "field 'coachingTipsHint'");
    target.coachingTipsHint = (TextView) finder.castView(view, R.id.coaching_tips_hint, "field 'coachingTipsHint'");
    view = finder.findRequiredView(source, R.id.slidingFinishLayout, "field 'slidingFinishLayout'");
    target.slidingFinishLayout = (SlidingFinishLayout) finder.castView(view, R.id.slidingFinishLayout, "field 'slidingFinishLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (LockableScrollView) finder.castView(view, R.id.scrollview, "field 'scrollView'");
  }

  /**
   * Nulling drops the references so the finished activity holds no views. Code that can run after
   * this must check for null, as the activity's post-prepare runnable does for v_blind_flange and
   * loader_icon.
   */
  @Override
  public void unbind(T target) {
    target.video_view = null;
    target.v_blind_flange = null;
    target.loader_icon = null;
    target.close_layout = null;
    target.last_act_btn = null;
    target.act_cur_index = null;
    target.all_act_count = null;
    target.next_act_btn = null;
    target.act_name = null;
    target.act_desc = null;
    target.action_essentials_desc = null;
    target.action_breathe_hint = null;
    target.action_breathe_desc = null;
    target.coaching_tips_desc = null;
    target.lastActLayout = null;
    target.nextActLayout = null;
    target.actionEssentialsHint = null;
    target.coachingTipsHint = null;
    target.slidingFinishLayout = null;
    target.scrollView = null;
  }
}
