/*
 * Finds the four views that TopicActivity needs in its inflated layout, stores them in its
 * package-visible fields, and clears them again on unbind. ButterKnife.bind passes the activity as
 * both target and view source, so binding only works after setContentView.
 */
package com.lorvelix.fit.business.browse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView checks the view against the field's declared type, so layout ids and field types
    // must agree.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewPager'");
    target.bannerViewPager = finder.castView(view, R.id.banner_viewpager, "field 'bannerViewPager'");
    view = finder.findRequiredView(source, R.id.browse_title_list_layout, "field 'browse_title_list_layout'");
    target.browse_title_list_layout = finder.castView(view, R.id.browse_title_list_layout, "field 'browse_title_list_layout'");
    view = finder.findRequiredView(source, R.id.browse_detail_list_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.browse_detail_list_recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.bannerViewPager = null;
    target.browse_title_list_layout = null;
    target.recyclerView = null;
  }
}
