/*
 * Shows the current user's own challenges in a MineChallengesItemView, loading them once at setup.
 * It listens on EventBus for string events in the same way as the all-challenges page: it closes
 * on "task_RegisterSuccess" or "close.page" and refreshes on "join.mission". It unregisters in
 * onDestroy. A new intent reloads the data only when its page.show extra is "viewpager.mine", the
 * reverse of the all-challenges page's check.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.widget.MineChallengesItemView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskNewMyChallengesListActivity extends BaseActivity {
    private MineChallengesItemView my_challenges_View;
    private String pageType;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.my_challenges_list);
        // The registration made here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initElement must run first because it assigns my_challenges_View and calls initControl
        // on it before any load.
        initElement();
        my_challenges_View.getMineChallengesData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The QbSdk X5 environment is initialised on every resume, using the application context.
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

    private void initElement() {
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setAppTitle(R.string.model1_011);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true,toolbar);
        this.my_challenges_View = (MineChallengesItemView) findViewById(R.id.my_challenges_View);
        my_challenges_View.initControl(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEventMainThread(String state){
        // "join.mission" calls refreshMineData rather than getMineChallengesData, the method used
        // for the initial and new-intent loads.
        if ("task_RegisterSuccess".equals(state) || "close.page".equals(state))
            finish();
        else if ("join.mission".equals(state))
            my_challenges_View.refreshMineData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null){
            pageType = intent.getStringExtra("page.show");
        }
        // With page.show = "viewpager.mine" the list reloads. Other values or no extra leave the
        // shown list as it is, and a null intent keeps the earlier pageType.
        if ("viewpager.mine".equals(pageType))
            my_challenges_View.getMineChallengesData();
        // This is posted on every new intent, whether or not a reload happened.
        EventBus.getDefault().post("close.details.page");
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
