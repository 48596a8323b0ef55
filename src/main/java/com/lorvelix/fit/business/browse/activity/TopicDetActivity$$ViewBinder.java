/*
 * Copies view references from a layout into a TopicDetActivity and clears them again. bind looks
 * up each of twelve views by resource id through the ButterKnife Finder and casts it to the type
 * of the matching target field, while unbind sets the same twelve fields back to null. bind must
 * run before the activity touches those fields, and unbind undoes every assignment bind makes.
 */
package com.lorvelix.fit.business.browse.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;

public class TopicDetActivity$$ViewBinder<T extends com.lorvelix.fit.business.browse.activity.TopicDetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; castView then casts each result to its field's type,
    // and the quoted field name is the text a failed lookup or cast would report.
    View view;
    view = (View) finder.findRequiredView(source, R.id.det_title_layout, "field 'det_title_layout'");
    target.det_title_layout = (FrameLayout) finder.castView(view, R.id.det_title_layout, "field 'det_title_layout'");
    view = (View) finder.findRequiredView(source, R.id.det_title_bg, "field 'det_title_bg'");
    // det_title_bg is stored as a plain View, so it needs no cast step.
    target.det_title_bg = view;
    view = (View) finder.findRequiredView(source, R.id.det_title, "field 'det_title'");
    target.det_title = (TextView) finder.castView(view, R.id.det_title, "field 'det_title'");
    view = (View) finder.findRequiredView(source, R.id.space_toolbar, "field 'space_toolbar'");
    target.space_toolbar = (Toolbar) finder.castView(view, R.id.space_toolbar, "field 'space_toolbar'");
    view = (View) finder.findRequiredView(source, R.id.custom_appbar, "field 'custom_appbar'");
    target.custom_appbar = (AppBarLayout) finder.castView(view, R.id.custom_appbar, "field 'custom_appbar'");
    view = (View) finder.findRequiredView(source, R.id.header_img, "field 'header_img'");
    target.header_img = (ImageView) finder.castView(view, R.id.header_img, "field 'header_img'");
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = (TextView) finder.castView(view, R.id.header_title, "field 'header_title'");
    view = (View) finder.findRequiredView(source, R.id.header_info, "field 'header_info'");
    target.header_info = (TextView) finder.castView(view, R.id.header_info, "field 'header_info'");
    view = (View) finder.findRequiredView(source, R.id.header_introduce, "field 'header_introduce'");
    target.header_introduce = (TextView) finder.castView(view, R.id.header_introduce, "field 'header_introduce'");
    // The field is customTabLayout while its id is custom_tab_layout, so the description quotes
    // the field name rather than the id.
    view = (View) finder.findRequiredView(source, R.id.custom_tab_layout, "field 'customTabLayout'");
    target.customTabLayout = (CustomTabLayout) finder.castView(view, R.id.custom_tab_layout, "field 'customTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = (View) finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = (LottieAnimationView) finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the target's hold on the view hierarchy; the fields are
    // unusable until bind runs again.
    target.det_title_layout = null;
    target.det_title_bg = null;
    target.det_title = null;
    target.space_toolbar = null;
    target.custom_appbar = null;
    target.header_img = null;
    target.header_title = null;
    target.header_info = null;
    target.header_introduce = null;
    target.customTabLayout = null;
    target.view_pager = null;
    target.loader_icon = null;
  }
}
