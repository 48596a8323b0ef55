/*
 * Lays out one category's courses over a list of placeholder strings. The strings only set the row
 * count. Each row's content comes from planList for the first planList.size() positions and from
 * dataList for the rest. Pages are opened by class name, and the two lists are swapped through
 * setters that do not notify the list. The placeholder list must hold planList.size() +
 * dataList.size() items for every position to find a course.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.PlanTrainUnJoinView;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle8.R;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of one category: first its multi-day plans, then its single courses (one
 * placeholder item per row). A plan opens its day list, a single course its details.
 */
public class Find02CourseCategoryAdapter extends SuperAdapter<String> {

    /**
     * Passed to Intent.setClassName, so they must match the activities' real class names for the
     * pages to start.
     */
    private static final String FIND03 = "com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity";
    private static final String FIND04 = "com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity";
    private final CountdownView.OnCountdownEndListener countdownEndListener;
    /**
     * Starts empty, so until setPlanList is called every position is read from dataList.
     */
    private ArrayList<PlanModel> planList = new ArrayList<>();
    private ArrayList<PlanModel> dataList = new ArrayList<>();

    public Find02CourseCategoryAdapter(Context context, CountdownView.OnCountdownEndListener countdownEndListener, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
        this.countdownEndListener = countdownEndListener;
    }

    public void setPlanList(ArrayList<PlanModel> planList) {
        this.planList = planList;
    }

    public void setDataList(ArrayList<PlanModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        final boolean isPlan = layoutPosition < planList.size();
        // Example: with 3 plans, position 4 reads dataList.get(1).
        final PlanModel plan = isPlan ? planList.get(layoutPosition) : dataList.get(layoutPosition - planList.size());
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
                Intent intent = new Intent().setClassName(getContext(), isPlan ? FIND03 : FIND04);
                // Same extras as the other course lists: single.type "0" only for a single course,
                // and plan.id always.
                if (!isPlan) intent.putExtra("single.type", "0");
                intent.putExtra("plan.id", plan.planId);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            }
        });
    }
}
