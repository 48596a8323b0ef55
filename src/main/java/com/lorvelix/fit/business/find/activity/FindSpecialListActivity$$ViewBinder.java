/*
 * Looks up the toolbar, list and loading-animation views by id and stores them in the activity's
 * package-visible fields; unbind sets them back to null. The activity's ButterKnife.bind and
 * unbind calls drive both methods.
 */
package com.lorvelix.fit.business.find.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

public class FindSpecialListActivity$$ViewBinder<T extends FindSpecialListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks this id, so a
    // missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CustomToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_View, "field 'recycler_View'");
    target.recycler_View = (RecyclerView) finder.castView(view, R.id.recycler_View, "field 'recycler_View'");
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
