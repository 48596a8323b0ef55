/*
 * Fills the twenty-three view fields of a training row holder from its inflated layout, and clears
 * them again. bind is reached from the holder's constructor through ButterKnife.bind. For each
 * field it looks up the view by id in source, casts it to the field's declared type and stores it
 * on target. unbind nulls the same fields in the same order. Every lookup is required, so the
 * layout must contain all of these ids.
 */
package com.lorvelix.fit.business.train.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

public class FitTrainrecommendAdapter$TrainViewHolder$$ViewBinder<T extends FitTrainrecommendAdapter.TrainViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for every lookup; each found view stays here only until it is
        // cast and stored.
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // text names the field in that failure.
        view = finder.findRequiredView(source, R.id.recom_hint, "field 'recomHint'");
        target.recomHint = finder.castView(view, R.id.recom_hint, "field 'recomHint'");
        view = finder.findRequiredView(source, R.id.train_image, "field 'trainImage'");
        target.trainImage = finder.castView(view, R.id.train_image, "field 'trainImage'");
        view = finder.findRequiredView(source, R.id.join_number, "field 'joinNumber'");
        target.joinNumber = finder.castView(view, R.id.join_number, "field 'joinNumber'");
        view = finder.findRequiredView(source, R.id.time_equipment, "field 'timeEquipment'");
        target.timeEquipment = finder.castView(view, R.id.time_equipment, "field 'timeEquipment'");
        view = finder.findRequiredView(source, R.id.train_name, "field 'trainName'");
        target.trainName = finder.castView(view, R.id.train_name, "field 'trainName'");
        view = finder.findRequiredView(source, R.id.diff_hint, "field 'diffHint'");
        target.diffHint = finder.castView(view, R.id.diff_hint, "field 'diffHint'");
        view = finder.findRequiredView(source, R.id.join_status, "field 'joinStatus'");
        target.joinStatus = finder.castView(view, R.id.join_status, "field 'joinStatus'");
        // planPro is declared as a plain View, so the found view is stored directly without a
        // cast.
        view = finder.findRequiredView(source, R.id.plan_pro, "field 'planPro'");
        target.planPro = view;
        view = finder.findRequiredView(source, R.id.new_icon, "field 'newIcon'");
        target.newIcon = finder.castView(view, R.id.new_icon, "field 'newIcon'");
        // generalTrainLayout holds the full-width plan card; the adapter shows it for plan rows
        // and hides it for pair rows.
        view = finder.findRequiredView(source, R.id.general_train_layout, "field 'generalTrainLayout'");
        target.generalTrainLayout = finder.castView(view, R.id.general_train_layout, "field 'generalTrainLayout'");
        // The 01 group is the left cell of a two-plan row: image, name, summary text, participant
        // count, new badge and cell layout.
        view = finder.findRequiredView(source, R.id.single_train_image01, "field 'singleTrainImage01'");
        target.singleTrainImage01 = finder.castView(view, R.id.single_train_image01, "field 'singleTrainImage01'");
        view = finder.findRequiredView(source, R.id.single_train_name01, "field 'singleTrainName01'");
        target.singleTrainName01 = finder.castView(view, R.id.single_train_name01, "field 'singleTrainName01'");
        view = finder.findRequiredView(source, R.id.time_equipment_diff_hint01, "field 'timeEquipmentDiffHint01'");
        target.timeEquipmentDiffHint01 = finder.castView(view, R.id.time_equipment_diff_hint01, "field 'timeEquipmentDiffHint01'");
        view = finder.findRequiredView(source, R.id.single_join_number01, "field 'singleJoinNumber01'");
        target.singleJoinNumber01 = finder.castView(view, R.id.single_join_number01, "field 'singleJoinNumber01'");
        view = finder.findRequiredView(source, R.id.single_new_icon01, "field 'singleNewIcon01'");
        target.singleNewIcon01 = finder.castView(view, R.id.single_new_icon01, "field 'singleNewIcon01'");
        view = finder.findRequiredView(source, R.id.single_train_layout01, "field 'singleTrainLayout01'");
        target.singleTrainLayout01 = finder.castView(view, R.id.single_train_layout01, "field 'singleTrainLayout01'");
        // The 02 group mirrors the 01 group for the right cell; the adapter fills its text only
        // when a pair has a second plan.
        view = finder.findRequiredView(source, R.id.single_train_image02, "field 'singleTrainImage02'");
        target.singleTrainImage02 = finder.castView(view, R.id.single_train_image02, "field 'singleTrainImage02'");
        view = finder.findRequiredView(source, R.id.single_train_name02, "field 'singleTrainName02'");
        target.singleTrainName02 = finder.castView(view, R.id.single_train_name02, "field 'singleTrainName02'");
        view = finder.findRequiredView(source, R.id.time_equipment_diff_hint02, "field 'timeEquipmentDiffHint02'");
        target.timeEquipmentDiffHint02 = finder.castView(view, R.id.time_equipment_diff_hint02, "field 'timeEquipmentDiffHint02'");
        view = finder.findRequiredView(source, R.id.single_join_number02, "field 'singleJoinNumber02'");
        target.singleJoinNumber02 = finder.castView(view, R.id.single_join_number02, "field 'singleJoinNumber02'");
        view = finder.findRequiredView(source, R.id.single_new_icon02, "field 'singleNewIcon02'");
        target.singleNewIcon02 = finder.castView(view, R.id.single_new_icon02, "field 'singleNewIcon02'");
        view = finder.findRequiredView(source, R.id.single_train_layout02, "field 'singleTrainLayout02'");
        target.singleTrainLayout02 = finder.castView(view, R.id.single_train_layout02, "field 'singleTrainLayout02'");
        // singleTrainLayout wraps both cells; the adapter sets its bottom margin per position.
        view = finder.findRequiredView(source, R.id.single_train_layout, "field 'singleTrainLayout'");
        target.singleTrainLayout = finder.castView(view, R.id.single_train_layout, "field 'singleTrainLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recomHint = null;
        target.trainImage = null;
        target.joinNumber = null;
        target.timeEquipment = null;
        target.trainName = null;
        target.diffHint = null;
        target.joinStatus = null;
        target.planPro = null;
        target.newIcon = null;
        target.generalTrainLayout = null;
        target.singleTrainImage01 = null;
        target.singleTrainName01 = null;
        target.timeEquipmentDiffHint01 = null;
        target.singleJoinNumber01 = null;
        target.singleNewIcon01 = null;
        target.singleTrainLayout01 = null;
        target.singleTrainImage02 = null;
        target.singleTrainName02 = null;
        target.timeEquipmentDiffHint02 = null;
        target.singleJoinNumber02 = null;
        target.singleNewIcon02 = null;
        target.singleTrainLayout02 = null;
        target.singleTrainLayout = null;
    }
}
