/*
 * Ties the toolbar, recycler_view and loader_icon fields of Find02TrainCollectionActivity to views
 * in a given source. bind finds each view by id, casts it to the field's type and stores it.
 * unbind clears the same three fields, so they are usable only from bind until unbind.
 */
package com.lorvelix.fit.business.find.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;

public class Find02TrainCollectionActivity$$ViewBinder<T extends Find02TrainCollectionActivity> implements ButterKnife.ViewBinder<T> {
    public Find02TrainCollectionActivity$$ViewBinder() {
    }

    /**
     * A missing id makes findRequiredView throw, and a view of the wrong type makes castView
     * throw; the quoted field text appears in the error.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = (CustomToolBar) finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field \'recycler_view\'");
        target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field \'recycler_view\'");
        view = (View) finder.findRequiredView(source, R.id.loader_icon, "field \'loader_icon\'");
        target.loader_icon = (ProgressBar) finder.castView(view, R.id.loader_icon, "field \'loader_icon\'");
    }

    public void unbind(T target) {
        target.toolbar = null;
        target.recycler_view = null;
        target.loader_icon = null;
    }
}
