/*
 * Connects the activity's four view fields to views in its layout and releases them again. bind
 * finds each view by its R.id with findRequiredView and then casts it to the field's type. The
 * quoted field name is only used to describe the failure if a view is missing or has the wrong
 * type.
 */
package com.lorvelix.fit.business.mine.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

public class Mine02HealthDietActivity$$ViewBinder<T extends Mine02HealthDietActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mine02_health_diet_list, "field 'mine02HealthDietList'");
    target.mine02HealthDietList = finder.castView(view, R.id.mine02_health_diet_list, "field 'mine02HealthDietList'");
    view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
    target.loader_icon = finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
    view = finder.findRequiredView(source, R.id.mine02_health_diet_list_l, "field 'mine02_health_diet_list_l'");
    target.mine02_health_diet_list_l = finder.castView(view, R.id.mine02_health_diet_list_l, "field 'mine02_health_diet_list_l'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same four fields that bind set, so the activity no longer refers to those
    // views after unbinding.
    target.toolbar = null;
    target.mine02HealthDietList = null;
    target.loader_icon = null;
    target.mine02_health_diet_list_l = null;
  }
}
