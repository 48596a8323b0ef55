/*
 * Collects height, weight and target weight, checks them against fixed ranges and sends them with
 * updateUserInfo. The entered weight is sent as the current and the initial weight. On a "Y" reply
 * the same values are copied into the shared user model, and a weight record dated now is added to
 * the device's store. The weight page then opens and this form closes. Any other reply type is
 * ignored, and a failure closes the dialog and shows a toast.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 完善初始信息: a user with no starting weight gives height, weight and target weight once
 * (updateUserInfo); that weight is the starting weight, recorded for today, and the weight page
 * opens.
 */
public class PerfectInfoFirstActivity extends BaseActivity {
    private EditText heightEdit, weightEdit, targetEdit;
    /**
     * Kept from the click so getDataSuccess copies into the user the values that were actually
     * sent, not what the fields hold later.
     */
    private RequestModel requestModel;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.perfect_info_first_activity);
        dialog = new DialogManager();
        heightEdit = findViewById(R.id.perfect_info_height);
        weightEdit = findViewById(R.id.perfect_info_weight);
        targetEdit = findViewById(R.id.perfect_info_target);
        if (BaseApplication.userModel != null) {
            heightEdit.setText(BaseApplication.userModel.height);
            // Only height and target weight are prefilled from the user; weight is left for the
            // user to enter.
            targetEdit.setText(BaseApplication.userModel.targetWeight);
        }
        findViewById(R.id.perfect_info_next).setOnClickListener(new FitAction(this));
        findViewById(R.id.perfect_info_back).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.perfect_info_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return;
        }
        int height = StringUtils.string2Int(heightEdit.getText().toString());
        float weight = StringUtils.string2Float(weightEdit.getText().toString());
        float target = StringUtils.string2Float(targetEdit.getText().toString());
        // the same ranges as the weight and height rulers
        if (height < 100 || height > 250 || weight < 30 || weight > 150 || target < 30 || target > 150) {
            Toast.makeText(this, R.string.model10_perfect_info_range, Toast.LENGTH_SHORT).show();
            return;
        }
        // Weight and target go out as a float's string, so "70" becomes "70.0" and "65.5" stays
        // "65.5"; height is an int, e.g. "175".
        requestModel = new RequestModel();
        requestModel.height = String.valueOf(height);
        requestModel.weight = String.valueOf(weight);
        requestModel.currentWeight = requestModel.weight;
        requestModel.initialWeight = requestModel.weight;
        requestModel.targetWeight = String.valueOf(target);
        // Closed in both getDataSuccess and getDataFail.
        dialog.createProgressDialog(this, getString(R.string.common_001));
        MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(requestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        // Only the reply "Y" counts as success; any other value is ignored here.
        if (!"Y".equals(one)) return;
        dialog.closeDialog();
        if (BaseApplication.userModel != null) {
            BaseApplication.userModel.height = requestModel.height;
            BaseApplication.userModel.weight = requestModel.weight;
            BaseApplication.userModel.currentWeight = requestModel.weight;
            BaseApplication.userModel.initialWeight = requestModel.weight;
            // The starting weight is dated now, matching the record added below.
            BaseApplication.userModel.initialWeightDate = DateUtils.getCurDateTime01();
            BaseApplication.userModel.targetWeight = requestModel.targetWeight;
        }
        WeightModel2 weightModel = new WeightModel2();
        weightModel.girthType = "0";
        weightModel.weight = requestModel.weight;
        weightModel.recordDate = DateUtils.getCurDateTime01();
        weightModel.setDMY(weightModel.recordDate);
        // The record goes into the device's store through WeightCommender, so the weight page
        // opened next has an entry for today.
        WeightCommender.getInstance().addWeight(weightModel);
        startActivity(new Intent(this, Mine02WeightActivity.class));
        // Finishing after starting the weight page keeps back navigation from returning to this
        // form.
        finish();
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public <T> void getDataFail(T one) {
        dialog.closeDialog();
        // A null failure shows the fixed message; anything else is shown through String.valueOf.
        Toast.makeText(this, one == null ? getString(R.string.model10_perfect_info_fail) : String.valueOf(one), Toast.LENGTH_SHORT).show();
    }
}
