package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.View;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle8.R;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * The days of a multi-day plan before (or after) the user takes it: a title row with the number
 * of days (item 0 is blank), then one row per day with its name and figures; the days the user
 * finished carry the finished mark.
 */
public class Find03NotAttendPlanTrainInfoAdapter extends SuperAdapter<PlanModel> {

    private final PlanReformer planReformer;
    private String planStateCode;

    public Find03NotAttendPlanTrainInfoAdapter(Context context, List<PlanModel> items, int layoutResId, PlanReformer planReformer) {
        super(context, items, layoutResId);
        this.planReformer = planReformer;
    }

    public void setPlanStateCode(String planStateCode) {
        this.planStateCode = planStateCode;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PlanModel item) {
        // layoutPosition counts the header: item 0 stands at 1.
        boolean isTitle = layoutPosition == 1;
        holder.setVisibility(R.id.course_list_title, isTitle ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.course_item_layout, isTitle ? View.GONE : View.VISIBLE);
        if (isTitle) {
            holder.setText(R.id.course_list_title, mContext.getString(R.string.model8_plan_days, getCount() - 1));
            return;
        }
        holder.setText(R.id.course_index, mContext.getString(R.string.model8_plan_day_index, item.strCurIndex));
        holder.setText(R.id.course_name, item.planName);
        holder.setText(R.id.course_desc, item.courseInfo);
        holder.setText(R.id.course_state, "2".equals(planStateCode) || "1".equals(item.planStateCode) ? item.planState : "");
    }
}
