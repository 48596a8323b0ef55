/*
 * Shows one user's orders in a pull-to-refresh RecyclerView, with loading, empty and no-network
 * states, and sends "3" as the second myOrder argument on every request. A host calls
 * initCompletedData to set the flag and start a load, and MyOrderPresenter answers through
 * getDataSuccess or getDataFail. dataList is the one list shared with MineOrderAdapter: a refresh
 * replaces it, loadMore appends the page after lastOrderTime, and deleteOrderRefresh removes rows.
 * The list is drawn as soon as an order page arrives, and no countdowns are kept.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MineOrderAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class MineCompletedOrderView extends BaseNavView implements OnRefreshListener {
    private RecyclerView recyclerView;
    private LottieAnimationView loading_view;
    private RelativeLayout empty_view;
    private LinearLayout no_network_view;
    private MineOrderAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private Context mContext;
    /**
     * Order time of the last loaded row, used as the paging cursor; loadMore does nothing while it
     * is null or empty.
     */
    private String lastOrderTime;
    private MineOrderReformer mineOrderReformer;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList<>();
    /**
     * Stays true until the first load, which shows the loader and calls onRefresh directly.
     */
    private boolean isFirstInit = true;
    /**
     * Query flag sent with every request and compared in initCompletedData.
     */
    private String flag = "";

    public MineCompletedOrderView(Context context) {
        super(context);
        mContext = context;
        this.addView(onCreateView());
    }

    private View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_order, null);
        loading_view = view.findViewById(R.id.loading_view);
        recyclerView = view.findViewById(R.id.swipe_target);
        empty_view = view.findViewById(R.id.empty_view);
        no_network_view = view.findViewById(R.id.no_network_view);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        TextView no_network_refresh_btn = view.findViewById(R.id.no_network_refresh_btn);
        // FitAction sends the click on to fitOnClick below.
        no_network_refresh_btn.setOnClickListener(new FitAction(this));
        linearLayoutManager = new LinearLayoutManager(mContext);
        return view;
    }

    /**
     * Handles the retry button on the no-network page. With no network it only shows a toast;
     * otherwise it requests the first page. No refresh tag is set, so the response is appended to
     * dataList.
     */
    @Override
    public void fitOnClick(View view) {
        if (view.getId() == R.id.no_network_refresh_btn) {
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(mContext, mContext.getString(R.string.common_005));
                return;
            }
            new MyOrderPresenter(this).myOrder(mContext, flag, "3", "");
        }
        super.fitOnClick(view);
    }

    /**
     * Only a changed flag or a missing adapter gets past the first check. isUpdate is not read
     * there, so a call with the same flag and an adapter present returns even when isUpdate is
     * true. Example: a new flag with an adapter present and isUpdate false stores the flag and
     * then returns at the third check.
     */
    public void initCompletedData(boolean isUpdate, String flag) {
        //当flag值未变且界面不为空，则取缓存
        if (this.flag.equals(flag) && adapter != null) {
            return;
        }
        this.flag = flag;

        //网络没有，界面为空，直接设置空白状态
        if (!CompDeviceInfoUtils.checkNetwork() && adapter == null) {
            // There is no network and nothing has been built yet, so only the no-network page is
            // shown.
            no_network_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.GONE);
            return;
        }

        //界面为空且空白页未显示 或 isUpdate == true
        //则更新数据
        if ((adapter != null || empty_view.getVisibility() == View.VISIBLE) && !isUpdate) {
            return;
        }

        // The first call shows the loader and requests at once. Later calls post the refreshing
        // state to the swipe layout for a later main-loop pass.
        if (isFirstInit) {
            isFirstInit = false;
            AnimationUtil.showLoadingUI(loading_view);
            onRefresh();
        }else {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Only strType "1" removes the matching row; any other strType finds the row and leaves it
     * unchanged. Only the first row whose orderId matches is handled.
     */
    public void deleteOrderRefresh(String strType, String orderId) {
        if (dataList.size() == 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (orderId.equals(dataList.get(i).entorderbaseInfo.orderId)) {
                if ("1".equals(strType)) {//删除订单
                    dataList.remove(i);
                    adapter.notifyItemRemoved(i);
                    // Runs 200 ms later on the caller's looper and loads the next page or drops
                    // the footer if the remaining rows no longer fill the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isNeedToLoadMore();
                        }
                    }, 200);
                }
                break;
            }
        }
        // Handles deletion of the last row by hiding the list and showing the empty page.
        if (dataList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            no_network_view.setVisibility(View.GONE);
        }
    }

    /**
     * A response to onRefresh (tag "refresh") first empties dataList and stops the spinner; other
     * order responses are appended. Objects that are not a MineOrderReformer only reach the base
     * callback. Exceptions are logged, including the one thrown when the context is not a
     * MineOrderAdapter.OrderActionListener.
     */
    @Override
    public <T> void getDataSuccess(T object) {
        try {
            if (recyclerView.getTag() != null && "refresh".equals(recyclerView.getTag().toString())) {
                dataList.clear();
                swipeToLoadLayout.setRefreshing(false);
                recyclerView.setTag(null);
            }
            if (object instanceof MineOrderReformer) {
                AnimationUtil.closeInitLoadingUI(loading_view);
                mineOrderReformer = (MineOrderReformer) object;
                dataList.addAll(mineOrderReformer.lstorderdetInfo);

                // An empty result also clears an existing adapter, so old rows do not stay in it.
                if (dataList.size() == 0) {
                    if (adapter != null) {
                        adapter.replaceAll(dataList);
                    }
                    recyclerView.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE);
                    return;
                }

                recyclerView.setVisibility(View.VISIBLE);
                no_network_view.setVisibility(View.GONE);
                empty_view.setVisibility(View.GONE);

                // The adapter is built once over dataList; later pages go through replaceAll and a
                // full redraw.
                if (adapter == null) {
                    recyclerView.setLayoutManager(linearLayoutManager);

                    adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout);
                    adapter.setOrderActionListener(((MineOrderAdapter.OrderActionListener) mContext));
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

                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.replaceAll(dataList);
                    adapter.notifyDataSetChanged();
                }
                // Paging state is set on a later pass. A hasNextPage other than "1" marks the end,
                // and clearing loading-more lets the next scroll request again.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.setEnd(!"1".equals(mineOrderReformer.hasNextPage));
                            adapter.setLoadingMore(false);
                        }
                    }
                });
                // The last row's order time becomes the cursor for the next loadMore.
                lastOrderTime = dataList.get(dataList.size() - 1).orderTime;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        super.getDataSuccess(object);
    }

    /**
     * Stops the spinner and clears the tag whichever request failed, so a failed load-more also
     * drops a pending refresh mark. dataList is left as it was.
     */
    @Override
    public <T> void getDataFail(T object) {
        super.getDataFail(object);
        AnimationUtil.closeInitLoadingUI(loading_view);
        swipeToLoadLayout.setRefreshing(false);
        recyclerView.setTag(null);
    }

    /**
     * The tag makes the next successful response replace dataList instead of being appended to it.
     */
    @Override
    public void onRefresh() {
        recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(mContext, flag, "3", "");
    }


    /**
     * Called from the adapter's load-more listener to request the page after lastOrderTime.
     */
    public void loadMore() {
        if (recyclerView != null && !StringUtils.isNull(lastOrderTime)) {
            new MyOrderPresenter(this).myOrder(mContext, flag, "3", lastOrderTime);
        }
    }

    /**
     * Runs after a delete. If the adapter has a footer and the rows do not fill the screen, it
     * starts the next page when hasNextPage is "1" and otherwise removes the footer. Errors are
     * logged.
     */
    private void isNeedToLoadMore() {
        try {
            boolean canNotFullScreen = adapter.canNotFullScreen(linearLayoutManager);
            if (adapter != null && adapter.hasFooterView() && canNotFullScreen) {
                if ("1".equals(mineOrderReformer.hasNextPage)) {
                    adapter.setLoadingMore(true);
                } else {
                    adapter.removeFooterView();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Empties the adapter and drops it, so initCompletedData can load again and the next response
     * builds a new adapter. dataList keeps its rows until a refresh response clears it.
     */
    public void clearData() {
        if (adapter != null) {
            adapter.replaceAll(new ArrayList<EntorderdetInfoData>());
            adapter.removeFooterView();
            adapter = null;
        }
        empty_view.setVisibility(View.GONE);
        no_network_view.setVisibility(View.GONE);
    }
}
