/*
 * Shows one week's plan day by day. The toolbar title is the "custom_weekNo" extra, and the
 * "custom_weekId" extra goes in a RequestModel to CustomPresenterImpl.getWeekCusPlan. On success,
 * each entry of lstWeekPlan becomes a TextView row in week_layout with its date and either the
 * adjusted course name or the rest-day text. The done button and the toolbar's back arrow both
 * finish the page with the same animation.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * After the week's feedback: the next week (extras "custom_weekId", "custom_weekNo") as the
 * feedback adjusted it (getWeekCusPlan), one row a day.
 */
public class WeekDataInfoActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.week_data_info_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        // The title is the raw extra text, not a string resource; a missing extra leaves it null.
        toolbar.setTitle(getIntent().getStringExtra("custom_weekNo"));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        findViewById(R.id.done_btn).setOnClickListener(new FitAction(this));
        RequestModel requestModel = new RequestModel();
        requestModel.weekId = getIntent().getStringExtra("custom_weekId");
        new CustomPresenterImpl(this).getWeekCusPlan(requestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);
        // A null list returns before clearing and keeps any earlier rows; an empty list clears the
        // layout and adds nothing.
        if (!(reformer instanceof CustomizeReformer) || ((CustomizeReformer) reformer).lstWeekPlan == null) return;
        LinearLayout days = findViewById(R.id.week_layout);
        days.removeAllViews();
        for (CustomizeModel.CustomWeekEntity day : ((CustomizeReformer) reformer).lstWeekPlan) {
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            // Only isTrainDay equal to "1" shows adjustCourseName; any other value, null included,
            // shows the rest-day string.
            row.setText(getString(R.string.model7_week_day_row, day.curriculumDate, "1".equals(day.isTrainDay) ? day.adjustCourseName : getString(R.string.model7_rest_day)));
            days.addView(row);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        ToastUtils.makeToast(this, String.valueOf(errMsg));
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        // done_btn is the only id handled here, so other clicks reach only the base class.
        if (v.getId() == R.id.done_btn) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
