/*
 * Shows one topic's plan list: the topic id from the intent goes out through PresenterImpl, and
 * the answer comes back through getDataSuccess or getDataFail. Success copies topic fields into
 * goldServiceModel and rebuilds the adapter with a header view; a failure before any data shows a
 * no-network layout. The title bar's tag tracks its state: null while transparent at the top,
 * "special" once scrolled, "no_net" after a failed first load. EventBus events clear finished
 * countdowns, reload after an unlock, or close the page when a video ends.
 */
package com.lorvelix.fit.business.find.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.adapter.FindSpecialDetailAdapter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.CountDownFinishEvent;
import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.model.GoldServiceModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SkeletonViewUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindSpecialDetailActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {

    /**
     * Intent extra key for the topic id, which is sent with every detail request and reported as
     * the page id.
     */
    public static final String SELECTED_ID = "selected.id";
    FrameLayout special_detail_title;
    ImageView special_back;
    TextView special_title_name;
    View special_split_line;
    RecyclerView recycler_View;
    LottieAnimationView loader_icon;
    FrameLayout skeleton_relative;
    /**
     * Running sum of scroll dy since the current adapter was set; setPageData resets it because a
     * new adapter starts at the top.
     */
    private int recyclerViewScrollY = 0;
    private String selectedId;
    /**
     * Built on the first success and reused after, holding the title, image, comment and plan
     * count read by the header and the title bar.
     */
    private GoldServiceModel goldServiceModel;
    private FindSpecialDetailAdapter adapter;
    private TypeListReformer typeListReformer;
    private SkeletonViewUtils skeletonViewUtils;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.find_special_detail_layout);
        // Binding comes first because applyImmersive and the scroll listener use the bound title
        // views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        applyImmersive(false, special_detail_title);
        skeletonViewUtils = new SkeletonViewUtils();
        // Read before onRefreshTryAgain, which sends it with the request.
        selectedId = getIntent().getStringExtra(SELECTED_ID);
        recycler_View.setLayoutManager(new LinearLayoutManager(this));
        recycler_View.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerViewScrollY = recyclerViewScrollY + dy;
                // Once scrolled down, the bar switches to its white style a single time, with the
                // tag as the flag, then fades in by distance.
                if(recyclerViewScrollY > 0){
                    if(special_detail_title.getTag() == null){
                        special_detail_title.setTag("special");
                        special_detail_title.setBackgroundResource(R.color.white);
                        if(Build.VERSION.SDK_INT >= 21){
                            special_detail_title.setElevation(CompDeviceInfoUtils.convertOfDip(FindSpecialDetailActivity.this, 3));
                            special_split_line.setVisibility(View.GONE);
                        } else {
                            special_split_line.setVisibility(View.VISIBLE);
                        }
                        special_back.setImageResource(R.mipmap.comm_btn_back_b);
                        applyImmersive(true, null);
                    }
                    // The bar title stays empty until data has loaded.
                    if(goldServiceModel != null){
                        special_title_name.setText(goldServiceModel.selectedTitle);
                    }
                    // Alpha is the offset over 150px, capped at 1: at 75px the bar is at 0.5, at
                    // 300px it is fully opaque.
                    if (Math.abs(recyclerViewScrollY) / 150.0f >= 1) {
                        special_detail_title.setAlpha(1f);
                    } else {
                        special_detail_title.setAlpha(Math.abs(recyclerViewScrollY) / 150.0f);
                    }
                } else {
                    // Back at the top, the scrolled style is undone once: no background, empty
                    // title, light back icon, full alpha.
                    if(special_detail_title.getTag() != null){
                        special_detail_title.setTag(null);
                        special_detail_title.setBackgroundResource(0);
                        if(Build.VERSION.SDK_INT >= 21){
                            special_detail_title.setElevation(0);
                            special_split_line.setVisibility(View.GONE);
                        } else {
                            special_split_line.setVisibility(View.GONE);
                        }
                        special_title_name.setText("");
                        special_back.setImageResource(R.mipmap.comm_btn_back_w);
                        applyImmersive(false, null);
                        special_detail_title.setAlpha(1f);
                    }
                }
            }
        });
        onRefreshTryAgain();
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        // The bar's back button closes the page with exit transition 1.
        if(v.getId() == R.id.special_back){
            finish();
            AnimationUtil.pageJumpAnim(FindSpecialDetailActivity.this, 1);
        }
    }

    @Override
    public <T> void getDataSuccess(T result) {
        // Only TypeListReformer results are handled; any other result is ignored.
        if(result instanceof TypeListReformer){
            // A success after a failed first load undoes the no-network bar style and removes the
            // no-network layout.
            if("no_net".equals(special_detail_title.getTag())){
                special_detail_title.setTag(null);
                special_detail_title.setBackgroundResource(0);
                if(Build.VERSION.SDK_INT >= 21){
                    special_detail_title.setElevation(0);
                    special_split_line.setVisibility(View.GONE);
                } else {
                    special_split_line.setVisibility(View.VISIBLE);
                }
                special_back.setImageResource(R.mipmap.comm_btn_back_w);
                special_detail_title.setAlpha(1f);
                hideNoNetworkLayout();
            }
            typeListReformer = (TypeListReformer)result;
            if(goldServiceModel == null){
                goldServiceModel = new GoldServiceModel();
            }
            goldServiceModel.comment = typeListReformer.comment;
            goldServiceModel.imgUrl = typeListReformer.imgUrl;
            goldServiceModel.planNum = typeListReformer.planNum;
            goldServiceModel.selectedTitle = typeListReformer.curriculumName;
            goldServiceModel.selectedId = selectedId;
            // The title is refreshed only if the bar already shows one, which happens while
            // scrolled; at the top it stays empty.
            if(special_title_name.getText() != null && !StringUtils.isNull(special_title_name.getText().toString())){
                special_title_name.setText(goldServiceModel.selectedTitle);
            }
            // setPageData needs typeListReformer and goldServiceModel filled first, since the
            // header reads both.
            setPageData();
            skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
            // Reports a page-view event with this topic's id and title on every successful load,
            // reloads included.
            GrowingIOVariables variables = new GrowingIOVariables();
            variables.eventid = "view_page";
            variables.page_type = "专题详情";
            variables.page_id = goldServiceModel.selectedId;
            variables.page_title = goldServiceModel.selectedTitle;
            GrowingIOUserBehavior.uploadGrowingIO(variables);
        }

    }

    @Override
    public <T> void getDataFail(T result) {
        // Ignored once data has loaded, so a failed reload keeps the current list; the null check
        // skips a failure arriving after unbind cleared the views.
        if(typeListReformer == null && special_detail_title != null){
            // The no_net tag lets getDataSuccess undo this state, and being non-null it stops
            // scrolling from reapplying the scrolled style.
            special_detail_title.setTag("no_net");
            special_detail_title.setBackgroundResource(R.color.white);
            if(Build.VERSION.SDK_INT >= 21){
                special_detail_title.setElevation(CompDeviceInfoUtils.convertOfDip(FindSpecialDetailActivity.this, 3));
                special_split_line.setVisibility(View.GONE);
            } else {
                special_split_line.setVisibility(View.VISIBLE);
            }
            special_back.setImageResource(R.mipmap.comm_btn_back_b);
            addNoNetworkLayout(findViewById(R.id.root_layout));
            skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
        }
    }

    @Override
    public void showSkeletonView() {
        // The skeleton covers only the first load; reloads keep the existing list visible.
        if(typeListReformer == null){
            skeletonViewUtils.showSkeletonViewByTrainTopics(this, skeleton_relative);
        }
    }

    @Override
    public void onRefreshTryAgain() {
        RequestModel requestModel = new RequestModel();
        requestModel.selectedId = selectedId;
        // A new presenter for each request; the answer arrives through getDataSuccess or
        // getDataFail.
        new PresenterImpl(this).getSelectedPlanDet(this, requestModel);
    }

    @Override
    public void onEnd(CountdownView cv) {
        // The countdown's tag carries the finished plan's id, which the subscriber below matches
        // against planId; a countdown without a tag posts nothing.
        if (cv != null && cv.getTag() != null) {
            EventBus.getDefault().post(new CountDownFinishEvent(cv.getTag().toString()));
        }
    }
    /**
     * 定时器准点执行的事件
     */
    @Subscribe
    public void onEventMainThread(CountDownFinishEvent event) {
        try {
            // Clears restTime of the first plan with a matching id, then hands the same list back
            // to refresh the rows; if no data has loaded, adapter is null and the exception is
            // caught and logged.
            ArrayList<PlanModel> planList = (ArrayList<PlanModel>) adapter.getData();
            for (PlanModel planModel : planList) {
                if (planModel.planId.equals(event.planId)) {
                    planModel.restTime = "";
                    break;
                }
            }
            adapter.replaceAll(planList);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 解锁成功后，重新向服务请求数据
     */
    @Subscribe
    public void onEventMainThread(EnergyUnlockSuccessEvent event) {
        // Same request as a retry; success rebuilds the adapter, so the scroll offset resets too.
        RequestModel requestModel = new RequestModel();
        requestModel.selectedId = selectedId;
        new PresenterImpl(this).getSelectedPlanDet(this, requestModel);
    }
    @Subscribe
    public void onEventMainThread(String event) {
        // Only this exact string closes the page; other String events are ignored.
        if (event.equals("Video01Activity.videoPlayFinish")) {
            finish();
        }
    }

    /**
     * 初始化列表头
     */
    private void initHeaderView(View view){
        ImageView headView = view.findViewById(R.id.special_detail_img);
        // Header image height is two thirds of screen width, truncated: a 1080px screen gives
        // 720px.
        headView.getLayoutParams().height = (int)(BaseApplication.screenWidth * 0.6667f);
        GlideUtils.loadImgByDefault(
                goldServiceModel.imgUrl, R.mipmap.img_default, headView);
        ((TextView)view.findViewById(R.id.special_course_name)).setText(goldServiceModel.selectedTitle);
        ((TextView)view.findViewById(R.id.special_course_content)).setText(goldServiceModel.comment);
        ((TextView)view.findViewById(R.id.special_course_intro)).setText(
                typeListReformer.planBrief);
        // The intro is hidden when planBrief is empty so it takes no space.
        view.findViewById(R.id.special_course_intro).setVisibility(
                StringUtils.isNull(typeListReformer.planBrief) ? View.GONE : View.VISIBLE);
    }

    private void setPageData(){
        recyclerViewScrollY = 0;
        // A fresh adapter on every load, built on _individualArray, which the click handler also
        // indexes.
        adapter = new FindSpecialDetailAdapter(FindSpecialDetailActivity.this
                , typeListReformer._individualArray, R.layout.special_detail_item_layout, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                Intent intent = new Intent(FindSpecialDetailActivity.this, Find04GenTrainInfoActivity.class);
                // the header view occupies position 0
                intent.putExtra("plan.id", typeListReformer._individualArray.get(position - 1).planId);
                intent.putExtra("single.type", "0");
                startActivity(intent);
                AnimationUtil.pageJumpAnim(FindSpecialDetailActivity.this, 0);
            }
        });
        // Inflated against a throwaway FrameLayout with attachToRoot false, so the header gets
        // layout params from its XML without joining that parent.
        View headerView = LayoutInflater.from(FindSpecialDetailActivity.this)
                .inflate(R.layout.find_special_header_layout, new FrameLayout(FindSpecialDetailActivity.this), false);
        initHeaderView(headerView);
        // The header is added before setAdapter, shifting every plan row down by one position.
        adapter.addHeaderView(headerView);
        recycler_View.setAdapter(adapter);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home closes the page with exit transition 1, then still passes the item to
        // super.
        if ((item.getItemId() == android.R.id.home)) {
            finish();
            AnimationUtil.pageJumpAnim(FindSpecialDetailActivity.this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views and unregister matches the register in initLayout, ending
        // event delivery.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        // super closes the page, then the same exit transition as the back button plays.
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(FindSpecialDetailActivity.this, 1);
    }
}
