/*
 * Shows one user's orders in a pull-to-refresh RecyclerView, with loading, empty and no-network
 * states, and runs a countdown for orders in state "1". A host calls initAllData to set the query
 * flag and start a load, and MyOrderPresenter answers through getDataSuccess or getDataFail. The
 * list is drawn only once both a MineOrderReformer page and a SystemTimeReformer are held, because
 * together they set each pending order's countdown deadline. dataList is the one list shared with
 * MineOrderAdapter: a refresh replaces it, loadMore appends the page after lastOrderTime, and
 * deleteOrderRefresh and onEnd edit its rows in place.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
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

public class MineAllOrderView extends BaseNavView implements CountdownView.OnCountdownEndListener, OnRefreshListener {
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
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList<EntorderdetInfoData>();
    private SystemTimeReformer systemTimeReformer;
    /**
     * Query flag sent with every request; initAllData compares a new value with it to decide
     * whether the shown list can be kept.
     */
    private String strFlag = "";
    /**
     * Stays true until the first load, which shows the Lottie loader and requests directly instead
     * of going through the swipe layout.
     */
    private boolean isFirstInit = true;

    public MineAllOrderView(Context context) {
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
     * otherwise it asks for the first page. No refresh tag is set here, so the response is
     * appended to whatever dataList already holds.
     */
    @Override
    public void fitOnClick(View view) {
        if (view.getId() == R.id.no_network_refresh_btn) {
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(mContext, mContext.getString(R.string.common_005));
                return;
            }
            new MyOrderPresenter(this).myOrder(mContext, strFlag, "0", "");
        }
        super.fitOnClick(view);
    }

    /**
     * Loads the list for strFlag only when needed. For example, the same flag with an adapter
     * present and isUpdate false returns at once. A new flag with isUpdate false stores the flag
     * but still returns at the third check once an adapter exists. Only isUpdate true, or no
     * adapter and no empty page showing, leads to a reload.
     */
    public void initAllData(boolean isUpdate, String strFlag) {

        //当flag值未变且界面不为空，则取缓存
        if ((this.strFlag.equals(strFlag)) && adapter != null && !isUpdate) {
            return;
        }
        this.strFlag = strFlag;

        //网络没有，界面为空，直接设置空白状态
        if (!CompDeviceInfoUtils.checkNetwork() && adapter == null) {
            // There is no network and nothing has been built yet, so only the no-network page is
            // shown, with its retry button.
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
        // state to the swipe layout, so it is set on a later main-loop pass.
        if (isFirstInit) {
            isFirstInit = false;
            AnimationUtil.showLoadingUI(loading_view);
            onRefresh();
        } else {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Applies a cancel (strType "0") or a delete (any other strType) to the first row whose
     * orderId matches. A cancel sets state "5" and redraws every row; a delete removes just that
     * row.
     */
    public void deleteOrderRefresh(String strType, String orderId) {
        if (dataList.size() == 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (orderId.equals(dataList.get(i).entorderbaseInfo.orderId)) {
                if ("0".equals(strType)) {//取消订单
                    dataList.get(i).entorderbaseInfo.orderState = "5";
                    adapter.replaceAll(dataList);
                    adapter.notifyDataSetChanged();
                } else {//删除订单
                    dataList.remove(i);
                    adapter.notifyItemRemoved(i);
                    // Runs 200 ms later on the caller's looper and checks whether the remaining
                    // rows still fill the screen. If they don't, it loads the next page or drops
                    // the footer.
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
     * Accepts both response types. A response to onRefresh (tag "refresh") first empties dataList
     * and stops the spinner; any other order response is appended as the next page. Nothing is
     * drawn until both reformers have arrived, in either order, and each is kept for later pages.
     * Exceptions are logged and the base callback still runs, including the one thrown when the
     * context is not a MineOrderAdapter.OrderActionListener.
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
                mineOrderReformer = (MineOrderReformer) object;
                dataList.addAll(mineOrderReformer.lstorderdetInfo);
            } else if (object instanceof SystemTimeReformer) {
                systemTimeReformer = (SystemTimeReformer) object;
            }
            if (mineOrderReformer != null && systemTimeReformer != null) {
                AnimationUtil.closeInitLoadingUI(loading_view);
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

                // Each pending order's deadline is orderTime plus 1000*30*60 = 1,800,000, measured
                // against the server time and moved onto the elapsedRealtime clock. Example:
                // orderTime 1,000,000 and server time 1,600,000 leave 1,200,000 ms, so countTime =
                // elapsedRealtime + 1,200,000. A deadline that has already passed gives 0.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                for (EntorderdetInfoData item : dataList) {
                    if ("1".equals(item.entorderbaseInfo.orderState)) {
                        long serverTime = Long.parseLong(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                        long localServerTimeDiff = Long.parseLong(item.orderTime) + 1000 * 30 * 60 - serverTime;
                        item.countTime = localServerTimeDiff > 0 ? elapsedRealtime + localServerTimeDiff : 0;
                    }
                }

                // The adapter is built only once and wraps dataList itself; later responses go
                // through replaceAll.
                if (adapter == null) {
                    recyclerView.setLayoutManager(linearLayoutManager);

                    adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout, this, this);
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
                }
                // Paging state is set on a later pass, after the adapter change. A hasNextPage
                // other than "1" marks the end, and clearing loading-more lets the next scroll ask
                // again.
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
     * On failure the loader closes. Only a pull-to-refresh request has its spinner stopped and its
     * tag cleared, and dataList is left as it was.
     */
    @Override
    public <T> void getDataFail(T object) {
        super.getDataFail(object);
        AnimationUtil.closeInitLoadingUI(loading_view);
        if (recyclerView.getTag() != null && "refresh".equals(recyclerView.getTag().toString())) {
            swipeToLoadLayout.setRefreshing(false);
            recyclerView.setTag(null);
        }
    }

    /**
     * The tag marks the next response as a refresh, so getDataSuccess replaces dataList instead of
     * appending to it.
     */
    @Override
    public void onRefresh() {
        recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(mContext,strFlag,"0","");
    }


    /**
     * Called from the adapter's load-more listener to request the page after lastOrderTime.
     */
    public void loadMore() {
        if (recyclerView != null && !StringUtils.isNull(lastOrderTime)) {
            new MyOrderPresenter(this).myOrder(mContext, strFlag, "0", lastOrderTime);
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
     * Called when a row's countdown ends, with the view's tag read as the order id. The first
     * order with that id that is still in state "1" moves to "5" with countTime 0, and then all
     * rows are redrawn.
     */
    @Override
    public void onEnd(CountdownView cv) {
        String orderId = String.valueOf(cv.getTag());
        for (EntorderdetInfoData item : dataList) {
            if ("1".equals(item.entorderbaseInfo.orderState) && orderId.equals(item.entorderbaseInfo.orderId)) {
                item.entorderbaseInfo.orderState = "5";
                item.countTime = 0;
                break;
            }
        }
        adapter.replaceAll(dataList);
    }

    /**
     * Swaps in a new pull-to-refresh header 60 dp tall and scrolls to the top when rows exist.
     * Errors are logged.
     */
    public void resetRefreshHeaderView() {
        try {
            View view = View.inflate(getContext(), R.layout.layout_twitter_header, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(getContext(), 60));
            view.setLayoutParams(params);
            swipeToLoadLayout.setRefreshHeaderView(view);

            if (adapter != null && adapter.getData().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Empties the adapter and drops it, so the adapter checks in initAllData stop blocking a load
     * and the next response builds a new adapter. dataList keeps its rows until a refresh response
     * clears it.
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

    /**
     * Returns null before the first non-empty response and after clearData.
     */
    public MineOrderAdapter getAdapter() {
        return adapter;
    }

}
