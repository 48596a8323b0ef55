/*
 * Fills the view fields of the customized-course header holder from its inflated item layout, and
 * clears them again. bind looks up each of the ten ids under source through the Finder, casts the
 * found view to the field's declared type and stores it on the target. unbind sets the same ten
 * fields back to null. The holder's constructor starts bind through ButterKnife.bind(this, view),
 * so the fields are ready before the adapter binds any data.
 */
package com.lorvelix.fit.business.train.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class FitAdapter$CustomizedViewHolder$$ViewBinder<T extends FitAdapter.CustomizedViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, and each find is followed at once by the cast into its
    // field.
    View view;
    // findRequiredView fails with an error built from the quoted field description when the id is
    // absent, so a layout that lacks any of these ids fails when the holder is created rather than
    // later on a null field.
    view = finder.findRequiredView(source, R.id.train_customize_title, "field 'trainCustomizeTitle'");
    // castView checks the found view against the field's type, using the same id and description
    // in its error if the view is of another class.
    target.trainCustomizeTitle = finder.castView(view, R.id.train_customize_title, "field 'trainCustomizeTitle'");
    view = finder.findRequiredView(source, R.id.train_customize_Image, "field 'trainCustomizeImage'");
    target.trainCustomizeImage = finder.castView(view, R.id.train_customize_Image, "field 'trainCustomizeImage'");
    view = finder.findRequiredView(source, R.id.train_customize_TrainName, "field 'trainCustomizeTrainName'");
    target.trainCustomizeTrainName = finder.castView(view, R.id.train_customize_TrainName, "field 'trainCustomizeTrainName'");
    view = finder.findRequiredView(source, R.id.train_customize_whichDay, "field 'trainCustomizeWhichDay'");
    target.trainCustomizeWhichDay = finder.castView(view, R.id.train_customize_whichDay, "field 'trainCustomizeWhichDay'");
    view = finder.findRequiredView(source, R.id.train_customize_timeLength, "field 'trainCustomizeTimeLength'");
    target.trainCustomizeTimeLength = finder.castView(view, R.id.train_customize_timeLength, "field 'trainCustomizeTimeLength'");
    view = finder.findRequiredView(source, R.id.train_customize_trainsNum, "field 'trainCustomizeTrainsNum'");
    target.trainCustomizeTrainsNum = finder.castView(view, R.id.train_customize_trainsNum, "field 'trainCustomizeTrainsNum'");
    view = finder.findRequiredView(source, R.id.train_customize_FinishValue, "field 'trainCustomizeFinishValue'");
    target.trainCustomizeFinishValue = finder.castView(view, R.id.train_customize_FinishValue, "field 'trainCustomizeFinishValue'");
    view = finder.findRequiredView(source, R.id.train_customize_FinishUnit, "field 'trainCustomizeFinishUnit'");
    target.trainCustomizeFinishUnit = finder.castView(view, R.id.train_customize_FinishUnit, "field 'trainCustomizeFinishUnit'");
    view = finder.findRequiredView(source, R.id.train_customize_Content, "field 'trainCustomizeContent'");
    target.trainCustomizeContent = finder.castView(view, R.id.train_customize_Content, "field 'trainCustomizeContent'");
    view = finder.findRequiredView(source, R.id.train_customize, "field 'trainCustomize'");
    target.trainCustomize = finder.castView(view, R.id.train_customize, "field 'trainCustomize'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder no longer refers to the
   * views; reading a field after this gives null.
   */
  @Override public void unbind(T target) {

    target.trainCustomizeTitle = null;
    target.trainCustomizeImage = null;
    target.trainCustomizeTrainName = null;
    target.trainCustomizeWhichDay = null;
    target.trainCustomizeTimeLength = null;
    target.trainCustomizeTrainsNum = null;
    target.trainCustomizeFinishValue = null;
    target.trainCustomizeFinishUnit = null;
    target.trainCustomizeContent = null;
    target.trainCustomize = null;
  }
}
