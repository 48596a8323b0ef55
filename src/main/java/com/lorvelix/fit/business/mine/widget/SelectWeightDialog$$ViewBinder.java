/*
 * Binds the eight view fields of a SelectWeightDialog to views in an inflated layout, and later
 * releases them. It does the lookups behind the dialog's ButterKnife.bind(this, localView) call,
 * and unbind clears exactly the fields that bind set.
 */
package com.lorvelix.fit.business.mine.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class SelectWeightDialog$$ViewBinder<T extends com.lorvelix.fit.business.mine.widget.SelectWeightDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_province_l, "field 'select_province_l'");
    target.select_province_l = finder.castView(view, R.id.select_province_l, "field 'select_province_l'");
    view = finder.findRequiredView(source, R.id.select_title, "field 'select_title'");
    target.select_title = finder.castView(view, R.id.select_title, "field 'select_title'");
    view = finder.findRequiredView(source, R.id.select_province, "field 'select_province'");
    target.select_province = finder.castView(view, R.id.select_province, "field 'select_province'");
    view = finder.findRequiredView(source, R.id.mine02_weight_kg, "field 'mine02_weight_kg'");
    target.mine02_weight_kg = finder.castView(view, R.id.mine02_weight_kg, "field 'mine02_weight_kg'");
    view = finder.findRequiredView(source, R.id.mine02_weight_dot, "field 'mine02_weight_dot'");
    target.mine02_weight_dot = finder.castView(view, R.id.mine02_weight_dot, "field 'mine02_weight_dot'");
    view = finder.findRequiredView(source, R.id.select_city, "field 'select_city'");
    target.select_city = finder.castView(view, R.id.select_city, "field 'select_city'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
  }

  @Override
  public void unbind(T target) {
    target.select_province_l = null;
    target.select_title = null;
    target.select_province = null;
    target.mine02_weight_kg = null;
    target.mine02_weight_dot = null;
    target.select_city = null;
    target.btn_save = null;
    target.btn_cancel = null;
  }
}
