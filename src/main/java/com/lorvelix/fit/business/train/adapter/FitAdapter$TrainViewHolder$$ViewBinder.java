/*
 * Binds the ten view fields of the course row holder, used for both plan and single courses. bind
 * finds each id under source, casts the view to the field's declared type and stores it on the
 * target. unbind clears all ten fields. The holder's constructor runs bind through
 * ButterKnife.bind, and the adapter then fills these fields with a course's data and hangs its
 * listeners on the row container.
 */
package com.lorvelix.fit.business.train.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class FitAdapter$TrainViewHolder$$ViewBinder<T extends FitAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // row layout; only after that does the cast check the view's type.
    view = finder.findRequiredView(source, R.id.train02itemtitle, "field 'train02itemtitle'");
    target.train02itemtitle = finder.castView(view, R.id.train02itemtitle, "field 'train02itemtitle'");
    view = finder.findRequiredView(source, R.id.train02itemdvLine1, "field 'train02itemdvLine1'");
    target.train02itemdvLine1 = finder.castView(view, R.id.train02itemdvLine1, "field 'train02itemdvLine1'");
    view = finder.findRequiredView(source, R.id.train02itemtrainimage, "field 'train02itemtrainimage'");
    target.train02itemtrainimage = finder.castView(view, R.id.train02itemtrainimage, "field 'train02itemtrainimage'");
    view = finder.findRequiredView(source, R.id.trian02itemTrianName, "field 'trian02itemTrianName'");
    target.trian02itemTrianName = finder.castView(view, R.id.trian02itemTrianName, "field 'trian02itemTrianName'");
    view = finder.findRequiredView(source, R.id.trian02itemSection, "field 'trian02itemSection'");
    target.trian02itemSection = finder.castView(view, R.id.trian02itemSection, "field 'trian02itemSection'");
    view = finder.findRequiredView(source, R.id.train02itemlengthDays, "field 'train02itemlengthDays'");
    target.train02itemlengthDays = finder.castView(view, R.id.train02itemlengthDays, "field 'train02itemlengthDays'");
    view = finder.findRequiredView(source, R.id.train02itemplanSummary, "field 'train02itemplanSummary'");
    target.train02itemplanSummary = finder.castView(view, R.id.train02itemplanSummary, "field 'train02itemplanSummary'");
    view = finder.findRequiredView(source, R.id.train02itemFinishValue, "field 'train02itemFinishValue'");
    target.train02itemFinishValue = finder.castView(view, R.id.train02itemFinishValue, "field 'train02itemFinishValue'");
    view = finder.findRequiredView(source, R.id.train02itemFinishUnit, "field 'train02itemFinishUnit'");
    target.train02itemFinishUnit = finder.castView(view, R.id.train02itemFinishUnit, "field 'train02itemFinishUnit'");
    // The row container uses the same train_customize_Content id as the customized header layout,
    // which is why the field carries that name; the adapter attaches the row's click and
    // long-click listeners to it.
    view = finder.findRequiredView(source, R.id.train_customize_Content, "field 'trainCustomizeContent'");
    target.trainCustomizeContent = finder.castView(view, R.id.train_customize_Content, "field 'trainCustomizeContent'");
  }

  /**
   * Clears every field bind assigned, so the holder drops its view references; any use after this
   * sees null.
   */
  @Override public void unbind(T target) {

    target.train02itemtitle = null;
    target.train02itemdvLine1 = null;
    target.train02itemtrainimage = null;
    target.trian02itemTrianName = null;
    target.trian02itemSection = null;
    target.train02itemlengthDays = null;
    target.train02itemplanSummary = null;
    target.train02itemFinishValue = null;
    target.train02itemFinishUnit = null;
    target.trainCustomizeContent = null;
  }
}
