/*
 * ButterKnife binder for Video28CustomActivity. bind finds two required views by id in source and
 * casts them into the activity's fields, failing with the quoted field name if an id is missing.
 * unbind sets both fields back to null.
 */
package com.lorvelix.fit.business.video.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public class Video28CustomActivity$$ViewBinder<T extends Video28CustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Train05custBtn, "field 'train05custBtn'");
    target.train05custBtn = finder.castView(view, R.id.Train05custBtn, "field 'train05custBtn'");
    view = finder.findRequiredView(source, R.id.close_layout, "field 'closeLayout'");
    target.closeLayout = finder.castView(view, R.id.close_layout, "field 'closeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.train05custBtn = null;
    target.closeLayout = null;
  }
}
