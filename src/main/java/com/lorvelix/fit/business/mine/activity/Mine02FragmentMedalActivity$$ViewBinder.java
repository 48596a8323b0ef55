/*
 * Binds the medal screen's toolbar, list, loading spinner and header text views into the target's
 * fields by id, and clears them again. bind looks up each view and casts it to its field's type;
 * unbind nulls the same four fields.
 */
package com.lorvelix.fit.business.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class Mine02FragmentMedalActivity$$ViewBinder<T extends Mine02FragmentMedalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is missing from source, so every one of these ids must
    // exist in the set content; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
    view = finder.findRequiredView(source, R.id.medal_stay_tab, "field 'medal_stay_tab'");
    target.medal_stay_tab = finder.castView(view, R.id.medal_stay_tab, "field 'medal_stay_tab'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null and must not be used until bind runs again.
    target.toolbar = null;
    target.list_view = null;
    target.loader_icon = null;
    target.medal_stay_tab = null;
  }
}
