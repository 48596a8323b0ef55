/*
 * Connects the health-data screen's ten view fields to the views in its layout through
 * ButterKnife. bind finds each view by resource id in the given source and casts it to the field's
 * type, and unbind sets the same ten fields back to null. ButterKnife.bind on the activity reaches
 * this class, so bind must run after the layout has been set and before any field is used; the
 * activity calls it right after setContentView.
 */
package com.lorvelix.fit.business.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

/**
 * Mine02HealthDataActivity 绑定器*
 */
public class Mine02HealthDataActivity$$ViewBinder<T extends Mine02HealthDataActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, which throws an exception naming the field when the id is
     * not found in source. castView throws the same way when the view is not of the field's type.
     * A layout that lacks any of the ten ids, or holds the wrong widget class, therefore stops
     * binding at that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (CustomToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.mine02_now_heath, "field 'mine02_now_heath'");
        target.mine02_now_heath = (TextView) finder.castView(view, R.id.mine02_now_heath, "field 'mine02_now_heath'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_state, "field 'mine02_health_state'");
        target.mine02_health_state = (TextView) finder.castView(view, R.id.mine02_health_state, "field 'mine02_health_state'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_advice, "field 'mine02_health_advice'");
        target.mine02_health_advice = (TextView) finder.castView(view, R.id.mine02_health_advice, "field 'mine02_health_advice'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_height_l, "field 'mine02_health_height_l'");
        target.mine02_health_height_l = (RelativeLayout) finder.castView(view, R.id.mine02_health_height_l, "field 'mine02_health_height_l'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_height, "field 'mine02_health_height'");
        target.mine02_health_height = (CustomTextView) finder.castView(view, R.id.mine02_health_height, "field 'mine02_health_height'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_weight_l, "field 'mine02_health_weight_l'");
        target.mine02_health_weight_l = (RelativeLayout) finder.castView(view, R.id.mine02_health_weight_l, "field 'mine02_health_weight_l'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_weight, "field 'mine02_health_weight'");
        target.mine02_health_weight = (CustomTextView) finder.castView(view, R.id.mine02_health_weight, "field 'mine02_health_weight'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_targetweight_l, "field 'mine02_health_targetweight_l'");
        target.mine02_health_targetweight_l = (RelativeLayout) finder.castView(view, R.id.mine02_health_targetweight_l, "field 'mine02_health_targetweight_l'");
        view = (View) finder.findRequiredView(source, R.id.mine02_health_targetweight, "field 'mine02_health_targetweight'");
        target.mine02_health_targetweight = (CustomTextView) finder.castView(view, R.id.mine02_health_targetweight, "field 'mine02_health_targetweight'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the target stops referencing the views. It
     * touches only the fields and not the views, so it also works on a target that was never
     * bound.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mine02_now_heath = null;
        target.mine02_health_state = null;
        target.mine02_health_advice = null;
        target.mine02_health_height_l = null;
        target.mine02_health_height = null;
        target.mine02_health_weight_l = null;
        target.mine02_health_weight = null;
        target.mine02_health_targetweight_l = null;
        target.mine02_health_targetweight = null;
    }
}
