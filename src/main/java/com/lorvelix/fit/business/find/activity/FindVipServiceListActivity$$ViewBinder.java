/*
 * Looks up the toolbar, the service list and the loading-animation view by id, stores them in the
 * activity's fields and clears them on unbind. FindVipServiceListActivity's ButterKnife bind and
 * unbind calls drive both methods.
 */
package com.lorvelix.fit.business.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;

public class FindVipServiceListActivity$$ViewBinder<T extends FindVipServiceListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CustomToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The view id is service_RecyclerView, but the message names recycler_View, the field it is
    // stored in. A missing id fails binding with that message.
    view = finder.findRequiredView(source, R.id.service_RecyclerView, "field 'recycler_View'");
    target.recycler_View = (FeedRootRecyclerView) finder.castView(view, R.id.service_RecyclerView, "field 'recycler_View'");
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = (LottieAnimationView) finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recycler_View = null;
    target.loader_icon = null;
  }
}
