/*
 * Connects the views of Find02AllTrainActivity to its fields. bind looks up each view in the
 * source by resource id, casts it to the field's declared type and stores it on the target. unbind
 * sets those same fields back to null. bind has to run before the activity touches any of these
 * fields, and unbind is paired with it when the activity is torn down.
 */
package com.lorvelix.fit.business.find.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

/**
 * The type parameter is bounded by the activity so that both methods can assign its
 * package-private fields directly; bind fills sixteen fields and unbind clears the same sixteen.
 */
public class Find02AllTrainActivity$$ViewBinder<T extends com.lorvelix.fit.business.find.activity.Find02AllTrainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused as scratch space: each lookup overwrites it before the value is
        // cast and stored.
        View view;
        // findRequiredView throws if no view with this id exists in the source, so a layout
        // missing any of these ids fails at bind time rather than later with a null field; the
        // quoted text names the field for that error message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
        target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
        view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
        target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
        view = finder.findRequiredView(source, R.id.search_part, "field 'search_part'");
        target.search_part = finder.castView(view, R.id.search_part, "field 'search_part'");
        view = finder.findRequiredView(source, R.id.search_part_layout, "field 'search_part_layout'");
        target.search_part_layout = finder.castView(view, R.id.search_part_layout, "field 'search_part_layout'");
        view = finder.findRequiredView(source, R.id.search_equipment, "field 'search_equipment'");
        target.search_equipment = finder.castView(view, R.id.search_equipment, "field 'search_equipment'");
        view = finder.findRequiredView(source, R.id.search_equipment_layout, "field 'search_equipment_layout'");
        target.search_equipment_layout = finder.castView(view, R.id.search_equipment_layout, "field 'search_equipment_layout'");
        view = finder.findRequiredView(source, R.id.search_difficulty, "field 'search_difficulty'");
        target.search_difficulty = finder.castView(view, R.id.search_difficulty, "field 'search_difficulty'");
        view = finder.findRequiredView(source, R.id.search_difficulty_layout, "field 'search_difficulty_layout'");
        target.search_difficulty_layout = finder.castView(view, R.id.search_difficulty_layout, "field 'search_difficulty_layout'");
        view = finder.findRequiredView(source, R.id.search_conditions_list_view, "field 'search_conditions_list_view'");
        target.search_conditions_list_view = finder.castView(view, R.id.search_conditions_list_view, "field 'search_conditions_list_view'");
        view = finder.findRequiredView(source, R.id.search_conditions_bg, "field 'search_conditions_bg'");
        // search_conditions_bg is declared as a plain View, so the lookup result is stored without
        // a cast.
        target.search_conditions_bg = view;
        view = finder.findRequiredView(source, R.id.loader_icon, "field 'loader_icon'");
        target.loader_icon = finder.castView(view, R.id.loader_icon, "field 'loader_icon'");
        // The description names the Java field, searchPartIcon, which differs from the resource id
        // search_part_icon; the same holds for the other two icon fields below.
        view = finder.findRequiredView(source, R.id.search_part_icon, "field 'searchPartIcon'");
        target.searchPartIcon = finder.castView(view, R.id.search_part_icon, "field 'searchPartIcon'");
        view = finder.findRequiredView(source, R.id.search_equipment_icon, "field 'searchEquipmentIcon'");
        target.searchEquipmentIcon = finder.castView(view, R.id.search_equipment_icon, "field 'searchEquipmentIcon'");
        view = finder.findRequiredView(source, R.id.search_difficulty_icon, "field 'searchDifficultyIcon'");
        target.searchDifficultyIcon = finder.castView(view, R.id.search_difficulty_icon, "field 'searchDifficultyIcon'");
        view = finder.findRequiredView(source, R.id.no_search_icon, "field 'no_search_icon'");
        target.no_search_icon = finder.castView(view, R.id.no_search_icon, "field 'no_search_icon'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its view hierarchy, so any
        // access to these fields after unbind sees null.
        target.toolbar = null;
        target.list_view = null;
        target.search_layout = null;
        target.search_part = null;
        target.search_part_layout = null;
        target.search_equipment = null;
        target.search_equipment_layout = null;
        target.search_difficulty = null;
        target.search_difficulty_layout = null;
        target.search_conditions_list_view = null;
        target.search_conditions_bg = null;
        target.loader_icon = null;
        target.searchPartIcon = null;
        target.searchEquipmentIcon = null;
        target.searchDifficultyIcon = null;
        target.no_search_icon = null;
    }
}
