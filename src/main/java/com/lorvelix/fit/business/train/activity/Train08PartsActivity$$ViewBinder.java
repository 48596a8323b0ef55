/*
 * Connects the views of a Train08PartsActivity layout to its fields and later releases them. bind
 * looks up each of 22 view ids in the source through the finder and casts each result to the type
 * of the matching field. unbind sets the same 22 fields back to null. The binder keeps no state of
 * its own, so bind must run before the activity reads any of these fields, and every field is null
 * after unbind.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

/**
 * Bounded by Train08PartsActivity so it can bind any subclass instance; the fields it writes have
 * no access modifier and are declared in that class, which sits in this same package.
 */
public class Train08PartsActivity$$ViewBinder<T extends Train08PartsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference serves every lookup: each pair of lines first finds the view, then
    // casts it into the field.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout missing any of these ids stops binding at that view and leaves the later fields
    // unset.
    view = finder.findRequiredView(source, R.id.cust04parts_GuideText, "field 'cust04partsGuideText'");
    // castView converts the view to the field's declared type, here CustomTextView; a view of
    // another class under this id makes the cast fail, again naming the field.
    target.cust04partsGuideText = finder.castView(view, R.id.cust04parts_GuideText, "field 'cust04partsGuideText'");
    // The field train08GuideSmallText takes its view from the id train10_GuideSmallText, so the id
    // and the field name differ; renaming either one means changing this pair and the @Bind
    // annotation on the field together.
    view = finder.findRequiredView(source, R.id.train10_GuideSmallText, "field 'train08GuideSmallText'");
    target.train08GuideSmallText = finder.castView(view, R.id.train10_GuideSmallText, "field 'train08GuideSmallText'");
    // This id, the container id and the secondbtn, thirdbtn and fourthbtn ids are cast to
    // RelativeLayout to match their field types; all the other ids are cast to CustomTextView.
    view = finder.findRequiredView(source, R.id.cust04parts_Guide, "field 'cust04partsGuide'");
    target.cust04partsGuide = finder.castView(view, R.id.cust04parts_Guide, "field 'cust04partsGuide'");
    view = finder.findRequiredView(source, R.id.cust04parts_TitleAnnotations, "field 'cust04partsTitleAnnotations'");
    target.cust04partsTitleAnnotations = finder.castView(view, R.id.cust04parts_TitleAnnotations, "field 'cust04partsTitleAnnotations'");
    // firstbtn is a single CustomTextView, while the second, third and fourth groups each bind an
    // outer RelativeLayout plus two, three and two inner text views.
    view = finder.findRequiredView(source, R.id.cust04parts_firstbtn, "field 'cust04partsFirstbtn'");
    target.cust04partsFirstbtn = finder.castView(view, R.id.cust04parts_firstbtn, "field 'cust04partsFirstbtn'");
    view = finder.findRequiredView(source, R.id.cust04parts_FirstbtnText, "field 'cust04partsFirstbtnText'");
    target.cust04partsFirstbtnText = finder.castView(view, R.id.cust04parts_FirstbtnText, "field 'cust04partsFirstbtnText'");
    view = finder.findRequiredView(source, R.id.cust04parts_secondbtn, "field 'cust04partsSecondbtn'");
    target.cust04partsSecondbtn = finder.castView(view, R.id.cust04parts_secondbtn, "field 'cust04partsSecondbtn'");
    view = finder.findRequiredView(source, R.id.cust04parts_secondbtn1, "field 'cust04partsSecondbtn1'");
    target.cust04partsSecondbtn1 = finder.castView(view, R.id.cust04parts_secondbtn1, "field 'cust04partsSecondbtn1'");
    view = finder.findRequiredView(source, R.id.cust04parts_secondbtn2, "field 'cust04partsSecondbtn2'");
    target.cust04partsSecondbtn2 = finder.castView(view, R.id.cust04parts_secondbtn2, "field 'cust04partsSecondbtn2'");
    view = finder.findRequiredView(source, R.id.cust04parts_SecondbtnText, "field 'cust04partsSecondbtnText'");
    target.cust04partsSecondbtnText = finder.castView(view, R.id.cust04parts_SecondbtnText, "field 'cust04partsSecondbtnText'");
    view = finder.findRequiredView(source, R.id.cust04parts_thirdbtn, "field 'cust04partsThirdbtn'");
    target.cust04partsThirdbtn = finder.castView(view, R.id.cust04parts_thirdbtn, "field 'cust04partsThirdbtn'");
    view = finder.findRequiredView(source, R.id.cust04parts_thirdbtn1, "field 'cust04partsThirdbtn1'");
    target.cust04partsThirdbtn1 = finder.castView(view, R.id.cust04parts_thirdbtn1, "field 'cust04partsThirdbtn1'");
    view = finder.findRequiredView(source, R.id.cust04parts_thirdbtn2, "field 'cust04partsThirdbtn2'");
    target.cust04partsThirdbtn2 = finder.castView(view, R.id.cust04parts_thirdbtn2, "field 'cust04partsThirdbtn2'");
    view = finder.findRequiredView(source, R.id.cust04parts_thirdbtn3, "field 'cust04partsThirdbtn3'");
    target.cust04partsThirdbtn3 = finder.castView(view, R.id.cust04parts_thirdbtn3, "field 'cust04partsThirdbtn3'");
    view = finder.findRequiredView(source, R.id.cust04parts_ThirdbtnText, "field 'cust04partsThirdbtnText'");
    target.cust04partsThirdbtnText = finder.castView(view, R.id.cust04parts_ThirdbtnText, "field 'cust04partsThirdbtnText'");
    view = finder.findRequiredView(source, R.id.cust04parts_fourthbtn, "field 'cust04partsFourthbtn'");
    target.cust04partsFourthbtn = finder.castView(view, R.id.cust04parts_fourthbtn, "field 'cust04partsFourthbtn'");
    view = finder.findRequiredView(source, R.id.cust04parts_fourthbtn1, "field 'cust04partsFourthbtn1'");
    target.cust04partsFourthbtn1 = finder.castView(view, R.id.cust04parts_fourthbtn1, "field 'cust04partsFourthbtn1'");
    view = finder.findRequiredView(source, R.id.cust04parts_fourthbtn2, "field 'cust04partsFourthbtn2'");
    target.cust04partsFourthbtn2 = finder.castView(view, R.id.cust04parts_fourthbtn2, "field 'cust04partsFourthbtn2'");
    view = finder.findRequiredView(source, R.id.cust04parts_FourthbtnText, "field 'cust04partsFourthbtnText'");
    target.cust04partsFourthbtnText = finder.castView(view, R.id.cust04parts_FourthbtnText, "field 'cust04partsFourthbtnText'");
    view = finder.findRequiredView(source, R.id.cust04parts_BtnContainer, "field 'cust04partsBtnContainer'");
    target.cust04partsBtnContainer = finder.castView(view, R.id.cust04parts_BtnContainer, "field 'cust04partsBtnContainer'");
    view = finder.findRequiredView(source, R.id.cust04parts_AboveNextStepText, "field 'cust04partsAboveNextStepText'");
    target.cust04partsAboveNextStepText = finder.castView(view, R.id.cust04parts_AboveNextStepText, "field 'cust04partsAboveNextStepText'");
    // NextBtn must be non-null before initLayout sets its listener and disables it.
    view = finder.findRequiredView(source, R.id.cust04parts_NextBtn, "field 'cust04partsNextBtn'");
    target.cust04partsNextBtn = finder.castView(view, R.id.cust04parts_NextBtn, "field 'cust04partsNextBtn'");
  }

  /**
   * Only the target's fields are cleared; the views themselves are not touched, and any read of
   * these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.cust04partsGuideText = null;
    target.train08GuideSmallText = null;
    target.cust04partsGuide = null;
    target.cust04partsTitleAnnotations = null;
    target.cust04partsFirstbtn = null;
    target.cust04partsFirstbtnText = null;
    target.cust04partsSecondbtn = null;
    target.cust04partsSecondbtn1 = null;
    target.cust04partsSecondbtn2 = null;
    target.cust04partsSecondbtnText = null;
    target.cust04partsThirdbtn = null;
    target.cust04partsThirdbtn1 = null;
    target.cust04partsThirdbtn2 = null;
    target.cust04partsThirdbtn3 = null;
    target.cust04partsThirdbtnText = null;
    target.cust04partsFourthbtn = null;
    target.cust04partsFourthbtn1 = null;
    target.cust04partsFourthbtn2 = null;
    target.cust04partsFourthbtnText = null;
    target.cust04partsBtnContainer = null;
    target.cust04partsAboveNextStepText = null;
    target.cust04partsNextBtn = null;
  }
}
