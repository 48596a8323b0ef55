/*
 * Connects the training-record activity's four view fields to views in its layout by resource id,
 * and clears them again. bind looks up each required view through the Finder and casts it to the
 * field's type. The quoted field name is used in any lookup error. unbind nulls the same four
 * fields so the activity stops holding those views.
 */
package com.lorvelix.fit.business.mine.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class Mine02TrainRecordActivity$$ViewBinder<T extends Mine02TrainRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_video_start, "field 'accountVideoStart'");
    target.accountVideoStart = finder.castView(view, R.id.account_video_start, "field 'accountVideoStart'");
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
    view = finder.findRequiredView(source, R.id.mine02_level_list, "field 'mine02LevelList'");
    target.mine02LevelList = finder.castView(view, R.id.mine02_level_list, "field 'mine02LevelList'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to bind without a matching
   * null here stays referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.accountVideoStart = null;
    target.loader_icon = null;
    target.mine02LevelList = null;
  }
}
