/*
 * Fills each view field of the weight screen from the layout ids found in the given source,
 * casting each to its field's type, and clears all of them again on unbind. ButterKnife's
 * findRequiredView throws when a required id is absent, so a layout missing any of these ids fails
 * at bind time rather than on first use.
 */
package com.lorvelix.fit.business.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.widget.WeightStatureView;

/**
 * Works on any subtype of the weight activity, so subclasses reuse the same bindings; the fields
 * are set directly and must therefore be visible to this package.
 */
public class Mine02WeightActivity$$ViewBinder<T extends com.lorvelix.fit.business.mine.activity.Mine02WeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each id only serves ButterKnife's error message when the
    // view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CustomToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mine02_weight_now, "field 'mine02_weight_now'");
    target.mine02_weight_now = (TextView) finder.castView(view, R.id.mine02_weight_now, "field 'mine02_weight_now'");
    view = finder.findRequiredView(source, R.id.mine02_now_weight, "field 'mine02_now_weight'");
    target.mine02_now_weight = (TextView) finder.castView(view, R.id.mine02_now_weight, "field 'mine02_now_weight'");
    view = finder.findRequiredView(source, R.id.mine02_weighttarget, "field 'mine02_weighttarget'");
    target.mine02_weighttarget = (WeightStatureView) finder.castView(view, R.id.mine02_weighttarget, "field 'mine02_weighttarget'");
    view = finder.findRequiredView(source, R.id.mine02_weight_update, "field 'mine02_weight_update'");
    target.mine02_weight_update = (TextView) finder.castView(view, R.id.mine02_weight_update, "field 'mine02_weight_update'");
    view = finder.findRequiredView(source, R.id.mine02_weight_year, "field 'mine02_weight_year'");
    target.mine02_weight_year = (TextView) finder.castView(view, R.id.mine02_weight_year, "field 'mine02_weight_year'");
    view = finder.findRequiredView(source, R.id.mine02_weight_year_line, "field 'mine02_weight_year_line'");
    // The three tab underline views are stored as plain View, so no cast is needed for them.
    target.mine02_weight_year_line = view;
    view = finder.findRequiredView(source, R.id.mine02_weight_month, "field 'mine02_weight_month'");
    target.mine02_weight_month = (TextView) finder.castView(view, R.id.mine02_weight_month, "field 'mine02_weight_month'");
    view = finder.findRequiredView(source, R.id.mine02_weight_month_line, "field 'mine02_weight_month_line'");
    target.mine02_weight_month_line = view;
    view = finder.findRequiredView(source, R.id.mine02_weight_week, "field 'mine02_weight_week'");
    target.mine02_weight_week = (TextView) finder.castView(view, R.id.mine02_weight_week, "field 'mine02_weight_week'");
    view = finder.findRequiredView(source, R.id.mine02_weight_week_line, "field 'mine02_weight_week_line'");
    target.mine02_weight_week_line = view;
    view = finder.findRequiredView(source, R.id.mine02_weight_viewpge, "field 'mine02_weight_viewpge'");
    target.mine02_weight_viewpge = (ViewPager) finder.castView(view, R.id.mine02_weight_viewpge, "field 'mine02_weight_viewpge'");
    view = finder.findRequiredView(source, R.id.civ_text, "field 'civ_text'");
    target.civ_text = (LinearLayout) finder.castView(view, R.id.civ_text, "field 'civ_text'");
  }

  @Override
  public void unbind(T target) {
    // Unbind nulls every field that bind set, one for one, so any field added to bind needs its
    // matching line here; afterwards the activity holds no references to the views.
    target.toolbar = null;
    target.mine02_weight_now = null;
    target.mine02_now_weight = null;
    target.mine02_weighttarget = null;
    target.mine02_weight_update = null;
    target.mine02_weight_year = null;
    target.mine02_weight_year_line = null;
    target.mine02_weight_month = null;
    target.mine02_weight_month_line = null;
    target.mine02_weight_week = null;
    target.mine02_weight_week_line = null;
    target.mine02_weight_viewpge = null;
    target.civ_text = null;
  }
}
