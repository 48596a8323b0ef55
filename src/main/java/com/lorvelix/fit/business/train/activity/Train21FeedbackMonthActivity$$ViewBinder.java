/*
 * Fills the view fields of a Train21FeedbackMonthActivity from its layout and clears them again.
 * bind looks up each of twelve ids in the given source, casts each view to the declared type of
 * its field and stores it on the target; unbind sets the same twelve fields back to null. bind has
 * to run after the activity's content view exists, and the fields hold views only between bind and
 * unbind.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;

/**
 * T is bounded by the activity, so a subclass of Train21FeedbackMonthActivity reuses the same
 * lookups; the fields written here are package-private in the activity, which is why this binder
 * has to sit in the same package.
 */
public class Train21FeedbackMonthActivity$$ViewBinder<T extends Train21FeedbackMonthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source, and the message names the field
    // given as the last argument, so a layout that drops one of these ids fails at bind time
    // instead of with a later NullPointerException.
    view = finder.findRequiredView(source, R.id.cust10febackmonth_GuideText, "field 'cust10febackmonthGuideText'");
    // castView casts to the declared field type, CustomTextView here, and throws with the same
    // field name if the layout puts a view of another class under this id.
    target.cust10febackmonthGuideText = finder.castView(view, R.id.cust10febackmonth_GuideText, "field 'cust10febackmonthGuideText'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_Guide, "field 'cust10febackmonthGuide'");
    target.cust10febackmonthGuide = finder.castView(view, R.id.cust10febackmonth_Guide, "field 'cust10febackmonthGuide'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_TitleAnnotations, "field 'cust10febackmonthTitleAnnotations'");
    target.cust10febackmonthTitleAnnotations = finder.castView(view, R.id.cust10febackmonth_TitleAnnotations, "field 'cust10febackmonthTitleAnnotations'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_firstbtn, "field 'cust10febackmonthFirstbtn'");
    target.cust10febackmonthFirstbtn = finder.castView(view, R.id.cust10febackmonth_firstbtn, "field 'cust10febackmonthFirstbtn'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_FirstbtnText, "field 'cust10febackmonthFirstbtnText'");
    target.cust10febackmonthFirstbtnText = finder.castView(view, R.id.cust10febackmonth_FirstbtnText, "field 'cust10febackmonthFirstbtnText'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_secondbtn, "field 'cust10febackmonthSecondbtn'");
    target.cust10febackmonthSecondbtn = finder.castView(view, R.id.cust10febackmonth_secondbtn, "field 'cust10febackmonthSecondbtn'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_SecondbtnText, "field 'cust10febackmonthSecondbtnText'");
    target.cust10febackmonthSecondbtnText = finder.castView(view, R.id.cust10febackmonth_SecondbtnText, "field 'cust10febackmonthSecondbtnText'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_thirdbtn, "field 'cust10febackmonthThirdbtn'");
    target.cust10febackmonthThirdbtn = finder.castView(view, R.id.cust10febackmonth_thirdbtn, "field 'cust10febackmonthThirdbtn'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_ThirdbtnText, "field 'cust10febackmonthThirdbtnText'");
    target.cust10febackmonthThirdbtnText = finder.castView(view, R.id.cust10febackmonth_ThirdbtnText, "field 'cust10febackmonthThirdbtnText'");
    // This view and cust10febackmonthGuide are cast to RelativeLayout rather than CustomTextView,
    // matching their declared types in the activity.
    view = finder.findRequiredView(source, R.id.cust10febackmonth_BtnContainer, "field 'cust10febackmonthBtnContainer'");
    target.cust10febackmonthBtnContainer = finder.castView(view, R.id.cust10febackmonth_BtnContainer, "field 'cust10febackmonthBtnContainer'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_AboveNextStepText, "field 'cust10febackmonthAboveNextStepText'");
    target.cust10febackmonthAboveNextStepText = finder.castView(view, R.id.cust10febackmonth_AboveNextStepText, "field 'cust10febackmonthAboveNextStepText'");
    view = finder.findRequiredView(source, R.id.cust10febackmonth_NextBtn, "field 'cust10febackmonthNextBtn'");
    target.cust10febackmonthNextBtn = finder.castView(view, R.id.cust10febackmonth_NextBtn, "field 'cust10febackmonthNextBtn'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds view
   * references; any use of these fields after this call throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.cust10febackmonthGuideText = null;
    target.cust10febackmonthGuide = null;
    target.cust10febackmonthTitleAnnotations = null;
    target.cust10febackmonthFirstbtn = null;
    target.cust10febackmonthFirstbtnText = null;
    target.cust10febackmonthSecondbtn = null;
    target.cust10febackmonthSecondbtnText = null;
    target.cust10febackmonthThirdbtn = null;
    target.cust10febackmonthThirdbtnText = null;
    target.cust10febackmonthBtnContainer = null;
    target.cust10febackmonthAboveNextStepText = null;
    target.cust10febackmonthNextBtn = null;
  }
}
