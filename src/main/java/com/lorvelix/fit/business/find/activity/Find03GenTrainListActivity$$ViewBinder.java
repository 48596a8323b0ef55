/*
 * Connects the activity's fifteen view fields to views in its inflated layout, and disconnects
 * them again. ButterKnife calls bind when the activity binds itself. For each field, bind looks up
 * the view by resource id and casts it to the field's declared type. unbind runs when the activity
 * unbinds in onDestroy and nulls the same fields, so later callbacks must check for null, as
 * onOffsetChanged does for train_desc.
 */
package com.lorvelix.fit.business.find.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;

public class Find03GenTrainListActivity$$ViewBinder<T extends Find03GenTrainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.join_train_btn, "field 'join_train_btn'");
    target.join_train_btn = (Button) finder.castView(view, R.id.join_train_btn, "field 'join_train_btn'");
    view = finder.findRequiredView(source, R.id.download_pro, "field 'download_pro'");
    target.download_pro = (ProgressBar) finder.castView(view, R.id.download_pro, "field 'download_pro'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.train_image, "field 'train_image'");
    target.train_image = (SimpleDraweeView) finder.castView(view, R.id.train_image, "field 'train_image'");
    view = finder.findRequiredView(source, R.id.train_title, "field 'train_title'");
    target.train_title = (TextView) finder.castView(view, R.id.train_title, "field 'train_title'");
    view = finder.findRequiredView(source, R.id.train_desc, "field 'train_desc'");
    target.train_desc = (TextView) finder.castView(view, R.id.train_desc, "field 'train_desc'");
    view = finder.findRequiredView(source, R.id.all_train_duration, "field 'all_train_duration'");
    target.all_train_duration = (TextView) finder.castView(view, R.id.all_train_duration, "field 'all_train_duration'");
    view = finder.findRequiredView(source, R.id.all_calorie, "field 'all_calorie'");
    target.all_calorie = (TextView) finder.castView(view, R.id.all_calorie, "field 'all_calorie'");
    view = finder.findRequiredView(source, R.id.diff_hint, "field 'diff_hint'");
    target.diff_hint = (TextView) finder.castView(view, R.id.diff_hint, "field 'diff_hint'");
    view = finder.findRequiredView(source, R.id.eve_train_layout, "field 'eve_train_layout'");
    target.eve_train_layout = (RecyclerView) finder.castView(view, R.id.eve_train_layout, "field 'eve_train_layout'");
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = (ProgressBar) finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
    view = finder.findRequiredView(source, R.id.download_hint, "field 'download_hint'");
    target.download_hint = (TextView) finder.castView(view, R.id.download_hint, "field 'download_hint'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.join_train_btn = null;
    target.download_pro = null;
    target.loading_layout = null;
    target.train_image = null;
    target.train_title = null;
    target.train_desc = null;
    target.all_train_duration = null;
    target.all_calorie = null;
    target.diff_hint = null;
    target.eve_train_layout = null;
    target.loader_icon = null;
    target.download_hint = null;
    target.collapsingToolbar = null;
    target.appbar = null;
  }
}
