/*
 * Switches between day, week, month and total training pages in one container. Pages are built
 * lazily and kept in an array indexed like the tabs. Only the user's totals are asked for first,
 * and that reply decides isNoRecord. Every page is shown through showPage, which builds the page
 * if needed, swaps it into the container, marks its tab and calls initView unless there are no
 * records. An entry to workouts not yet sent shows only while local records exist.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_DayView;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_MonthView;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_TotalView;
import com.lorvelix.fit.fitmoudle10.organize.widget.train_record.TrainRecord_WeekView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.Arrays;

/**
 * 训练记录: day, week, month and total pages ("current.page.index" 0..3 opens one). The user's
 * totals are asked first: with no training at all each page shows the no-record view.
 */
public class TrainRecordsActivity extends BaseActivity {
    /** no training recorded at all: the pages show TrainRecordNoDataView */
    public boolean isNoRecord;
    /**
     * Read from "current.page.index" (default 0) and moved by showPage; it must stay within 0..3
     * to index pages.
     */
    private int currentIndex;
    /**
     * One slot per tab, filled on first showPage and reused after that, so a page keeps its view
     * when the user switches tabs.
     */
    private final BaseNavView[] pages = new BaseNavView[4];
    /**
     * Ordered day, week, month, total to match the page indexes 0..3 that fitOnClick and showPage
     * rely on.
     */
    private TextView[] tabs;
    private FrameLayout container;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train_records_activity);
        currentIndex = getIntent().getIntExtra("current.page.index", 0);
        container = findViewById(R.id.train_records_container);
        tabs = new TextView[]{findViewById(R.id.train_records_day), findViewById(R.id.train_records_week),
                findViewById(R.id.train_records_month), findViewById(R.id.train_records_total)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(new FitAction(this));
        }
        findViewById(R.id.train_records_back).setOnClickListener(new FitAction(this));
        findViewById(R.id.train_records_not_punch).setOnClickListener(new FitAction(this));
        // Only the totals are fetched here; no page is shown until this replies.
        new MinePresenterImpl(this).getTrainDataTotal(this, new RequestModel());
    }

    /**
     * Workouts kept on the phone when their upload failed (the tabs' red dots tell of them) lead
     * on to the unsent records.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from Mine03NotPunchActivity after the local
        // records are gone hides the entry.
        findViewById(R.id.train_records_not_punch).setVisibility(SharePreferenceUtils2.getAllLocalTrainDataPlanReformer().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (one instanceof TrainRec_BaseReformer) {
            TrainRec_BaseReformer reformer = (TrainRec_BaseReformer) one;
            // E.g. trainNums "0" or a missing entTrainData gives true.
            isNoRecord = reformer.entTrainData == null || StringUtils.string2Int(reformer.entTrainData.trainNums) == 0;
            // pages opened from a tab before the totals came were built as if there were records
            if (isNoRecord) Arrays.fill(pages, null);
            // A page already built by a tab click before this reply stays as it is, unless the
            // fill above cleared it.
            if (pages[currentIndex] == null) showPage(currentIndex);
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        // The pages ask again themselves and show the no-network view.
        if (pages[currentIndex] == null) showPage(currentIndex);
    }

    private void showPage(int index) {
        currentIndex = index;
        // The default branch covers index 3.
        if (pages[index] == null) {
            switch (index) {
                case 0:
                    pages[index] = new TrainRecord_DayView(this);
                    break;
                case 1:
                    pages[index] = new TrainRecord_WeekView(this, null);
                    break;
                case 2:
                    pages[index] = new TrainRecord_MonthView(this);
                    break;
                default:
                    pages[index] = new TrainRecord_TotalView(this);
            }
        }
        // The container holds only one page at a time.
        container.removeAllViews();
        container.addView(pages[index]);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // With no records the page is only added, not initialised.
        if (isNoRecord) return;
        // initView runs on every showPage, so switching back to a tab refreshes that page.
        if (pages[index] instanceof TrainRecord_DayView) ((TrainRecord_DayView) pages[index]).initView();
        else if (pages[index] instanceof TrainRecord_WeekView) ((TrainRecord_WeekView) pages[index]).initView();
        else if (pages[index] instanceof TrainRecord_MonthView) ((TrainRecord_MonthView) pages[index]).initView();
        else ((TrainRecord_TotalView) pages[index]).initView();
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.train_records_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.train_records_not_punch) {
            startActivity(new Intent(this, Mine03NotPunchActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (id == R.id.start_train_now || id == R.id.train_rec_noTrain_startTrain) {
            // 立即开始训练: the Find tab's courses
            FitJumpImpl.getInstance().jumpNavMainActivity(this, "0");
            // Finishing after the jump keeps back navigation from returning to the records.
            finish();
        } else {
            for (int i = 0; i < tabs.length; i++) {
                // Tabs are matched by reference, and the match's position is the page index.
                if (tabs[i] == v) showPage(i);
            }
        }
    }
}
