/*
 * Lists the users who joined one challenge, fetched through PresenterImpl with the mission id
 * passed under MISSION_ID. While the request runs, showSkeletonView shows a Lottie loader if no
 * list has been bound yet. getDataSuccess hides the loader and binds a TaskJoinAdapter over
 * lstJoinUser. getDataFail hides it before the base class handles the error. Both callbacks do
 * nothing once the activity is finishing.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.adapter.TaskJoinAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.supportlib.CommonUtils;

public class TaskJoinActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private TaskJoinAdapter adapter;
    /**
     * The loader is shown by showSkeletonView and hidden by whichever data callback arrives.
     */
    private LottieAnimationView loader_icon;

    /**
     * This is the intent extra key under which launchers pass the mission id. A missing extra
     * leaves requestModel.missionId null.
     */
    public static final String MISSION_ID="mission.id";

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.task_join_layout);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model1_009);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true,toolbar);

        recyclerView=findViewById(R.id.recycler_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The loader is looked up before the request is sent, so the loading callbacks find it
        // already set.
        loader_icon=findViewById(R.id.loader_icon);

        // Entries tied to the getJoinChallengeUser URL are cleared before the request is built.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.getJoinChallengeUser);
        RequestModel requestModel=new RequestModel();
        requestModel.missionId=getIntent().getStringExtra(MISSION_ID);
        PresenterImpl presenterImpl=new PresenterImpl(this);
        presenterImpl.getJoinChallengeUser(this,requestModel);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // A response can arrive after finish() has been called. Returning here skips touching the
        // views of a closing page.
        if (isFinishing())return;
        if (reformer instanceof ChallengesReformer){
            AnimationUtil.closeInitLoadingUI(loader_icon);
            ChallengesReformer challengesReformer = (ChallengesReformer) reformer;
            adapter=new TaskJoinAdapter(this,challengesReformer.lstJoinUser,R.layout.task_join_item_layout);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // adapter is assigned only in getDataSuccess, so the loader appears only before the first
        // successful load, not on later reloads.
        if (adapter==null) {
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        if (isFinishing())return;
        // The loader is closed before delegating, so the base class's error handling does not run
        // with it still visible.
        AnimationUtil.closeInitLoadingUI(loader_icon);
        super.getDataFail(errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page with the same exit animation as the toolbar home button.
        // Every key, back or not, then returns false.
        if ( KeyEvent.KEYCODE_BACK == keyCode){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }
}
