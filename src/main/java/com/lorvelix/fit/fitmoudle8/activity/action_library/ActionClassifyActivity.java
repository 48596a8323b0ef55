/*
 * Shows the list of action categories and a bottom area whose state depends on the user's unlock
 * status. getDataSuccess waits until both an ActionClassifyReformer and a SystemTimeReformer are
 * held. It then runs checkActionState before setData, because setData copies the countdown text
 * that checkActionState writes. The unlock state comes from the VIP flag and from the category
 * endTime compared with the server time. Unlock events and VIP purchase events write the new state
 * and request the categories again.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.CustomTypefaceSpan;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.ActionClassifyAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.ActionClassifyReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionClassifyActivity extends BaseActivity {
    private RelativeLayout bottom_view,obtain_hint_view;
    private TextView countdown_hint_view;
    private RecyclerView recycler_view;
    private LottieAnimationView loader_icon;

    /**
     * Null until the first successful response. getDataFail and showSkeletonView use this to tell
     * the first load apart from a reload.
     */
    private ActionClassifyReformer actionClassifyReformer;
    /**
     * Kept across reloads. After an unlock or VIP reload, a new ActionClassifyReformer alone is
     * enough to rebuild the screen using this earlier server time.
     */
    private SystemTimeReformer systemTimeReformer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.action_classify_list);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        // Created here because the VipServiceEvent handler reopens this progress dialog and the
        // data callbacks close it.
        dialog = new DialogManager();
        // Registered before the first request is sent. The registration is released in onDestroy.
        EventBus.getDefault().register(this);
        bottom_view = findViewById(R.id.bottom_view);
        obtain_hint_view = findViewById(R.id.obtain_hint_view);
        countdown_hint_view = findViewById(R.id.countdown_hint_view);
        recycler_view = findViewById(R.id.recycler_view);
        RTextView btn_obtain = findViewById(R.id.btn_obtain);
        btn_obtain.setOnClickListener(new FitAction(this));
        toolbar.setTitle(getString(R.string.model8_001));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        this.setSupportActionBar(toolbar);
        this.applyImmersive(true, toolbar);
        loader_icon = findViewById(R.id.loader_icon);
        onRefreshTryAgain();
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof ActionClassifyReformer) {
            this.actionClassifyReformer = (ActionClassifyReformer) reformer;
        }
        if (reformer instanceof SystemTimeReformer) {
            this.systemTimeReformer = (SystemTimeReformer) reformer;
        }

        if (actionClassifyReformer != null && systemTimeReformer != null) {
            AnimationUtil.closeInitLoadingUI(loader_icon);
            if (dialog != null) {
                dialog.closeDialog();
            }
            // A retry that succeeds after a failure removes the no-network layout added in
            // getDataFail.
            hideNoNetworkLayout(null);
            checkActionState();
            setData();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        if (dialog != null) {
            dialog.closeDialog();
        }
        AnimationUtil.closeInitLoadingUI(loader_icon);
        // The no-network layout is shown only if no categories have loaded yet. A failed reload
        // leaves the current list in place.
        if (this.actionClassifyReformer == null) {
            addNoNetworkLayout(findViewById(R.id.root_layout));
        }
    }

    private void setData() {
        recycler_view.setVisibility(View.VISIBLE);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        ActionClassifyAdapter actionClassifyAdapter = new ActionClassifyAdapter(this, actionClassifyReformer.lstActClassifyInfo, R.layout.action_library_item_layout);
        // Passes true only while the server time is at or before endTime.
        actionClassifyAdapter.setNeedShowFlg(this.checkActionType());
        // Reads the text that checkActionState has just set, so the two calls must stay in this
        // order.
        actionClassifyAdapter.setStrCountDown(this.countdown_hint_view.getText().toString());
        actionClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos) {
                Intent intent = new Intent(ActionClassifyActivity.this, ActionScreenActivity.class);
                intent.putExtra("ACTION_NAME", actionClassifyReformer.lstActClassifyInfo.get(pos).actClassifyName);
                intent.putExtra("ACTION_ID", actionClassifyReformer.lstActClassifyInfo.get(pos).actClassifyId);
                // Sends "1" while the obtain hint is showing. That happens only for a non-VIP user
                // with no endTime.
                intent.putExtra("ACTION_TYPE", (obtain_hint_view.getVisibility() == View.VISIBLE) ? "1" : "0");
                ActionClassifyActivity.this.startActivity(intent);
                AnimationUtil.pageJumpAnim(ActionClassifyActivity.this, 0);
            }
        });
        recycler_view.setAdapter(actionClassifyAdapter);
    }

    private void checkActionState() {
        // VIP users see no bottom area. Otherwise an empty endTime means nothing is unlocked yet,
        // so the obtain bar is shown. Any other endTime leads to a countdown hint.
        if ("1".equals(BaseApplication.userModel.isVip)) {
            bottom_view.setVisibility(View.GONE);
            obtain_hint_view.setVisibility(View.GONE);
        } else if (StringUtils.isNull(this.actionClassifyReformer.endTime)) {
            bottom_view.setVisibility(View.VISIBLE);
            bottom_view.setBackgroundResource(R.color.color_1d2023);
            obtain_hint_view.setVisibility(View.VISIBLE);
            countdown_hint_view.setVisibility(View.GONE);
        } else {
            long startTimeStamp = Long.parseLong(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
            bottom_view.setVisibility(View.GONE);
            obtain_hint_view.setVisibility(View.GONE);
            countdown_hint_view.setVisibility(View.VISIBLE);
            bottom_view.setBackgroundResource(R.color.color_f7f7f7);

            // endTime is read as a timestamp number in the same units as the server time, and
            // dividing by 1000 and then 60 gives minutes. An endTime that has already passed gives
            // a negative value, which falls into the first branch.
            long diffTime = Long.parseLong(this.actionClassifyReformer.endTime) - startTimeStamp;
            long min = diffTime / 1000 / 60;
            String strContext;
            // Any time left of up to 60 minutes, including a few minutes or a negative value, is
            // shown as 1 hour.
            if (min <= 60) {//1小时以内
                strContext = String.format(getString(R.string.model8_002), "1");
            } else if (min < 24 * 60) {//一天以内
                // Whole hours are rounded down. For example, 90 minutes shows 1 hour and 1439
                // minutes shows 23.
                strContext = String.format(getString(R.string.model8_002), String.valueOf(min / 60));
            } else {//超过一天
                // Part of a day is rounded up. For example, 25 hours (90000000) gives 1500
                // minutes, so 1 day plus 1 makes 2 days. Exactly 48 hours divides evenly and shows
                // 2 days.
                boolean sameDay = (diffTime % (3600000L * 24) == 0);
                strContext = String.format(getString(R.string.model8_003), String.valueOf(sameDay ? min / 60 / 24 : min / 60 / 24 + 1));
            }
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9a9b9c));
            SpannableString spannableStr = new SpannableString(strContext);
            // The styling covers offset 6 up to the last space of the formatted string, so the
            // layout of the model8_002 and model8_003 strings decides the styled part. If the last
            // space comes before offset 6, setSpan throws.
            spannableStr.setSpan(redSpan, 6, strContext.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new AbsoluteSizeSpan(15,true), 6, strContext.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new CustomTypefaceSpan(TextUtils.getFontFaceImpact()), 6, strContext.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countdown_hint_view.setText(spannableStr);
            // Stores endTime so it can be read again by code that uses SharePreferenceUtils.
            SharePreferenceUtils.putActionUnlockTime(this, this.actionClassifyReformer.endTime);
        }
    }

    @Override
    public void onRefreshTryAgain() {
        new PresenterImpl(this).getActionClassify(this);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // The loading animation is shown only on the first load, so a reload keeps the current
        // list visible.
        if (this.actionClassifyReformer == null) {
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    private boolean checkActionType() {
        if (StringUtils.isNull(this.actionClassifyReformer.endTime)) {
            return false;
        } else {
            // Returns true while the server time is at or before endTime, which counts as still
            // unlocked.
            return Long.parseLong(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss")) <= Long.parseLong(this.actionClassifyReformer.endTime);
        }
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.btn_obtain) {
            startActivity(new Intent(this, ActionUnLockActivity.class));
            AnimationUtil.pageJumpAnim(ActionClassifyActivity.this, 0);
        }
        // super.fitOnClick is still called for every click, after the obtain button's navigation.
        super.fitOnClick(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu mMenu) {
        getMenuInflater().inflate(R.menu.menu_action_search, mMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The "1" passed here is the same value that the search screen receives every time it
            // is opened from this screen.
            FitJumpImpl.getInstance().jumpWholeSearchActivity(this, "1");
        } else if (item.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(UnLockActionEvent event) {
        // Ignored before the first load, because there is no reformer to store the new endTime in.
        if (this.actionClassifyReformer != null) {
            this.actionClassifyReformer.endTime = event.strEndTime;
            // The bottom bar is hidden at once. The reload then reaches getDataSuccess, and
            // checkActionState recomputes the hint from the stored endTime.
            SharePreferenceUtils.putActionUnlockTime(ActionClassifyActivity.this, this.actionClassifyReformer.endTime);
            bottom_view.setVisibility(View.GONE);
            new PresenterImpl(this).getActionClassify(this);
        }
    }

    @Subscribe
    public void onEventMainThread(VipServiceEvent vipServiceEvent) {
        if (vipServiceEvent == null) return;
        // Only a completed purchase, signalled by isPayVip "1", reloads the list. Any dialog that
        // is already open is closed first so that only one progress dialog is shown.
        if ("1".equals(vipServiceEvent.isPayVip)) {
            dialog.closeDialog();
            dialog.createProgressDialog(ActionClassifyActivity.this, getString(R.string.common_001));
            new PresenterImpl(ActionClassifyActivity.this).getActionClassify(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy, so no event handler runs once the activity
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
