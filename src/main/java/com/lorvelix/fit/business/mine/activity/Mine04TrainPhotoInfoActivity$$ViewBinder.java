/*
 * Binds the three views of Mine04TrainPhotoInfoActivity for ButterKnife: bind looks up the
 * toolbar, photo view and feeling text by id and casts them into the activity's fields, and unbind
 * clears the same three fields.
 */
package com.lorvelix.fit.business.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

public class Mine04TrainPhotoInfoActivity$$ViewBinder<T extends Mine04TrainPhotoInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout missing any of these ids fails during bind
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.train_photo, "field 'trainPhotoView'");
    target.trainPhotoView = finder.castView(view, R.id.train_photo, "field 'trainPhotoView'");
    view = finder.findRequiredView(source, R.id.train_feel_content, "field 'feelContentView'");
    target.feelContentView = finder.castView(view, R.id.train_feel_content, "field 'feelContentView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.trainPhotoView = null;
    target.feelContentView = null;
  }
}
