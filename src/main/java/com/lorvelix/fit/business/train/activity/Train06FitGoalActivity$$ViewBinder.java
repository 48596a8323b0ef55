/*
 * Binds the fit-goal activity's view fields to the views in its layout and clears them again
 * afterwards. bind finds each of nine views by resource id in the source, casts it to the field's
 * type and stores it on the target. unbind sets the same nine fields back to null. The id and
 * field pairs must stay in step with the @Bind annotations on the activity.
 */
package com.lorvelix.fit.business.train.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

/**
 * The bound type is a type parameter, so the binder also accepts subclasses of the activity. It
 * writes the fields directly, which works because they are package-visible and in the same
 * package.
 */
public class Train06FitGoalActivity$$ViewBinder<T extends Train06FitGoalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // inflated layout. A layout change that drops one of these ids therefore breaks binding,
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_TitleAnnotations, "field 'cust02fitgoalTitleAnnotations'");
    target.cust02fitgoalTitleAnnotations = finder.castView(view, R.id.cust02fitgoal_TitleAnnotations, "field 'cust02fitgoalTitleAnnotations'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_firstbtn, "field 'cust02fitgoalFirstbtn'");
    target.cust02fitgoalFirstbtn = finder.castView(view, R.id.cust02fitgoal_firstbtn, "field 'cust02fitgoalFirstbtn'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_firstbtnText, "field 'cust02fitgoalFirstbtnText'");
    target.cust02fitgoalFirstbtnText = finder.castView(view, R.id.cust02fitgoal_firstbtnText, "field 'cust02fitgoalFirstbtnText'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_secondbtn, "field 'cust02fitgoalSecondbtn'");
    target.cust02fitgoalSecondbtn = finder.castView(view, R.id.cust02fitgoal_secondbtn, "field 'cust02fitgoalSecondbtn'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_SecondbtnText, "field 'cust02fitgoalSecondbtnText'");
    target.cust02fitgoalSecondbtnText = finder.castView(view, R.id.cust02fitgoal_SecondbtnText, "field 'cust02fitgoalSecondbtnText'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_thirdbtn, "field 'cust02fitgoalThirdbtn'");
    target.cust02fitgoalThirdbtn = finder.castView(view, R.id.cust02fitgoal_thirdbtn, "field 'cust02fitgoalThirdbtn'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_ThirdbtnText, "field 'cust02fitgoalThirdbtnText'");
    target.cust02fitgoalThirdbtnText = finder.castView(view, R.id.cust02fitgoal_ThirdbtnText, "field 'cust02fitgoalThirdbtnText'");
    view = finder.findRequiredView(source, R.id.cust02fitgoal_NextBtn, "field 'cust02fitgoalNextBtn'");
    target.cust02fitgoalNextBtn = finder.castView(view, R.id.cust02fitgoal_NextBtn, "field 'cust02fitgoalNextBtn'");
  }

  /**
   * Dropping the references lets the views be released after unbinding, and any later use of these
   * fields hits null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.cust02fitgoalTitleAnnotations = null;
    target.cust02fitgoalFirstbtn = null;
    target.cust02fitgoalFirstbtnText = null;
    target.cust02fitgoalSecondbtn = null;
    target.cust02fitgoalSecondbtnText = null;
    target.cust02fitgoalThirdbtn = null;
    target.cust02fitgoalThirdbtnText = null;
    target.cust02fitgoalNextBtn = null;
  }
}
