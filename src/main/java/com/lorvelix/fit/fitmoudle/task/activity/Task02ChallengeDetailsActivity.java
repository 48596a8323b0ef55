/*
 * Loads one challenge by id when the page opens, fills the header, goals, participants and bottom
 * button from it, and lets the bottom button send a join request. Both requests go through the
 * presenter, which answers into getDataSuccess or getDataFail; the two successes are told apart by
 * reformer type. challengesModel stays null until a details response carries one, and joinMission
 * and showSkeletonView both check it. A successful join posts an event and fetches the details
 * again, so the page redraws from the new state. The page listens on EventBus from initLayout
 * until onDestroy.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesJoinReformer;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.task.widget.TaskDetailGoalsView;
import com.lorvelix.fit.fitmoudle.task.widget.TaskDetailJoinPeopleView;
import com.lorvelix.fit.fitmoudle.task.widget.TaskDetailsBottomBtnView;
import com.lorvelix.fit.fitmoudle.task.widget.TaskListItemView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.supportlib.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 挑战详情：挑战头图与介绍、主目标进度、参与的人和底部按钮。
 * The mission id comes from the "missionId" extra, or from "id" when a banner opens the page.
 * The bottom button joins the challenge while its buttonType is one of the join types (the
 * yellow button of TaskDetailsBottomBtnView); after a join the page reloads and the challenge
 * lists are told through Constant.JOIN_MISSION.
 */
public class Task02ChallengeDetailsActivity extends BaseActivity {
    private TaskListItemView task_head_view;
    private TaskDetailGoalsView task_goals_view;
    private TaskDetailJoinPeopleView task_join_people_view;
    private TaskDetailsBottomBtnView task_bottom_btn_view;
    private LottieAnimationView loader_icon;
    private CustomToolBar toolbar;
    private PresenterImpl presenterImpl;
    /**
     * Last details received; null before the first response or when it carried no entDekaron,
     * which leaves the join tap doing nothing and lets the loader show on skeleton requests.
     */
    private ChallengesModel challengesModel;
    /**
     * Sent with both the details and join requests and handed to the participant list page; null
     * if neither extra was given.
     */
    private String missionId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.task_challengedetails);
        // Detail pages close when a challenge list page posts "close.details.page".
        EventBus.getDefault().register(this);
        missionId = getIntent().getStringExtra("missionId");
        // getStringExtra returns null only for a missing extra, so an empty "missionId" is kept
        // and "id" is not tried.
        if (missionId == null) {
            missionId = getIntent().getStringExtra("id");
        }
        String missionName = getIntent().getStringExtra("missionName");

        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        // A fallback title until the details arrive and replace it with the mission name.
        toolbar.setAppTitle(StringUtils.isNull(missionName) ? getString(R.string.model1_010) : missionName);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        // Making the toolbar the action bar routes its back arrow to onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        task_head_view = (TaskListItemView) findViewById(R.id.task_head_view);
        task_goals_view = (TaskDetailGoalsView) findViewById(R.id.task_goals_view);
        task_join_people_view = (TaskDetailJoinPeopleView) findViewById(R.id.task_join_people_view);
        task_bottom_btn_view = (TaskDetailsBottomBtnView) findViewById(R.id.task_bottom_btn_view);
        loader_icon = (LottieAnimationView) findViewById(R.id.loader_icon);
        // The participants row opens the join list for the same mission.
        task_join_people_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Task02ChallengeDetailsActivity.this, TaskJoinActivity.class);
                intent.putExtra(TaskJoinActivity.MISSION_ID, missionId);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(Task02ChallengeDetailsActivity.this, 0);
            }
        });
        // A tap anywhere on the bottom view goes through joinMission, which ignores it unless the
        // current state allows a join.
        task_bottom_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinMission();
            }
        });

        // The presenter is created after all views are found, so any callback it triggers finds
        // them ready.
        presenterImpl = new PresenterImpl(this);
        getChallengeDetails();
    }

    private void getChallengeDetails() {
        // The details change after a join, so the cached copy is never reused.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.getChallengeDet);
        RequestModel requestModel = new RequestModel();
        requestModel.missionId = missionId;
        presenterImpl.getChallengesInfo(this, requestModel);
    }

    private void joinMission() {
        // A tap before the details load, or in a non-join state, sends nothing.
        if (challengesModel == null || !isJoinType(challengesModel.buttonType)) {
            return;
        }
        // A tourist is sent to login instead, and no join request goes out.
        if (TouristUtils.loginByTourist()) {
            TouristUtils.jumpToLogin(this, 0);
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.missionId = missionId;
        presenterImpl.joinMission(this, requestModel);
    }

    /**
     * The grey types (1, 3, 5, 6, 9) are states that cannot be acted on, and 4, 10 and 13 are the
     * red, green and dark states after joining; every other type shows the yellow join button.
     */
    private boolean isJoinType(String buttonType) {
        // For example "2" falls to default and returns true, so the yellow join works; "4" returns
        // false.
        switch (buttonType) {
            case "1":
            case "3":
            case "4":
            case "5":
            case "6":
            case "9":
            case "10":
            case "13":
                return false;
            default:
                return true;
        }
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // The loader only shows on the first load; on the reload after a join the shown content
        // stays.
        if (challengesModel == null) {
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Responses can arrive after the page is closing; they are dropped then.
        if (isFinishing()) return;
        if (reformer instanceof ChallengesReformer) {
            // The loader is closed before the null check, so it stops even when no model came
            // back.
            AnimationUtil.closeInitLoadingUI(loader_icon);
            challengesModel = ((ChallengesReformer) reformer).entDekaron;
            // Without a model the views keep what they showed and joining stays disabled.
            if (challengesModel == null) return;
            toolbar.setAppTitle(challengesModel.missionName);
            // Mode 1 is the fixed header form of the row: no click, no join status.
            task_head_view.setViewValue(challengesModel, 1);
            task_goals_view.setViewValue(challengesModel, task_head_view);
            // The participants view is only filled when the response lists users.
            if (challengesModel.lstJoinUser != null) {
                task_join_people_view.setUserImageAndTitle(challengesModel);
            }
            task_bottom_btn_view.setDataInfo(challengesModel);
        } else if (reformer instanceof ChallengesJoinReformer) {
            ChallengesJoinReformer joinReformer = (ChallengesJoinReformer) reformer;
            if (!StringUtils.isNull(joinReformer.message)) {
                ToastUtils.makeToast(this, joinReformer.message);
            }
            // Lists are told first, then this page refetches; with the cache cleared in
            // getChallengeDetails, it reads the server's new state.
            EventBus.getDefault().post(Constant.JOIN_MISSION);
            getChallengeDetails();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        if (isFinishing()) return;
        // The loader stops before BaseActivity handles the error.
        AnimationUtil.closeInitLoadingUI(loader_icon);
        super.getDataFail(errMsg);
    }

    @Subscribe
    public void onEventMainThread(String state) {
        // Any other string posted on the bus is ignored here.
        if ("close.details.page".equals(state)) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow closes the page with the same animation argument as onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initLayout; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
