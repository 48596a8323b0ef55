/*
 * Binds the activity's view fields to its layout. bind looks up twelve views in the source by
 * resource id, casts each one to its field's declared type and stores it on the target activity.
 * unbind sets the same twelve fields back to null, so the activity stops holding those views. Both
 * methods list the fields in the same order, and a field added to one must be added to the other.
 */
package com.lorvelix.fit.business.train.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public class TrainCustomizedActivity$$ViewBinder<T extends TrainCustomizedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here rather than
   * leaving a null field. The quoted field name goes into that failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for each lookup. Each castView call checks the found view
    // against the field's type before the assignment.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.train_Customized_divideLine, "field 'trainCustomizedDivideLine'");
    target.trainCustomizedDivideLine = (TextView) finder.castView(view, R.id.train_Customized_divideLine, "field 'trainCustomizedDivideLine'");
    view = finder.findRequiredView(source, R.id.train_Customized_listView, "field 'trainCustomizedListView'");
    target.trainCustomizedListView = (ListView) finder.castView(view, R.id.train_Customized_listView, "field 'trainCustomizedListView'");
    view = finder.findRequiredView(source, R.id.train_Customized_customizeNextWeek, "field 'trainCustomizedCustomizeNextWeek'");
    target.trainCustomizedCustomizeNextWeek = (TextView) finder.castView(view, R.id.train_Customized_customizeNextWeek, "field 'trainCustomizedCustomizeNextWeek'");
    view = finder.findRequiredView(source, R.id.train05headerTrainName, "field 'train05headerTrainName'");
    target.train05headerTrainName = (CustomTextView) finder.castView(view, R.id.train05headerTrainName, "field 'train05headerTrainName'");
    view = finder.findRequiredView(source, R.id.train05headerTrainDate, "field 'train05headerTrainDate'");
    target.train05headerTrainDate = (CustomTextView) finder.castView(view, R.id.train05headerTrainDate, "field 'train05headerTrainDate'");
    view = finder.findRequiredView(source, R.id.train05headerRestDays, "field 'train05headerRestDays'");
    target.train05headerRestDays = (CustomTextView) finder.castView(view, R.id.train05headerRestDays, "field 'train05headerRestDays'");
    view = finder.findRequiredView(source, R.id.train05headerContent, "field 'train05headerContent'");
    target.train05headerContent = (LinearLayout) finder.castView(view, R.id.train05headerContent, "field 'train05headerContent'");
    view = finder.findRequiredView(source, R.id.train05headerTrainFinishDays, "field 'train05headerTrainFinishDays'");
    target.train05headerTrainFinishDays = (CustomTextView) finder.castView(view, R.id.train05headerTrainFinishDays, "field 'train05headerTrainFinishDays'");
    view = finder.findRequiredView(source, R.id.train05headerTrainCustomDays, "field 'train05headerTrainCustomDays'");
    target.train05headerTrainCustomDays = (CustomTextView) finder.castView(view, R.id.train05headerTrainCustomDays, "field 'train05headerTrainCustomDays'");
    view = finder.findRequiredView(source, R.id.train05headerNextBtn, "field 'train05headerNextBtn'");
    target.train05headerNextBtn = (CustomTextView) finder.castView(view, R.id.train05headerNextBtn, "field 'train05headerNextBtn'");
    view = finder.findRequiredView(source, R.id.train05header, "field 'train05header'");
    target.train05header = (RelativeLayout) finder.castView(view, R.id.train05header, "field 'train05header'");
  }

  /**
   * Clears exactly the fields set in bind. The activity's code reads these fields, so nothing
   * should run against the target after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.trainCustomizedDivideLine = null;
    target.trainCustomizedListView = null;
    target.trainCustomizedCustomizeNextWeek = null;
    target.train05headerTrainName = null;
    target.train05headerTrainDate = null;
    target.train05headerRestDays = null;
    target.train05headerContent = null;
    target.train05headerTrainFinishDays = null;
    target.train05headerTrainCustomDays = null;
    target.train05headerNextBtn = null;
    target.train05header = null;
  }
}
