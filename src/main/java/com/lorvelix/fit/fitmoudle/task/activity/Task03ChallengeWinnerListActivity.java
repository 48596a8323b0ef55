/*
 * Shows the winners of one challenge. On setup it builds a request from the mission id in the
 * launching intent, clears cached data for the winners endpoint and asks PresenterImpl for the
 * winners. The presenter answers through getDataSuccess, which moves the current user's entry to
 * the top and binds the list to a TaskWinnerListAdapter. The toolbar home button and the back key
 * both leave with pageJumpAnim(this, 1).
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.adapter.TaskWinnerListAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.supportlib.CommonUtils;

public class Task03ChallengeWinnerListActivity extends BaseActivity {
    CustomToolBar toolbar;
    RecyclerView taskWinnerListRecyclerView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.task_challengeswinnerlist);
        this.toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        this.taskWinnerListRecyclerView = (RecyclerView) findViewById(R.id.task_winnerList_recyclerView);
        this.toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        this.toolbar.setTitle(getString(R.string.model1_008));
        this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, this.toolbar);
        // The layout manager is set before any adapter arrives, because a RecyclerView lays out no
        // rows without one.
        this.taskWinnerListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.init();
    }

    private void init() {
        RequestModel requestModel = new RequestModel();
        // Callers must pass the id under the key "missionId". If the extra is absent, missionId is
        // null and the request is still sent.
        requestModel.missionId = this.getIntent().getStringExtra("missionId");
        // Entries tied to the GetWinners URL are cleared before the request goes out.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetWinners);
        PresenterImpl presenterImpl = new PresenterImpl(this);
        presenterImpl.getChallengesWinners(this,requestModel);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Any other reformer type is ignored, so the list stays empty until a ChallengesReformer
        // arrives.
        if (reformer instanceof ChallengesReformer) {
            ChallengesReformer challengesReformer = (ChallengesReformer) reformer;
            // Move the current user's entry to the top of the list
            for (UserInfoModel userInfoModel:challengesReformer.lstReward){
                // Only the first entry whose isUserTag equals "1" is moved, so [A, B(1), C]
                // becomes [B, A, C]. A null isUserTag just fails the check, and with no match the
                // order stays as received.
                if ("1".equals(userInfoModel.isUserTag)){
                    challengesReformer.lstReward.remove(userInfoModel);
                    challengesReformer.lstReward.add(0, userInfoModel);
                    // Leaving the loop right after the remove/add pair keeps the for-each from
                    // stepping on through a list it has just changed.
                    break;
                }
            }
            taskWinnerListRecyclerView.setAdapter(new TaskWinnerListAdapter(this,challengesReformer.lstReward,R.layout.task_winnerlist_item));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home) {
            this.finish();
            // finish() is called first, then the exit animation is applied to the closing page.
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
