/*
 * Binds one group per list row. The group's name and introduction go into text views, and a course
 * row is inflated for each of its courses and added to the row's course layout. Each course row
 * gets a click that opens that course's details by id.
 */
package com.lorvelix.fit.business.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.GroupModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;

import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 专题训练的分组：每组的名称、介绍和组内课程；点一节课程打开它的详情
 */
public class Find02TrainCollectionAdapter extends BaseFitAdapter<GroupModel> {

    public Find02TrainCollectionAdapter(Context context, List<GroupModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GroupModel item) {
        holder.setText(R.id.group_name, item.groupName);
        holder.setText(R.id.group_desc, item.groupInstuduce);
        LinearLayout courseLayout = holder.findViewById(R.id.group_course_layout);
        // Rows are reused, so course rows left by the previous group are removed first; without
        // this they would pile up.
        courseLayout.removeAllViews();
        for (final PlanModel planModel : item.individualArray) {
            // Inflated without attaching so the layout parameters come from the parent; the row is
            // added below once it is filled.
            View row = LayoutInflater.from(mContext).inflate(R.layout.find02_train_collection_course, courseLayout, false);
            ImageUtils.loadSimpleDraweeView((SimpleDraweeView) row.findViewById(R.id.course_image), 1.5f, planModel.planImageURL);
            ((TextView) row.findViewById(R.id.course_name)).setText(planModel.planName);
            ((TextView) row.findViewById(R.id.course_summary)).setText(planModel.planSummary);
            // Each lambda captures its own final planModel, so a tap opens the course shown in
            // that row.
            row.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                intent.putExtra("single.type", "0");
                // single.type "0" and the plan id are the extras the details screen is opened with
                // here.
                intent.putExtra("plan.id", planModel.planId);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim(mContext, 0);
            });
            courseLayout.addView(row);
        }
    }
}
