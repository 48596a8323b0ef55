/*
 * Connects the eight view fields of Train11CheckCustomActivity to views found by resource id in a
 * source object, and clears them again. bind handles each field in two steps: findRequiredView
 * looks the view up as required, then castView converts it to the field's widget type. unbind sets
 * the same eight fields back to null. Until the activity's ButterKnife.bind call has run, every
 * one of these fields is null.
 */
package com.lorvelix.fit.business.train.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

public class Train11CheckCustomActivity$$ViewBinder<T extends com.lorvelix.fit.business.train.activity.Train11CheckCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a failed lookup or cast reports which
    // field it was.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CustomToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.cust06checkcus_headTitle, "field 'cust06checkcusHeadTitle'");
    target.cust06checkcusHeadTitle = (CustomTextView) finder.castView(view, R.id.cust06checkcus_headTitle, "field 'cust06checkcusHeadTitle'");
    view = (View) finder.findRequiredView(source, R.id.cust06checkcus_headDate, "field 'cust06checkcusHeadDate'");
    target.cust06checkcusHeadDate = (CustomTextView) finder.castView(view, R.id.cust06checkcus_headDate, "field 'cust06checkcusHeadDate'");
    view = (View) finder.findRequiredView(source, R.id.cust06checkcus_headTrainDateValue, "field 'cust06checkcusHeadTrainDateValue'");
    target.cust06checkcusHeadTrainDateValue = (CustomTextView) finder.castView(view, R.id.cust06checkcus_headTrainDateValue, "field 'cust06checkcusHeadTrainDateValue'");
    view = (View) finder.findRequiredView(source, R.id.cust06checkcus_headConsumptionValue, "field 'cust06checkcusHeadConsumptionValue'");
    target.cust06checkcusHeadConsumptionValue = (CustomTextView) finder.castView(view, R.id.cust06checkcus_headConsumptionValue, "field 'cust06checkcusHeadConsumptionValue'");
    view = (View) finder.findRequiredView(source, R.id.cust06checkcus_headTrainDifficultyValue, "field 'cust06checkcusHeadTrainDifficultyValue'");
    target.cust06checkcusHeadTrainDifficultyValue = (CustomTextView) finder.castView(view, R.id.cust06checkcus_headTrainDifficultyValue, "field 'cust06checkcusHeadTrainDifficultyValue'");
    // The field named recyclerview is bound to the cust06checkcus_listview id; the field and id
    // names do not match, and both must be kept in step with the layout.
    view = (View) finder.findRequiredView(source, R.id.cust06checkcus_listview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.cust06checkcus_listview, "field 'recyclerview'");
    // The confirm view is only bound here; its click listener is attached later by the activity,
    // once data has loaded.
    view = (View) finder.findRequiredView(source, R.id.cust06checkcus_CustomOK, "field 'cust06checkcusCustomOK'");
    target.cust06checkcusCustomOK = (CustomTextView) finder.castView(view, R.id.cust06checkcus_CustomOK, "field 'cust06checkcusCustomOK'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eight fields that bind set, in the same order, so no view reference is left
    // on the target.
    target.toolbar = null;
    target.cust06checkcusHeadTitle = null;
    target.cust06checkcusHeadDate = null;
    target.cust06checkcusHeadTrainDateValue = null;
    target.cust06checkcusHeadConsumptionValue = null;
    target.cust06checkcusHeadTrainDifficultyValue = null;
    target.recyclerview = null;
    target.cust06checkcusCustomOK = null;
  }
}
