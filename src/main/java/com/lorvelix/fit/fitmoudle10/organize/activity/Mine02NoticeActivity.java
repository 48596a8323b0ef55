/*
 * Shows the notice centre: a header row with two entry points (reminders, likes and comments)
 * above a paged list of notices. initLayout builds the list, attaches the header and load-more
 * listener, shows the loader and calls refresh. Every presenter reply comes back through
 * getDataSuccess or getDataFail. The refreshing flag decides whether a reply replaces the list or
 * is appended to it, and hasNextPage decides whether more pages may load.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02NoticeAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.MessageListReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * 消息中心: on top the entries to the reminders (Mine02RemindActivity) and to likes and comments;
 * below, the notices (getMessageList type "2", paged), each opening its target.
 */
public class Mine02NoticeActivity extends BaseActivity {
    /**
     * Opened by class name through setClassName, so this module starts the likes-and-comments page
     * without referring to its class directly.
     */
    private static final String LIKES_AND_COMMENTS = "com.lorvelix.fit.fitmoudle12.browse.activity.MineLikesAndCommentActivity";
    private final MinePresenterImpl minePresenter = new MinePresenterImpl(this);
    /**
     * Shared with the adapter and handed to the presenter on load-more; getDataSuccess clears it
     * after a refresh and appends each page it receives.
     */
    private final ArrayList<MessageModel> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private LottieAnimationView loader_icon;
    private Mine02NoticeAdapter adapter;
    private MessageListReformer reformer;
    /**
     * Set by refresh and cleared by the next success or failure, so only the reply to a refresh
     * replaces the list; without it the first page would be appended to whatever was already
     * shown.
     */
    private boolean refreshing;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_notice_activity);
        dialog = new DialogManager();
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyLayout = findViewById(R.id.emp_ll);
        loader_icon = findViewById(R.id.loader_icon);
        findViewById(R.id.notice_back).setOnClickListener(new FitAction(this));
        adapter = new Mine02NoticeAdapter(this, dataList, R.layout.mine02_notice_item);
        // Inflated against the RecyclerView with attachToRoot false, so it gets the parent's
        // layout params while the adapter places it as the header row.
        View header = LayoutInflater.from(this).inflate(R.layout.mine02_notice_head, recyclerView, false);
        header.findViewById(R.id.notice_remind).setOnClickListener(new FitAction(this));
        header.findViewById(R.id.notice_likes).setOnClickListener(new FitAction(this));
        adapter.addHeaderView(header);
        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes "0" with the live list, while refresh passes "1" with a fresh
                // empty list; either reply lands in getDataSuccess.
                minePresenter.getMessageList(Mine02NoticeActivity.this, Constant.STR_2, dataList, "0");
            }

            @Override
            public void onLoadSucceed() {
            }

            @Override
            public void onLoadFailed() {
            }
        });
        recyclerView.setAdapter(adapter);
        AnimationUtil.showLoadingUI(loader_icon);
        refresh();
    }

    private void refresh() {
        refreshing = true;
        minePresenter.getMessageList(this, Constant.STR_2, new ArrayList<MessageModel>(), "1");
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (!(one instanceof MessageListReformer)) return;
        AnimationUtil.closeInitLoadingUI(loader_icon);
        reformer = (MessageListReformer) one;
        if (refreshing) {
            dataList.clear();
            refreshing = false;
        }
        if (reformer.list != null) dataList.addAll(reformer.list);
        adapter.notifyDataSetChanged();
        // Only hasNextPage "1" keeps paging open; any other value, null included, marks the end,
        // e.g. "0" gives setEnd(true).
        adapter.setEnd(!"1".equals(reformer.hasNextPage));
        adapter.setLoadingMore(false);
        showEmpty();
    }

    private void showEmpty() {
        // Called after both success and failure, so a failed first load with no notices held also
        // shows the empty view.
        emptyLayout.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public <T> void getDataFail(T one) {
        AnimationUtil.closeInitLoadingUI(loader_icon);
        refreshing = false;
        adapter.setLoadingMore(false);
        showEmpty();
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.notice_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return;
        }
        // Every click other than back comes from the header: notice_remind opens the reminders,
        // and anything else opens the likes-and-comments page.
        Intent intent = new Intent();
        if (v.getId() == R.id.notice_remind) intent.setClass(this, Mine02RemindActivity.class);
        else intent.setClassName(this, LIKES_AND_COMMENTS);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
    }
}
