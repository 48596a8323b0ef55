/*
 * Shows a vertical list of selected plans fetched through the presenter, with a Lottie loader
 * covering the first load. initLayout binds views, registers on the default EventBus, styles the
 * toolbar and sends the request, and the presenter answers through showSkeletonView,
 * getDataSuccess or getDataFail. On success, tapping an item logs a click event and opens the
 * detail page with that item's id. onDestroy undoes the bind and the EventBus registration made in
 * initLayout.
 */
package com.lorvelix.fit.business.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.adapter.FindSpecialListAdapter;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.GoldServiceReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.persenter.AppPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindSpecialListActivity extends BaseActivity{

    CustomToolBar toolbar;
    RecyclerView recycler_View;
    LottieAnimationView loader_icon;

    /**
     * Null until the first successful response; showSkeletonView checks it so the loader appears
     * only while no list has been built.
     */
    private FindSpecialListAdapter adapter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.special_list_layout);
        // Must run right after setContentView and before any use of toolbar or recycler_View,
        // because it fills those fields.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onEventMainThread receives posts only while this
        // registration is active.
        EventBus.getDefault().register(this);
        toolbar.setTitle(getString(R.string.fit_app_045));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        recycler_View.setLayoutManager(new LinearLayoutManager(this));
        new AppPresenterImpl(this).getSelectedPlan(this, new RequestModel());
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        if(adapter == null){
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if(data instanceof GoldServiceReformer){
            GoldServiceReformer reformer = (GoldServiceReformer) data;
            // When both lists are null there is nothing to show, so the loader is closed and any
            // list already on screen is left as it is.
            if(reformer.lstGoldService == null && reformer.lstSelectedPlan == null){
                AnimationUtil.closeInitLoadingUI(loader_icon);
                return;
            }
            hideNoNetworkLayout();
            // Each successful response builds a new adapter that replaces the previous one, for
            // example after a retry.
            adapter = new FindSpecialListAdapter(FindSpecialListActivity.this, reformer.lstSelectedPlan, R.layout.special_list_item_layout);
            adapter.setOnItemClickListener((itemView, viewType, position) -> {
                GrowingIOVariables variables = new GrowingIOVariables();
                variables.eventid = "user_click";
                variables.target_module = "专题列表";
                // Reads through the captured reformer, so position indexes the same
                // lstSelectedPlan that the adapter displays.
                variables.target_id = reformer.lstSelectedPlan.get(position).selectedId;
                variables.target_title = reformer.lstSelectedPlan.get(position).selectedTitle;
                GrowingIOUserBehavior.uploadGrowingIO(variables);

                Intent intent = new Intent(FindSpecialListActivity.this, FindSpecialDetailActivity.class);
                intent.putExtra("selected.id",reformer.lstSelectedPlan.get(position).selectedId);
                startActivity(intent);
                // 0 is passed when entering a page and 1 when leaving it, as in finish and back
                // below.
                AnimationUtil.pageJumpAnim(FindSpecialListActivity.this, 0);
            });
            recycler_View.setAdapter(adapter);
        }
        // Reached for any payload type, so the loader closes even when the data is not a
        // GoldServiceReformer.
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        AnimationUtil.closeInitLoadingUI(loader_icon);
        // A list that already shows earlier data is kept instead of being covered by the
        // no-network layout.
        if(recycler_View != null && recycler_View.getAdapter() == null){
            addNoNetworkLayout();
        }
    }

    @Subscribe
    public void onEventMainThread(String s){
        // Any other string posted on the bus is ignored.
        if("Video01Activity.videoPlayFinish".equals(s)){
            finish();
        }
    }

    @Override
    public void onRefreshTryAgain() {
        // Sends the same request as initLayout, building a new presenter on each call.
        new AppPresenterImpl(FindSpecialListActivity.this).getSelectedPlan(this, new RequestModel());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
