/*
 * Binds related courses by turning each entity into a new PlanModel that the shared plan and
 * single-course views can show. A row counts as a plan when its entity is in planList, not by its
 * position, so plans can sit anywhere in the data list. Rows open the day-list page for plans and
 * the details page for single courses, passing the entity's planId. Both lists come in through
 * setters that do not notify the list.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.RelatedCoursesEntity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.PlanTrainUnJoinView;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses related to a course: its multi-day plans first, then single courses, in the rows
 * of a course category. A plan opens its day list, a single course its details.
 */
public class RelatedCourseAdapter extends SuperAdapter<RelatedCoursesEntity> {

    /**
     * Row type is decided by planList.contains, which relies on RelatedCoursesEntity's equals;
     * starts empty, so every row is a single course until setPlanList is called.
     */
    private ArrayList<RelatedCoursesEntity> planList = new ArrayList<>();

    public RelatedCourseAdapter(Context context, List<RelatedCoursesEntity> items, int layoutResId, Context page, CountdownView.OnCountdownEndListener countdownEndListener) {
        super(context, items, layoutResId);
    }

    public void setPlanList(ArrayList<RelatedCoursesEntity> planList) {
        this.planList = planList;
    }

    public void setDataList(ArrayList<RelatedCoursesEntity> dataList) {
        // Replaces the backing list without notifying it.
        mList = dataList;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final RelatedCoursesEntity item) {
        // A linear search of planList on every bind.
        final boolean isPlan = planList.contains(item);
        // A new model is built on each bind from the entity's display fields; nothing keeps it
        // once the views are set.
        PlanModel plan = new PlanModel();
        plan.planId = item.planId;
        plan.planName = item.planName;
        plan.planImageURL = item.imageURL;
        plan.planStateCode = item.stateCode;
        plan.isNewTag = item.isNewTag;
        plan.isUpdate = item.isUpdate;
        plan.energyFlag = item.energyFlag;
        plan.effectTime = item.effectTime;
        plan.restTime = item.restTime;
        plan.planNumberOfParticipants = item.numberOfParticipants;
        // Example: duration 20 and calorie 150 give "20" plus the unit string, then the calorie
        // format filled with 150, then the difficulty text, joined by " · ".
        plan.courseInfo = item.trainDuration + mContext.getString(R.string.common_013) + " · "
                + String.format(mContext.getString(R.string.common_167), item.calorie) + " · " + StringUtils.difficultyLevel(item.difficultyLevel);
        PlanTrainUnJoinView planView = holder.findViewById(R.id.course_info);
        SinglePlanTrainView singleView = holder.findViewById(R.id.single_course_info);
        // Rows are reused, so both views get their visibility on every bind.
        planView.setVisibility(isPlan ? View.VISIBLE : View.GONE);
        singleView.setVisibility(isPlan ? View.GONE : View.VISIBLE);
        if (isPlan) planView.initView(plan);
        else singleView.initView(plan, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, isPlan ? Find03GenTrainListActivity.class : Find04GenTrainInfoActivity.class);
                if (!isPlan) intent.putExtra("single.type", "0");
                // The id is taken from the entity itself; the built model holds the same value.
                intent.putExtra("plan.id", item.planId);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim(mContext, 0);
            }
        });
    }
}
