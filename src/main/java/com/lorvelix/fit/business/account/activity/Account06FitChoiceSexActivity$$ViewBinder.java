/*
 * Binds the sex-choice screen's toolbar and four TextViews from a source into an
 * Account06FitChoiceSexActivity, and nulls them in unbind. Each lookup is required, so a missing
 * or retyped id fails during bind with the quoted field name.
 */
package com.lorvelix.fit.business.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

public class Account06FitChoiceSexActivity$$ViewBinder<T extends Account06FitChoiceSexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must complete before the activity reads these fields, because initLayout calls setAlpha
   * and setOnClickListener on them right after binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account06_choice_men, "field 'account06ChoiceMen'");
    target.account06ChoiceMen = finder.castView(view, R.id.account06_choice_men, "field 'account06ChoiceMen'");
    view = finder.findRequiredView(source, R.id.account06_choice_women, "field 'account06ChoiceWomen'");
    target.account06ChoiceWomen = finder.castView(view, R.id.account06_choice_women, "field 'account06ChoiceWomen'");
    view = finder.findRequiredView(source, R.id.account06_choice_sex, "field 'account06ChoiceSex'");
    target.account06ChoiceSex = finder.castView(view, R.id.account06_choice_sex, "field 'account06ChoiceSex'");
    view = finder.findRequiredView(source, R.id.account06_choice_next, "field 'account06ChoiceNext'");
    target.account06ChoiceNext = finder.castView(view, R.id.account06_choice_next, "field 'account06ChoiceNext'");
  }

  /**
   * Clears all five references set in bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.account06ChoiceMen = null;
    target.account06ChoiceWomen = null;
    target.account06ChoiceSex = null;
    target.account06ChoiceNext = null;
  }
}
