/*
 * Connects the activity's fifteen view fields to the views in a source and detaches them again.
 * bind looks up each resource id with findRequiredView, then casts the result to the field's
 * declared type with castView and assigns it straight into the target. unbind sets every one of
 * those fields back to null, so the activity stops referencing the views. The activity calls
 * ButterKnife.bind(this) right after setContentView, so the ids are looked up in the layout it has
 * just inflated.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

/**
 * T is bounded by the activity so the fields can be assigned directly; they have no access
 * modifier in the activity, which works because this class sits in the same package.
 */
public class Train18FeedbackDifficultyActivity$$ViewBinder<T extends com.lorvelix.fit.business.train.activity.Train18FeedbackDifficultyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each view is assigned to its field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is not in the source; the
    // quoted field name only appears in that error message.
    view = finder.findRequiredView(source, R.id.train18_GuideText, "field 'train18GuideText'");
    // castView returns the type of the field being assigned, so a layout element of a different
    // widget type fails here with the field named in the error.
    target.train18GuideText = finder.castView(view, R.id.train18_GuideText, "field 'train18GuideText'");
    view = finder.findRequiredView(source, R.id.train18_GuideSmallText, "field 'train18GuideSmallText'");
    target.train18GuideSmallText = finder.castView(view, R.id.train18_GuideSmallText, "field 'train18GuideSmallText'");
    // train18Guide and train18BtnContainer are RelativeLayout fields, while the other thirteen are
    // CustomTextView; the same castView call covers both because its type comes from the
    // assignment.
    view = finder.findRequiredView(source, R.id.train18_Guide, "field 'train18Guide'");
    target.train18Guide = finder.castView(view, R.id.train18_Guide, "field 'train18Guide'");
    view = finder.findRequiredView(source, R.id.train18_TitleAnnotations, "field 'train18TitleAnnotations'");
    target.train18TitleAnnotations = finder.castView(view, R.id.train18_TitleAnnotations, "field 'train18TitleAnnotations'");
    view = finder.findRequiredView(source, R.id.train18_firstbtn, "field 'train18Firstbtn'");
    target.train18Firstbtn = finder.castView(view, R.id.train18_firstbtn, "field 'train18Firstbtn'");
    view = finder.findRequiredView(source, R.id.train18_FirstbtnText, "field 'train18FirstbtnText'");
    target.train18FirstbtnText = finder.castView(view, R.id.train18_FirstbtnText, "field 'train18FirstbtnText'");
    view = finder.findRequiredView(source, R.id.train18_secondbtn, "field 'train18Secondbtn'");
    target.train18Secondbtn = finder.castView(view, R.id.train18_secondbtn, "field 'train18Secondbtn'");
    view = finder.findRequiredView(source, R.id.train18_SecondbtnText, "field 'train18SecondbtnText'");
    target.train18SecondbtnText = finder.castView(view, R.id.train18_SecondbtnText, "field 'train18SecondbtnText'");
    view = finder.findRequiredView(source, R.id.train18_thirdbtn, "field 'train18Thirdbtn'");
    target.train18Thirdbtn = finder.castView(view, R.id.train18_thirdbtn, "field 'train18Thirdbtn'");
    view = finder.findRequiredView(source, R.id.train18_ThirdbtnText, "field 'train18ThirdbtnText'");
    target.train18ThirdbtnText = finder.castView(view, R.id.train18_ThirdbtnText, "field 'train18ThirdbtnText'");
    view = finder.findRequiredView(source, R.id.train18_fourthbtn, "field 'train18Fourthbtn'");
    target.train18Fourthbtn = finder.castView(view, R.id.train18_fourthbtn, "field 'train18Fourthbtn'");
    view = finder.findRequiredView(source, R.id.train18_FourthbtnText, "field 'train18FourthbtnText'");
    target.train18FourthbtnText = finder.castView(view, R.id.train18_FourthbtnText, "field 'train18FourthbtnText'");
    view = finder.findRequiredView(source, R.id.train18_BtnContainer, "field 'train18BtnContainer'");
    target.train18BtnContainer = finder.castView(view, R.id.train18_BtnContainer, "field 'train18BtnContainer'");
    view = finder.findRequiredView(source, R.id.train18_AboveNextStepText, "field 'train18AboveNextStepText'");
    target.train18AboveNextStepText = finder.castView(view, R.id.train18_AboveNextStepText, "field 'train18AboveNextStepText'");
    view = finder.findRequiredView(source, R.id.train18_NextBtn, "field 'train18NextBtn'");
    target.train18NextBtn = finder.castView(view, R.id.train18_NextBtn, "field 'train18NextBtn'");
  }

  /**
   * Clears exactly the fields that bind set, so no field is left pointing at a detached view.
   */
  @Override
  public void unbind(T target) {
    target.train18GuideText = null;
    target.train18GuideSmallText = null;
    target.train18Guide = null;
    target.train18TitleAnnotations = null;
    target.train18Firstbtn = null;
    target.train18FirstbtnText = null;
    target.train18Secondbtn = null;
    target.train18SecondbtnText = null;
    target.train18Thirdbtn = null;
    target.train18ThirdbtnText = null;
    target.train18Fourthbtn = null;
    target.train18FourthbtnText = null;
    target.train18BtnContainer = null;
    target.train18AboveNextStepText = null;
    target.train18NextBtn = null;
  }
}
