package com.lorvelix.fit.business.fitness_pictures.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.business.fitness_pictures.widget.imagepreview.TouchImageView;

/**
 * Generated binder that sets fields by direct assignment. toolbar and fitness_img must stay
 * non-private, and both ids must exist in the layout.
 */
public class FitnessImagePreview$$ViewBinder<T extends com.lorvelix.fit.business.fitness_pictures.activity.FitnessImagePreview> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.<CustomToolBar>castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.fitness_img, "field 'fitness_img'");
        target.fitness_img = finder.<TouchImageView>castView(view, R.id.fitness_img, "field 'fitness_img'");
    }

    @Override
    public void unbind(T target) {
        // Run by ButterKnife.unbind in onDestroy.
        target.toolbar = null;
        target.fitness_img = null;
    }
}
