/*
 * Shows a paged list of notice messages with pull-to-refresh and load-more, and opens a training
 * page when a plan result comes back. Both refresh and load-more ask the presenter for a message
 * list. Its answer reaches getDataSuccess, which tells list pages from plan results by their type.
 * A "refresh" tag on the RecyclerView marks that the next list result should replace the rows
 * instead of adding to them, and getDataFail drops that mark. The adapter is built on the first
 * list result and is later handed the whole shared dataList again.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02RemindAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.MessageListReformer;

import java.util.ArrayList;

/**
 * 消息通知列表
 */
public class Mine02RemindActivity extends BaseActivity implements OnRefreshListener{
    private MessageListReformer messageReformer;
    private MinePresenterImpl minePresenter;
    /**
     * Rows shown so far. A list result clears it only when the refresh tag is set; otherwise each
     * page is appended.
     */
    private ArrayList<MessageModel> dataList = new ArrayList<>();
    private RecyclerView recycler_view;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LottieAnimationView loader_icon;
    private LinearLayout emp_ll;
    private Mine02RemindAdapter adapter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_notice);
        init();
    }

    private void init(){
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        recycler_view = findViewById(R.id.swipe_target);

        emp_ll=findViewById(R.id.emp_ll);

        dialog=new DialogManager();
        toolbar.setTitle(R.string.model10_085);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadLayout.setOnRefreshListener(this);

        // The presenter must exist before the onRefresh call at the end of init, which uses it at
        // once.
        minePresenter = new MinePresenterImpl(this);

        this.loader_icon = (LottieAnimationView)findViewById(R.id.loader_icon);

        // The empty view stays hidden until the first list result decides between it and the list.
        emp_ll.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // The Lottie loader runs only before the adapter exists, that is, until the first list
        // result; later loads show only the swipe layout's animation.
        if(adapter==null){
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this,1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void getDataSuccess(T t) {
        if (t instanceof PlanReformer){/*消息的跳转*/
            PlanReformer reformer = (PlanReformer) t;
            // A plan whose individual info has at least one stage opens the task single-course
            // page; otherwise it opens the training list for the same planId.
            if(reformer._individualInfo!=null && reformer._individualInfo.stageArray.size()>0){
                FitJumpImpl.getInstance().taskLimitCourseJump(this, reformer._planInfo.planId, "", "");//任务单课跳转
            }else {
                FitJumpImpl.getInstance().pushJumpTrainListActivity(this, reformer._planInfo.planId, "", null);
            }
        }else if (t instanceof MessageListReformer){/*加载消息列表*/
            reSwipeToLoadLayoutState();
            messageReformer=(MessageListReformer)t;
            // A non-null tag means this result answers onRefresh, so the old rows are dropped
            // first. For example, with 10 rows shown, a refresh returning 5 leaves 5 rows, and a
            // following load-more returning 5 makes 10.
            if (recycler_view.getTag() != null){
                dataList.clear();
                recycler_view.setTag(null);
            }
            // A null or empty page adds nothing, but the adapter, end flag and empty view are
            // still updated below.
            if (messageReformer.list != null && messageReformer.list.size() != 0) {
                dataList.addAll(messageReformer.list);
            }

            if (adapter==null){
                adapter = new Mine02RemindAdapter(this, dataList, R.layout.mine02_remind_item, this);
                adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }

                    @Override
                    public void onLoadSucceed() {
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
                recycler_view.setAdapter(adapter);
            }else {
                adapter.replaceAll(dataList);
            }

            // Posted so the end and loading flags are set after the data change is handled. A
            // hasNextPage of "1" means more pages; any other value, null included, marks the end.
            recycler_view.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setEnd(!"1".equals(messageReformer.hasNextPage));
                        adapter.setLoadingMore(false);
                    }
                }
            });
            // The empty view and the list are shown opposite each other, based on the adapter's
            // row count.
            emp_ll.setVisibility(adapter.getData().size() >0 ? View.GONE : View.VISIBLE);
            recycler_view.setVisibility(adapter.getData().size() >0 ? View.VISIBLE : View.GONE);
            AnimationUtil.closeInitLoadingUI(loader_icon);
        }
    }

    @Override
    public <T> void getDataFail(T t) {
        // A failure stops the refresh animation and drops the refresh mark; rows already shown stay.
        reSwipeToLoadLayoutState();
        recycler_view.setTag(null);
    }

    /**
     * 取消上拉下拉刷新的动画
     */
    private void reSwipeToLoadLayoutState(){
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();
                AnimationUtil.pageJumpAnim(this,1);
                break;
        }
        // Back closes the page with the exit animation; every key returns false without being
        // passed to super.
        return false;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Called only from the adapter's load-more listener, so the adapter exists here. It passes
        // the rows already loaded and "0", where onRefresh passes an empty list and "1"; the tag
        // stays null, so the result is appended.
        minePresenter.getMessageList(this, Constant.STR_5,(ArrayList<MessageModel>) adapter.getData(),"0");
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        reSwipeToLoadLayoutState();
        // Marks the coming list result as a refresh so that getDataSuccess clears the old rows.
        recycler_view.setTag("refresh");
        minePresenter.getMessageList(this, Constant.STR_5,new ArrayList<MessageModel>(),"1");
    }
}
