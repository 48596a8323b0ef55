/*
 * Fills the image, close button and customize button fields of a TrainStartCustomizeActivity from
 * its layout, and nulls all three in unbind. Each lookup fails at bind time if its id is missing
 * or the view has another class.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class TrainStartCustomizeActivity$$ViewBinder<T extends TrainStartCustomizeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.train_startCustomize_Image, "field 'trainStartCustomizeImage'");
    target.trainStartCustomizeImage = finder.castView(view, R.id.train_startCustomize_Image, "field 'trainStartCustomizeImage'");
    // The close button is cast to ImageView and the customize button below to TextView, matching
    // the declared field types.
    view = finder.findRequiredView(source, R.id.train_startCustomize_closeBtn, "field 'trainStartCustomizeCloseBtn'");
    target.trainStartCustomizeCloseBtn = finder.castView(view, R.id.train_startCustomize_closeBtn, "field 'trainStartCustomizeCloseBtn'");
    view = finder.findRequiredView(source, R.id.train_startCustomize_customizeBtn, "field 'trainStartCustomizeCustomizeBtn'");
    target.trainStartCustomizeCustomizeBtn = finder.castView(view, R.id.train_startCustomize_customizeBtn, "field 'trainStartCustomizeCustomizeBtn'");
  }

  @Override
  public void unbind(T target) {
    target.trainStartCustomizeImage = null;
    target.trainStartCustomizeCloseBtn = null;
    target.trainStartCustomizeCustomizeBtn = null;
  }
}
