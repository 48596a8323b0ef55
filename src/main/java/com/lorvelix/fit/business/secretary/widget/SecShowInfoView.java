/*
 * Chat message list with pull-to-refresh: appended or replaced messages are scrolled to the last
 * item, and a pull loads older history before the first message and prepends it. setInit must run
 * before setAdapter, and setAdapter before any other method, since they fill the fields the rest
 * reads. moveToPosition and the scroll listener share move and mIndex, so that an item below the
 * visible range is brought to the top in two steps.
 */
package com.lorvelix.fit.business.secretary.widget;

import android.content.Context;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.secretary.adapter.SecAdapter;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

public class SecShowInfoView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {

    private FitInterfaceUtils.UIInitListener listener;
    private Context mContext;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refresh_layout;
    private RecyclerView show_recycler_view;
    private SecAdapter secAdapter;
    /**
     * Set by moveToPosition when the target lies below the last visible item; the scroll listener
     * then does the final alignment once and clears it.
     */
    private boolean move = false;
    /**
     * Position to bring to the top, read by the scroll listener and replaced on every
     * moveToPosition call.
     */
    private int mIndex = 20;

    public SecShowInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RecyclerView getShow_recycler_view() {
        return show_recycler_view;
    }

    public void setInit(OnClickListener mListener, FitInterfaceUtils.UIInitListener uListener) {
        listener = uListener;
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refresh_layout.setOnClickListener(mListener);

        show_recycler_view = (RecyclerView) findViewById(R.id.show_recycler_view);
        show_recycler_view.setOnClickListener(mListener);
    }

    public void setAdapter(SecAdapter adapter) {
        secAdapter = adapter;
        layoutManager = new LinearLayoutManager(mContext);
        //垂直列表
        show_recycler_view.setLayoutManager(layoutManager);
        show_recycler_view.setAdapter(secAdapter);
        // Skipped on an empty list, where size minus one would be -1.
        if (adapter.getInfoList().size() > 0) {
            show_recycler_view.smoothScrollToPosition(adapter.getInfoList().size() - 1);
        }
        show_recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // n is the target's index among the attached children: target 25 with first
                    // visible 18 gives child 7, whose top offset is then scrolled away to pin it
                    // to the top.
                    int n = mIndex - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        refresh_layout.setColorSchemeResources(android.R.color.black);
        refresh_layout.setOnRefreshListener(this);
    }

    //RecyclerView移动到当前位置
    public void moveToPosition(int n) {
        // scrollToPosition only makes an item visible, so the cases differ: above the screen it
        // lands at the top, on screen it is lifted by its top offset, and below the screen the
        // scroll listener finishes the move.
        mIndex = n;
        //获取第一个可见view的位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItem = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            show_recycler_view.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = show_recycler_view.getChildAt(n - firstItem).getTop();
            // For n 12 with first visible 10 the child index is 2, and scrolling by its top moves
            // it to the top.
            show_recycler_view.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            show_recycler_view.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    //添加一个聊天界面消息
    public void addItemRecyclerView(PersonalCoachModel infoModel) {
        secAdapter.getInfoList().add(infoModel);
        secAdapter.notifyDataSetChanged();
        show_recycler_view.smoothScrollToPosition(secAdapter.getInfoList().size() - 1);
    }

    //添加多个聊天界面消息
    public void addItemsRecyclerView(ArrayList<PersonalCoachModel> infoModellist) {
        secAdapter.getInfoList().addAll(infoModellist);
        secAdapter.notifyDataSetChanged();
        recyclerScrollToPosition();
    }

    //定义所要加载的内容
    public void updateRecyclerView(ArrayList<PersonalCoachModel> infoModellist) {
        secAdapter.setInfoList(infoModellist);
        secAdapter.notifyDataSetChanged();
        if (secAdapter.getInfoList().size() > 0) {
            show_recycler_view.smoothScrollToPosition(secAdapter.getInfoList().size() - 1);
        }
    }

    //滚动到最后一条
    public void recyclerScrollToPosition() {
        if (secAdapter.getInfoList().size() > 0) {
            show_recycler_view.smoothScrollToPosition(secAdapter.getInfoList().size() - 1);
        }
    }

    @Override
    public void onRefresh() {
        // The load waits 130 ms on a Handler bound to the calling thread's looper, and the spinner
        // is stopped in every branch, including a null or empty result.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (secAdapter.getInfoList().size() > 0) {
                    // The id of the first item is the cursor passed to getHistoryInfo.
                    int messageId = secAdapter.getInfoList().get(0).id;
                    ArrayList<PersonalCoachModel> arrayList = MiddleManager.getInstance().getMinePresenterImpl(listener).getHistoryInfo(messageId);
                    if (arrayList != null && arrayList.size() > 0) {
                        secAdapter.getInfoList().addAll(0, arrayList);
                        secAdapter.notifyDataSetChanged();
                        // After prepending k items the former first message sits at index k, so 20
                        // loaded puts it at 20, and it is pinned to the top.
                        moveToPosition(arrayList.size());
                    }
                    refresh_layout.setRefreshing(false);
                } else {
                    refresh_layout.setRefreshing(false);
                }
            }
        }, 130);
    }
}
