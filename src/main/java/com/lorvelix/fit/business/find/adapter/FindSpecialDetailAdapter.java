/*
 * Binds one course per row through SinglePlanTrainView, then shows or hides a countdown and the
 * split line below the row.
 */
package com.lorvelix.fit.business.find.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 专区详情的课程行。限时课程（restTime 为 elapsedRealtime 上的截止时间）显示倒计时，
 * 结束时交给 countdownEndListener，倒计时的 tag 是课程 id。
 */
public class FindSpecialDetailAdapter extends SuperAdapter<PlanModel> {

    /**
     * Shared by every row's countdown, so a single listener hears each course's end.
     */
    private final CountdownView.OnCountdownEndListener countdownEndListener;

    public FindSpecialDetailAdapter(Context context, List<PlanModel> items, int layoutResId, CountdownView.OnCountdownEndListener countdownEndListener) {
        super(context, items, layoutResId);
        this.countdownEndListener = countdownEndListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PlanModel item) {
        SinglePlanTrainView trainView = holder.findViewById(R.id.single_train_layout);
        trainView.initView(item, 0);
        CountdownView countdownView = holder.findViewById(R.id.special_countdown);
        // The row may be reused from another course, so any countdown still running on it is
        // stopped before the new state is set.
        countdownView.stop();
        // rest is in milliseconds. An empty restTime gives 0, and a past deadline gives a negative
        // value; both hide the countdown. Example: restTime 900000 with elapsedRealtime 840000
        // leaves 60000 ms to count down.
        long rest = StringUtils.isNull(item.restTime) ? 0 : Long.parseLong(item.restTime) - SystemClock.elapsedRealtime();
        if (rest > 0) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setTag(item.planId);
            countdownView.setOnCountdownEndListener(countdownEndListener);
            countdownView.start(rest);
        } else {
            countdownView.setVisibility(View.GONE);
        }
        // The last row has no split line under it.
        holder.findViewById(R.id.split_line).setVisibility(layoutPosition == getCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
