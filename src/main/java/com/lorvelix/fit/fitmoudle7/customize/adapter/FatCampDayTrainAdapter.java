/*
 * Lists one camp day's training blocks through SuperAdapter, one row per EnttrainPlanData, with
 * one course view per EntdayPlanData inside each row. The constructor takes the day's lstTrainPlan
 * from the reformer at dayIndex. onBind rebuilds a block's course views on every bind and sends
 * taps to FitJumpImpl.fatCampJumpCourseDetail with the camp's loseFatId and the day's weekId.
 */
package com.lorvelix.fit.fitmoudle7.customize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.EntdayPlanData;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EnttrainPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.LoseFatPlanReformer;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;

/**
 * A camp day's training blocks (one row each, listing its courses). A day that is not a
 * training day holds a single empty block, shown as a rest day. Tapping a course opens its
 * details through FitJumpImpl.fatCampJumpCourseDetail.
 */
public class FatCampDayTrainAdapter extends SuperAdapter<EnttrainPlanData> {
    private final LoseFatPlanReformer loseFatPlanReformer;
    private final int dayIndex;

    public FatCampDayTrainAdapter(Context context, int layoutResId, LoseFatPlanReformer loseFatPlanReformer, int dayIndex) {
        // The list is copied into a new ArrayList, so later changes to the reformer's list do not
        // reach the adapter; a null list becomes empty, giving no rows at all.
        super(context, new ArrayList<>(loseFatPlanReformer.lstLoseFatPlan.get(dayIndex).lstTrainPlan == null
                ? new ArrayList<>() : loseFatPlanReformer.lstLoseFatPlan.get(dayIndex).lstTrainPlan), layoutResId);
        this.loseFatPlanReformer = loseFatPlanReformer;
        this.dayIndex = dayIndex;
    }

    /**
     * Read from the reformer on each call rather than stored, so it reflects whatever the reformer
     * holds at dayIndex at that moment.
     */
    public EntloseFatPlanData getEntloseFatPlanData() {
        return loseFatPlanReformer.lstLoseFatPlan.get(dayIndex);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EnttrainPlanData item) {
        TextView title = holder.findViewById(R.id.train_title);
        LinearLayout courses = holder.findViewById(R.id.course_layout);
        // Row views are recycled, so the previous block's course views are removed first.
        courses.removeAllViews();
        // A block with a null or empty course list gets only the rest-day title.
        boolean restDay = item.lstDayPlan == null || item.lstDayPlan.isEmpty();
        title.setText(restDay ? getContext().getString(R.string.model7_rest_day) : item.trainName);
        if (restDay) return;
        EntloseFatPlanData day = getEntloseFatPlanData();
        for (EntdayPlanData plan : item.lstDayPlan) {
            // Inflated without a parent, so the LinearLayout supplies default layout params in
            // addView.
            View row = View.inflate(getContext(), R.layout.custom_day_course_item, null);
            ((TextView) row.findViewById(R.id.course_name)).setText(plan.planName);
            ((TextView) row.findViewById(R.id.course_info)).setText(plan.planDuration);
            row.findViewById(R.id.course_done).setVisibility("2".equals(plan.stateCode) ? View.VISIBLE : View.GONE);
            GlideUtils.loadImgByDefault(plan.imageURL, R.mipmap.img_default, (ImageView) row.findViewById(R.id.course_img));
            // The lambda captures this course and the day, so each row opens its own course.
            row.setOnClickListener(v -> FitJumpImpl.getInstance().fatCampJumpCourseDetail(getContext(),
                    loseFatPlanReformer.entLoseFatData.loseFatId, plan.customDetailId, plan.planId, day.weekId, "",
                    plan.trainableDay, true, false, false));
            courses.addView(row);
        }
    }
}
