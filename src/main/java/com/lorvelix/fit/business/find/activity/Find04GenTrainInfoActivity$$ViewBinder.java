/*
 * Looks up the eleven views the training detail screen uses in a layout source, casts each one to
 * its widget type, and stores it in the matching package-visible field of the target activity.
 * unbind sets those same fields back to null. bind has to run after the activity's content view
 * exists. After unbind, none of these fields may be used.
 */
package com.lorvelix.fit.business.find.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

/**
 * The type bound lets the binder assign the activity's fields directly, so those fields must stay
 * non-private and in this package.
 */
public class Find04GenTrainInfoActivity$$ViewBinder<T extends Find04GenTrainInfoActivity> implements ButterKnife.ViewBinder<T>
{
    /**
     * Every field follows the same two steps. findRequiredView throws, naming the quoted field,
     * when the id is missing from the source. castView throws when the found view has the wrong
     * type. The activity inflates one of two layouts, so whichever one it inflates must contain
     * all eleven ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder,final T target,Object source)
    {
        // A single local is reused for each lookup, because each view is written to its field
        // right after it is cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field \'collapsingToolbar\'");
        target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field \'collapsingToolbar\'");
        view = (View) finder.findRequiredView(source, R.id.appbar, "field \'appbar\'");
        target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field \'appbar\'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field \'list_view\'");
        target.list_view = (RecyclerView) finder.castView(view, R.id.list_view, "field \'list_view\'");
        view = (View) finder.findRequiredView(source, R.id.start_train_btn, "field \'start_train_btn\'");
        target.start_train_btn = (Button) finder.castView(view, R.id.start_train_btn, "field \'start_train_btn\'");
        view = (View) finder.findRequiredView(source, R.id.loader_icon, "field \'loader_icon\'");
        target.loader_icon = (ProgressBar) finder.castView(view, R.id.loader_icon, "field \'loader_icon\'");
        view = (View) finder.findRequiredView(source, R.id.all_train_duration_desc, "field \'allTrainDurationDesc\'");
        target.allTrainDurationDesc = (TextView) finder.castView(view, R.id.all_train_duration_desc, "field \'allTrainDurationDesc\'");
        view = (View) finder.findRequiredView(source, R.id.all_calorie_desc, "field \'allCalorieDesc\'");
        target.allCalorieDesc = (TextView) finder.castView(view, R.id.all_calorie_desc, "field \'allCalorieDesc\'");
        view = (View) finder.findRequiredView(source, R.id.download_pro, "field \'download_pro\'");
        target.download_pro = (ProgressBar) finder.castView(view, R.id.download_pro, "field \'download_pro\'");
        view = (View) finder.findRequiredView(source, R.id.loading_layout, "field \'loading_layout\'");
        target.loading_layout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field \'loading_layout\'");
        view = (View) finder.findRequiredView(source, R.id.download_hint, "field \'download_hint\'");
        target.download_hint = (TextView) finder.castView(view, R.id.download_hint, "field \'download_hint\'");
    }

    /**
     * Nulls exactly the eleven fields that bind filled, so the activity stops holding its views
     * once it calls this from onDestroy.
     */
    @Override
    public void unbind(T target)
    {
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appbar = null;
        target.list_view = null;
        target.start_train_btn = null;
        target.loader_icon = null;
        target.allTrainDurationDesc = null;
        target.allCalorieDesc = null;
        target.download_pro = null;
        target.loading_layout = null;
        target.download_hint = null;
    }
}
