/*
 * Connects twelve fields of a Train20FeedbackAcheActivity to the views in its layout, and later
 * lets them go. bind finds each view by resource id in the given source through the finder, casts
 * it to the field's type and stores it on the target. unbind sets the same twelve fields back to
 * null so the target no longer holds those views. bind has to run before any of the fields are
 * used.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

/**
 * Because the type parameter is bounded by the activity, the binder also serves subclasses, since
 * it only writes fields declared on the activity.
 */
public class Train20FeedbackAcheActivity$$ViewBinder<T extends Train20FeedbackAcheActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, and each lookup is followed at once by its cast.
    View view;
    // findRequiredView fails with an error when the id is missing from the source, and the "field
    // '…'" text names the field in that error.
    view = finder.findRequiredView(source, R.id.train20_GuideText, "field 'train20GuideText'");
    // castView infers the target type from the field, so the same call fills both CustomTextView
    // fields and RelativeLayout fields.
    target.train20GuideText = finder.castView(view, R.id.train20_GuideText, "field 'train20GuideText'");
    view = finder.findRequiredView(source, R.id.train20_Guide, "field 'train20Guide'");
    target.train20Guide = finder.castView(view, R.id.train20_Guide, "field 'train20Guide'");
    view = finder.findRequiredView(source, R.id.train20_TitleAnnotations, "field 'train20TitleAnnotations'");
    target.train20TitleAnnotations = finder.castView(view, R.id.train20_TitleAnnotations, "field 'train20TitleAnnotations'");
    view = finder.findRequiredView(source, R.id.train20_firstbtn, "field 'train20Firstbtn'");
    target.train20Firstbtn = finder.castView(view, R.id.train20_firstbtn, "field 'train20Firstbtn'");
    view = finder.findRequiredView(source, R.id.train20_FirstbtnText, "field 'train20FirstbtnText'");
    target.train20FirstbtnText = finder.castView(view, R.id.train20_FirstbtnText, "field 'train20FirstbtnText'");
    view = finder.findRequiredView(source, R.id.train20_secondbtn, "field 'train20Secondbtn'");
    target.train20Secondbtn = finder.castView(view, R.id.train20_secondbtn, "field 'train20Secondbtn'");
    view = finder.findRequiredView(source, R.id.train20_SecondbtnText, "field 'train20SecondbtnText'");
    target.train20SecondbtnText = finder.castView(view, R.id.train20_SecondbtnText, "field 'train20SecondbtnText'");
    view = finder.findRequiredView(source, R.id.train20_thirdbtn, "field 'train20Thirdbtn'");
    target.train20Thirdbtn = finder.castView(view, R.id.train20_thirdbtn, "field 'train20Thirdbtn'");
    view = finder.findRequiredView(source, R.id.train20_ThirdbtnText, "field 'train20ThirdbtnText'");
    target.train20ThirdbtnText = finder.castView(view, R.id.train20_ThirdbtnText, "field 'train20ThirdbtnText'");
    // This container is one of only two RelativeLayout fields, along with train20Guide, and both
    // are cast the same way.
    view = finder.findRequiredView(source, R.id.train20_BtnContainer, "field 'train20BtnContainer'");
    target.train20BtnContainer = finder.castView(view, R.id.train20_BtnContainer, "field 'train20BtnContainer'");
    view = finder.findRequiredView(source, R.id.train20_AboveNextStepText, "field 'train20AboveNextStepText'");
    target.train20AboveNextStepText = finder.castView(view, R.id.train20_AboveNextStepText, "field 'train20AboveNextStepText'");
    view = finder.findRequiredView(source, R.id.train20_NextBtn, "field 'train20NextBtn'");
    target.train20NextBtn = finder.castView(view, R.id.train20_NextBtn, "field 'train20NextBtn'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind set, in the same order, and touches nothing else
    // on the target.
    target.train20GuideText = null;
    target.train20Guide = null;
    target.train20TitleAnnotations = null;
    target.train20Firstbtn = null;
    target.train20FirstbtnText = null;
    target.train20Secondbtn = null;
    target.train20SecondbtnText = null;
    target.train20Thirdbtn = null;
    target.train20ThirdbtnText = null;
    target.train20BtnContainer = null;
    target.train20AboveNextStepText = null;
    target.train20NextBtn = null;
  }
}
