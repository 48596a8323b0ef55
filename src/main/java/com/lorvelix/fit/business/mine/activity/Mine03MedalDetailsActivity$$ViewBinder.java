/*
 * Puts each view of the medal detail layout into the matching package-private field of the
 * activity, and clears those fields again. bind looks up every id in the source with the finder.
 * Where the field type is narrower than View, it casts the view to that type. unbind sets the same
 * nineteen fields back to null. The ids and field types here must stay in step with the @Bind
 * annotations in Mine03MedalDetailsActivity, because its initLayout calls ButterKnife.bind(this),
 * which applies this binder.
 */
package com.lorvelix.fit.business.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;

/**
 * T is bounded by the activity, so the binder also works for a subclass and fills the fields that
 * the subclass inherits.
 */
public class Mine03MedalDetailsActivity$$ViewBinder<T extends Mine03MedalDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. ButterKnife's findRequiredView throws when the id is not in the
   * source, and the quoted field description goes into that error. A layout that lacks any one of
   * these ids therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_moment, "field 'mine03MedalDetailMoment'");
    // castView checks the found view against the target type and reports the id and field on a
    // mismatch. A widget type changed in the layout must also be changed in the field declaration.
    target.mine03MedalDetailMoment = (ImageView) finder.castView(view, R.id.mine03_medal_detail_moment, "field 'mine03MedalDetailMoment'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_weichat, "field 'mine03MedalDetailWeichat'");
    target.mine03MedalDetailWeichat = (ImageView) finder.castView(view, R.id.mine03_medal_detail_weichat, "field 'mine03MedalDetailWeichat'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_weibo, "field 'mine03MedalDetailWeibo'");
    target.mine03MedalDetailWeibo = (ImageView) finder.castView(view, R.id.mine03_medal_detail_weibo, "field 'mine03MedalDetailWeibo'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_share, "field 'mine03MedalDetailShare'");
    target.mine03MedalDetailShare = (LinearLayout) finder.castView(view, R.id.mine03_medal_detail_share, "field 'mine03MedalDetailShare'");
    // view_background and cover_plate are declared as plain View, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.view_background, "field 'view_background'");
    target.view_background = view;
    view = finder.findRequiredView(source, R.id.cover_plate, "field 'cover_plate'");
    target.cover_plate = view;
    view = finder.findRequiredView(source, R.id.medal_icon, "field 'medal_icon'");
    // The medal_icon id must be a Fresco SimpleDraweeView in the layout, or this cast fails.
    target.medal_icon = (SimpleDraweeView) finder.castView(view, R.id.medal_icon, "field 'medal_icon'");
    view = finder.findRequiredView(source, R.id.continuous_times, "field 'continuous_times'");
    target.continuous_times = (TextView) finder.castView(view, R.id.continuous_times, "field 'continuous_times'");
    view = finder.findRequiredView(source, R.id.continuous_times_alpha, "field 'continuous_times_alpha'");
    target.continuous_times_alpha = (TextView) finder.castView(view, R.id.continuous_times_alpha, "field 'continuous_times_alpha'");
    view = finder.findRequiredView(source, R.id.get_medal_number, "field 'get_medal_number'");
    target.get_medal_number = (TextView) finder.castView(view, R.id.get_medal_number, "field 'get_medal_number'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_days, "field 'mine03MedalDetailDays'");
    target.mine03MedalDetailDays = (TextView) finder.castView(view, R.id.mine03_medal_detail_days, "field 'mine03MedalDetailDays'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_data, "field 'mine03MedalDetailData'");
    target.mine03MedalDetailData = (TextView) finder.castView(view, R.id.mine03_medal_detail_data, "field 'mine03MedalDetailData'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_num, "field 'mine03MedalDetailNum'");
    target.mine03MedalDetailNum = (TextView) finder.castView(view, R.id.mine03_medal_detail_num, "field 'mine03MedalDetailNum'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_pro, "field 'mine03MedalDetailPro'");
    // The progress bar is cast to ProgressBar because setDataForPage calls setMax and setProgress
    // on it.
    target.mine03MedalDetailPro = (ProgressBar) finder.castView(view, R.id.mine03_medal_detail_pro, "field 'mine03MedalDetailPro'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_protext, "field 'mine03MedalDetailProtext'");
    target.mine03MedalDetailProtext = (TextView) finder.castView(view, R.id.mine03_medal_detail_protext, "field 'mine03MedalDetailProtext'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_need_time, "field 'mine03MedalDetailNeedTime'");
    target.mine03MedalDetailNeedTime = (TextView) finder.castView(view, R.id.mine03_medal_detail_need_time, "field 'mine03MedalDetailNeedTime'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_pro_layout, "field 'mine03MedalDetailProLayout'");
    target.mine03MedalDetailProLayout = (RelativeLayout) finder.castView(view, R.id.mine03_medal_detail_pro_layout, "field 'mine03MedalDetailProLayout'");
    view = finder.findRequiredView(source, R.id.mine03_medal_close, "field 'mine03MedalClose'");
    target.mine03MedalClose = (ImageView) finder.castView(view, R.id.mine03_medal_close, "field 'mine03MedalClose'");
    view = finder.findRequiredView(source, R.id.mine03_medal_detail_proinstructions, "field 'mine03MedalDetailProinstructions'");
    target.mine03MedalDetailProinstructions = (TextView) finder.castView(view, R.id.mine03_medal_detail_proinstructions, "field 'mine03MedalDetailProinstructions'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no view references
   * after unbinding. Any field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.mine03MedalDetailMoment = null;
    target.mine03MedalDetailWeichat = null;
    target.mine03MedalDetailWeibo = null;
    target.mine03MedalDetailShare = null;
    target.view_background = null;
    target.cover_plate = null;
    target.medal_icon = null;
    target.continuous_times = null;
    target.continuous_times_alpha = null;
    target.get_medal_number = null;
    target.mine03MedalDetailDays = null;
    target.mine03MedalDetailData = null;
    target.mine03MedalDetailNum = null;
    target.mine03MedalDetailPro = null;
    target.mine03MedalDetailProtext = null;
    target.mine03MedalDetailNeedTime = null;
    target.mine03MedalDetailProLayout = null;
    target.mine03MedalClose = null;
    target.mine03MedalDetailProinstructions = null;
  }
}
