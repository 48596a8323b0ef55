/*
 * Shows the previewed month plan and submits the questionnaire answers on confirm. initLayout
 * reads two serializable extras. The first is the answers ("custom_info_entity"), replaced by an
 * empty entity when absent. The second is the preview reformer, whose header fields and calendar
 * are each filled only when present. Confirming copies the answers into a RequestModel for
 * CustomPresenterImpl.finishCusPlan. A NoResultReformer answer refreshes the user info, tells
 * other screens through EventBus and closes this one.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizedCalendarView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The end of the questionnaire: the month that getMonthCusPrev worked out from the answers
 * (extra "preview_data_customizereformer"), with its name, days, calories and calendar. Confirming
 * submits the answers (finishCusPlan); the questionnaire screens then close and the Plan tab
 * shows the new plan.
 */
public class Train11CustomizedPreviewActivity extends BaseActivity {
    private TrainCustomInfoEntity customInfoEntity;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train11_preview_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model7_preview_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        // An empty entity keeps fitOnClick from failing on null; its getters then give whatever an
        // unset entity holds.
        if (customInfoEntity == null) customInfoEntity = new TrainCustomInfoEntity();
        CustomizeReformer reformer = (CustomizeReformer) getIntent().getSerializableExtra("preview_data_customizereformer");
        // The name, days, training count and calories need entCusData; each part can be missing
        // without hiding the other.
        if (reformer != null && reformer.entCusData != null) {
            ((TextView) findViewById(R.id.preview_name)).setText(reformer.entCusData.curriculumName);
            ((TextView) findViewById(R.id.preview_info)).setText(getString(R.string.model7_preview_info,
                    reformer.entCusData.customDays, reformer.entCusData.trainNum, reformer.entCusData.calorie));
        }
        // The calendar is filled on its own, only when the month list arrived.
        if (reformer != null && reformer.lstMonthCus != null) {
            ((CustomizedCalendarView) findViewById(R.id.preview_calendar)).setCustomizedPreviewReformer(reformer);
        }
        findViewById(R.id.confirm_btn).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        if (v.getId() == R.id.confirm_btn) {
            RequestModel requestModel = new RequestModel();
            // Each answer maps to one request field: goal, difficulty, parts, frequency, start
            // time and selected days, then height, weight, bmi and fat.
            requestModel.targetCode = customInfoEntity.getFitGoal();
            requestModel.difficultCode = customInfoEntity.getTriandifficult();
            requestModel.positionCode = customInfoEntity.getParts();
            requestModel.frequencyCode = customInfoEntity.getFitTime();
            requestModel.startTime = customInfoEntity.getStartTime();
            requestModel.frequencyDate = customInfoEntity.getSelectDay();
            requestModel.height = customInfoEntity.getHeight();
            requestModel.weight = customInfoEntity.getWeight();
            requestModel.bmi = customInfoEntity.getBmi();
            requestModel.fat = customInfoEntity.getFat();
            // The presenter answers through this screen's getDataSuccess or getDataFail.
            new CustomPresenterImpl(this).finishCusPlan(requestModel, this);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);
        if (reformer instanceof NoResultReformer) {
            // the trial makes the user a member: the user info is asked again, past its cached answer
            FitCacheStoreUtils.setApiCacheInvalid("/SFitWeb/sfit/getUserInfo");
            MiddleManager.getInstance().getMinePresenterImpl(null).getUserInfo(this);
            // "finish.custom" closes the other questionnaire screens, and "refresh.customized"
            // makes the Plan tab reload; this page then closes itself.
            EventBus.getDefault().post("finish.custom");
            EventBus.getDefault().post("refresh.customized");
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        // A failure leaves the page open so confirm can be pressed again; a null message shows as
        // "null".
        ToastUtils.makeToast(this, String.valueOf(errMsg));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The back arrow leaves without submitting, using the return animation.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
