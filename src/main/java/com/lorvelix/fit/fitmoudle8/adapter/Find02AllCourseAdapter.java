/*
 * Feeds a course list where position decides the row style. Positions below planCount show the
 * plan view and open the day-list page. The rest show the single-course view and open the details
 * page with single.type "0". Both pages get the course's id as plan.id, and the optional
 * search-words listener runs before the page starts. planCount is fixed at construction, so a list
 * swapped in through setDataList must keep the same number of plans at its front.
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
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * A list of courses (ListView): the first planCount entries are multi-day plans, the rest single
 * courses. A plan opens its day list, a course its details; a search page is told first, to keep
 * the words searched.
 */
public class Find02AllCourseAdapter extends SuperAdapter<PlanModel> {

    public interface OnSaveSearchWordsListener {
        void onSaveSearchWords();
    }

    private final int planCount;
    private final OnSaveSearchWordsListener saveSearchWordsListener;

    public Find02AllCourseAdapter(Context context, CountdownView.OnCountdownEndListener countdownEndListener, List<PlanModel> items, int planCount, OnSaveSearchWordsListener saveSearchWordsListener) {
        super(context, items, R.layout.find02_course_category_item);
        this.planCount = planCount;
        this.saveSearchWordsListener = saveSearchWordsListener;
    }

    /**
     * Replaces the backing list without notifying it, so the caller must refresh the view
     * afterwards.
     */
    public void setDataList(List<PlanModel> dataList) {
        mList = dataList;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final PlanModel item) {
        // Example: with planCount 2, positions 0 and 1 are plans and position 2 is the first
        // single course.
        final boolean isPlan = layoutPosition < planCount;
        PlanTrainUnJoinView planView = holder.findViewById(R.id.course_info);
        SinglePlanTrainView singleView = holder.findViewById(R.id.single_course_info);
        // Both views live in every row and rows are reused, so each bind sets both visibilities,
        // not just the one shown.
        planView.setVisibility(isPlan ? View.VISIBLE : View.GONE);
        singleView.setVisibility(isPlan ? View.GONE : View.VISIBLE);
        if (isPlan) planView.initView(item);
        else singleView.initView(item, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the new page starts, so the words are saved while this page is still
                // current.
                if (saveSearchWordsListener != null) saveSearchWordsListener.onSaveSearchWords();
                Intent intent = new Intent(mContext, isPlan ? Find03GenTrainListActivity.class : Find04GenTrainInfoActivity.class);
                if (!isPlan) intent.putExtra("single.type", "0");
                intent.putExtra("plan.id", item.planId);
                mContext.startActivity(intent);
                // The page-change animation is applied right after startActivity.
                AnimationUtil.pageJumpAnim(mContext, 0);
            }
        });
    }
}
