/*
 * Collects a reason for leaving the customized plan and sends it with
 * CustomPresenterImpl.exitMonthCus. fitOnClick picks the reason: typed text first, otherwise the
 * checked radio button. A NoResultReformer answer posts "refresh.customized" on EventBus and
 * closes the page. A failure only shows a toast and leaves the page open for another try.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Leaves the customized plan: the user picks a reason (or writes one) and exitMonthCus ends the
 * month's plan; the Plan tab then shows the intro again.
 */
public class ExitReasonActivity extends BaseActivity {
    private RadioGroup reason_group;
    private EditText reason_edit;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.exit_reason_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model7_exit_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        reason_group = findViewById(R.id.reason_group);
        reason_edit = findViewById(R.id.reason_edit);
        findViewById(R.id.confirm_exit).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        // The base handler runs first for every click; only the confirm button goes further.
        super.fitOnClick(v);
        if (v.getId() != R.id.confirm_exit) return;
        // Typed text wins. The radio label is used only when the box is empty after trimming and a
        // button is checked (-1 means none is).
        String reason = reason_edit.getText().toString().trim();
        int checked = reason_group.getCheckedRadioButtonId();
        if (StringUtils.isNull(reason) && checked != -1) {
            reason = ((android.widget.RadioButton) findViewById(checked)).getText().toString();
        }
        // With neither a typed nor a checked reason, no request is sent and the user is asked for
        // one.
        if (StringUtils.isNull(reason)) {
            ToastUtils.makeToast(this, getString(R.string.model7_exit_no_reason));
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.exitComment = reason;
        new CustomPresenterImpl(this).exitMonthCus(requestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Any other answer type goes only to the base class, and the page stays open.
        super.getDataSuccess(reformer);
        if (reformer instanceof NoResultReformer) {
            // Posted before finishing, so the screens listening for it reload the plan state.
            EventBus.getDefault().post("refresh.customized");
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        // String.valueOf turns a null message into the text "null" instead of throwing.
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
