/*
 * Looks up the thirteen views that Train10FitTimesActivity needs by resource id in the given
 * source and assigns them to that activity's fields. bind fills the fields and unbind sets the
 * same thirteen back to null. The field names quoted in each call are used only as descriptions
 * for lookup and cast errors.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

/**
 * Generic over subclasses of Train10FitTimesActivity, so a subclass uses this binder and keeps the
 * same package-private fields.
 */
public class Train10FitTimesActivity$$ViewBinder<T extends Train10FitTimesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description if the id
   * is absent from source, and castView converts the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup order matches the order of the @Bind fields in the activity, which makes a
    // missing or renamed id easy to trace.
    view = finder.findRequiredView(source, R.id.train10_GuideText, "field 'train10GuideText'");
    target.train10GuideText = finder.castView(view, R.id.train10_GuideText, "field 'train10GuideText'");
    view = finder.findRequiredView(source, R.id.train10_GuideSmallText, "field 'train10GuideSmallText'");
    target.train10GuideSmallText = finder.castView(view, R.id.train10_GuideSmallText, "field 'train10GuideSmallText'");
    view = finder.findRequiredView(source, R.id.train10_Guide, "field 'train10Guide'");
    target.train10Guide = finder.castView(view, R.id.train10_Guide, "field 'train10Guide'");
    view = finder.findRequiredView(source, R.id.train10_TitleAnnotations, "field 'train10TitleAnnotations'");
    target.train10TitleAnnotations = finder.castView(view, R.id.train10_TitleAnnotations, "field 'train10TitleAnnotations'");
    // The id is spelled trian10_firstbtn while the field is train10Firstbtn; both spellings have
    // to agree with the layout and the activity.
    view = finder.findRequiredView(source, R.id.trian10_firstbtn, "field 'train10Firstbtn'");
    target.train10Firstbtn = finder.castView(view, R.id.trian10_firstbtn, "field 'train10Firstbtn'");
    view = finder.findRequiredView(source, R.id.train10_FirstbtnText, "field 'train10FirstbtnText'");
    target.train10FirstbtnText = finder.castView(view, R.id.train10_FirstbtnText, "field 'train10FirstbtnText'");
    view = finder.findRequiredView(source, R.id.train10_secondbtn, "field 'train10Secondbtn'");
    target.train10Secondbtn = finder.castView(view, R.id.train10_secondbtn, "field 'train10Secondbtn'");
    view = finder.findRequiredView(source, R.id.train10_SecondbtnText, "field 'train10SecondbtnText'");
    target.train10SecondbtnText = finder.castView(view, R.id.train10_SecondbtnText, "field 'train10SecondbtnText'");
    view = finder.findRequiredView(source, R.id.train10_thirdbtn, "field 'train10Thirdbtn'");
    target.train10Thirdbtn = finder.castView(view, R.id.train10_thirdbtn, "field 'train10Thirdbtn'");
    view = finder.findRequiredView(source, R.id.train10_ThirdbtnText, "field 'train10ThirdbtnText'");
    target.train10ThirdbtnText = finder.castView(view, R.id.train10_ThirdbtnText, "field 'train10ThirdbtnText'");
    view = finder.findRequiredView(source, R.id.train10_BtnContainer, "field 'train10BtnContainer'");
    target.train10BtnContainer = finder.castView(view, R.id.train10_BtnContainer, "field 'train10BtnContainer'");
    view = finder.findRequiredView(source, R.id.train10_AboveNextStepText, "field 'train10AboveNextStepText'");
    target.train10AboveNextStepText = finder.castView(view, R.id.train10_AboveNextStepText, "field 'train10AboveNextStepText'");
    // The next button is bound from an id with the cust04parts prefix rather than train10, so the
    // screen's layout must contain a view with that id.
    view = finder.findRequiredView(source, R.id.cust04parts_NextBtn, "field 'cust04partsNextBtn'");
    target.cust04partsNextBtn = finder.castView(view, R.id.cust04parts_NextBtn, "field 'cust04partsNextBtn'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds references to its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.train10GuideText = null;
    target.train10GuideSmallText = null;
    target.train10Guide = null;
    target.train10TitleAnnotations = null;
    target.train10Firstbtn = null;
    target.train10FirstbtnText = null;
    target.train10Secondbtn = null;
    target.train10SecondbtnText = null;
    target.train10Thirdbtn = null;
    target.train10ThirdbtnText = null;
    target.train10BtnContainer = null;
    target.train10AboveNextStepText = null;
    target.cust04partsNextBtn = null;
  }
}
