/*
 * Connects the eight CustomTextView fields of the difficulty-selection activity to views in its
 * layout, and clears them again. bind looks up each view by resource id in the given source
 * through the ButterKnife finder, casts it, and assigns the field. unbind sets the same eight
 * fields back to null, so the activity keeps no view references after teardown.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

public class Train07TrainDifficultyActivity$$ViewBinder<T extends Train07TrainDifficultyActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup is required. If an id is missing from source, findRequiredView fails, and castView
   * fails if the view is not a CustomTextView. The quoted field names identify the failing field
   * in those errors.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.cust03traindiff_TitleAnnotations, "field 'cust03traindiffTitleAnnotations'");
    target.cust03traindiffTitleAnnotations = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_TitleAnnotations, "field 'cust03traindiffTitleAnnotations'"));
    view = (View)finder.findRequiredView(source, R.id.cust03traindiff_firstbtn, "field 'cust03traindiffFirstbtn'");
    target.cust03traindiffFirstbtn = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_firstbtn, "field 'cust03traindiffFirstbtn'"));
    view = (View)finder.findRequiredView(source, R.id.cust03traindiff_firstbtnText, "field 'cust03traindiffFirstbtnText'");
    target.cust03traindiffFirstbtnText = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_firstbtnText, "field 'cust03traindiffFirstbtnText'"));
    view = (View)finder.findRequiredView(source, R.id.cust03traindiff_secondbtn, "field 'cust03traindiffSecondbtn'");
    target.cust03traindiffSecondbtn = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_secondbtn, "field 'cust03traindiffSecondbtn'"));
    view = (View)finder.findRequiredView(source, R.id.cust03traindiff_SecondbtnText, "field 'cust03traindiffSecondbtnText'");
    target.cust03traindiffSecondbtnText = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_SecondbtnText, "field 'cust03traindiffSecondbtnText'"));
    view = (View)finder.findRequiredView(source, R.id.cust03traindiff_thirdbtn, "field 'cust03traindiffThirdbtn'");
    target.cust03traindiffThirdbtn = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_thirdbtn, "field 'cust03traindiffThirdbtn'"));
    view = (View)finder.findRequiredView(source, R.id.cust03traindiff_ThirdbtnText, "field 'cust03traindiffThirdbtnText'");
    target.cust03traindiffThirdbtnText = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_ThirdbtnText, "field 'cust03traindiffThirdbtnText'"));
    view = (View)finder.findRequiredView(source, R.id.cust03traindiff_NextBtn, "field 'cust03traindiffNextBtn'");
    target.cust03traindiffNextBtn = ((CustomTextView)finder.castView(view, R.id.cust03traindiff_NextBtn, "field 'cust03traindiffNextBtn'"));
  }

  /**
   * Must mirror bind: any field added there needs a matching null assignment here, or its view
   * stays reachable from the target.
   */
  public void unbind(T target)
  {
    target.cust03traindiffTitleAnnotations = null;
    target.cust03traindiffFirstbtn = null;
    target.cust03traindiffFirstbtnText = null;
    target.cust03traindiffSecondbtn = null;
    target.cust03traindiffSecondbtnText = null;
    target.cust03traindiffThirdbtn = null;
    target.cust03traindiffThirdbtnText = null;
    target.cust03traindiffNextBtn = null;
  }
}
