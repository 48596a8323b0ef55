/*
 * Shows one earlier plan. Its id comes from the "his_click_customId" extra and is sent in a
 * RequestModel to CustomPresenterImpl.getCusHistoryDet. On success, the CustomizeReformer's
 * entCusData fills the name, a formatted summary line built from four of its counts, and the exit
 * comment. lstCusWeek becomes one TextView row per week inside week_layout.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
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

/**
 * One earlier monthly plan (extra "his_click_customId"): its totals and how each week went
 * (getCusHistoryDet).
 */
public class TrainCustomHistoryDetActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.custom_history_det_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model7_history_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        RequestModel requestModel = new RequestModel();
        // A missing extra leaves customId null, and the request is still sent.
        requestModel.customId = getIntent().getStringExtra("his_click_customId");
        new CustomPresenterImpl(this).getCusHistoryDet(requestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);
        // Success callbacks carrying any other reformer type are ignored.
        if (!(reformer instanceof CustomizeReformer)) return;
        CustomizeReformer customizeReformer = (CustomizeReformer) reformer;
        // entCusData and lstCusWeek are read without null checks, so a successful reply must carry
        // both.
        CustomizeModel.CustomDataEntity plan = customizeReformer.entCusData;
        ((TextView) findViewById(R.id.history_name)).setText(plan.curriculumName);
        ((TextView) findViewById(R.id.history_info)).setText(getString(R.string.model7_history_info,
                plan.customDays, plan.finishNum, plan.trainNum, plan.calorie));
        ((TextView) findViewById(R.id.history_exit)).setText(plan.exitComment);
        LinearLayout weeks = findViewById(R.id.week_layout);
        // Rows are cleared first, so a second success callback replaces the weeks instead of
        // appending to them.
        weeks.removeAllViews();
        for (CustomizeModel.CustomDataEntity week : customizeReformer.lstCusWeek) {
            TextView row = new TextView(this);
            // setPadding takes pixels: 16 above and 16 below each row, none at the sides.
            row.setPadding(0, 16, 0, 16);
            row.setText(getString(R.string.model7_history_week, week.noWeek, week.curriculumDate, week.finishNum, week.trainNum));
            weeks.addView(row);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        ToastUtils.makeToast(this, String.valueOf(errMsg));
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
