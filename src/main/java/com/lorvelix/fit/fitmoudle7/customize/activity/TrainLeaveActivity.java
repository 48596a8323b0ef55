/*
 * Lets the user pick a number of pause days and submit them for one week. maxDays comes from the
 * "PAUSE_TIME" string extra. The minus and add buttons move leaveDays within 1..maxDays, and
 * showDays mirrors the value on screen. Confirm sends the week id and the day count through
 * CustomPresenterImpl.phyPause. A NoResultReformer success posts the "refresh.customized" string
 * on the default EventBus and closes the page.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Pauses the customized plan for some days (1..PAUSE_TIME, the pause days left): phyPause for
 * the current week, then the plan page reloads.
 */
public class TrainLeaveActivity extends BaseActivity {
    /**
     * Intent extra key for the id of the week the pause applies to; it is read only when
     * confirming.
     */
    public static final String WEEKID = "week.id";
    /**
     * Starts at 1, the lower bound that the minus button keeps.
     */
    private int leaveDays = 1;
    private int maxDays;
    private TextView leave_days;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train_leave_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model7_leave_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        // This is the upper bound for leaveDays; a value of 0 or less means confirming is refused
        // below.
        maxDays = StringUtils.string2Int(getIntent().getStringExtra("PAUSE_TIME"));
        leave_days = findViewById(R.id.leave_days);
        ((TextView) findViewById(R.id.leave_hint)).setText(getString(R.string.model7_leave_hint, String.valueOf(maxDays)));
        findViewById(R.id.btn_minus).setOnClickListener(new FitAction(this));
        findViewById(R.id.btn_add).setOnClickListener(new FitAction(this));
        findViewById(R.id.confirm_leave).setOnClickListener(new FitAction(this));
        showDays();
    }

    private void showDays() {
        leave_days.setText(String.valueOf(leaveDays));
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        // The bounds are part of each condition, so a tap at a bound falls through the whole chain
        // and does nothing. For example, with maxDays 3 and leaveDays 3, add is ignored.
        if (v.getId() == R.id.btn_minus && leaveDays > 1) {
            leaveDays--;
            showDays();
        } else if (v.getId() == R.id.btn_add && leaveDays < maxDays) {
            leaveDays++;
            showDays();
        } else if (v.getId() == R.id.confirm_leave) {
            // The limit is checked at confirm time rather than on opening, so the page still opens
            // and confirming only shows a toast.
            if (maxDays <= 0) {
                ToastUtils.makeToast(this, getString(R.string.model7_leave_none));
                return;
            }
            RequestModel requestModel = new RequestModel();
            requestModel.weekId = getIntent().getStringExtra(WEEKID);
            // Sent as text, e.g. "2" after one tap on add.
            requestModel.pauseDay = String.valueOf(leaveDays);
            new CustomPresenterImpl(this).phyPause(requestModel, this);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);
        if (reformer instanceof NoResultReformer) {
            ToastUtils.makeToast(this, getString(R.string.model7_leave_success));
            // Listeners for this string on the default bus can reload the plan; it is posted
            // before the page finishes.
            EventBus.getDefault().post("refresh.customized");
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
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
