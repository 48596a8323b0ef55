/*
 * Lists every training session grouped by month in a RecyclerView, loaded once with
 * getMonthTrainRecord while a loader animation runs. A success builds a new adapter over the
 * reply's trainList. When a month was passed in, the list scrolls to the first entry whose
 * moveTime equals it.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.TrainRecordListAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 全部训练记录: every session by month (getMonthTrainRecord). "view_all_train_monthtime" (from the
 * month page) scrolls to that month's sessions.
 */
public class TrainRecordsAllActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LottieAnimationView loader_icon;
    /**
     * May be absent, in which case the list stays at the top.
     */
    private String monthTime;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train_records_all_activity);
        monthTime = getIntent().getStringExtra("view_all_train_monthtime");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loader_icon = findViewById(R.id.loader_icon);
        findViewById(R.id.train_records_back).setOnClickListener(new FitAction(this));
        AnimationUtil.showLoadingUI(loader_icon);
        new MinePresenterImpl(this).getMonthTrainRecord(this, new RequestModel());
    }

    @Override
    public <T> void getDataSuccess(T one) {
        // Closed before the type check so that any reply ends the loading animation.
        AnimationUtil.closeInitLoadingUI(loader_icon);
        if (!(one instanceof TrainRec_BaseReformer)) return;
        TrainRec_BaseReformer reformer = (TrainRec_BaseReformer) one;
        // A new adapter is built for each delivery and replaces the previous one.
        TrainRecordListAdapter adapter = new TrainRecordListAdapter(reformer.trainList, this);
        recyclerView.setAdapter(adapter);
        if (!StringUtils.isNull(monthTime)) {
            for (int i = 0; i < reformer.trainList.size(); i++) {
                // Stops at the first match; if no entry matches, the list stays at the top.
                if (monthTime.equals(reformer.trainList.get(i).moveTime)) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        // On failure only the loader closes, so the list stays empty.
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.train_records_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }
}
