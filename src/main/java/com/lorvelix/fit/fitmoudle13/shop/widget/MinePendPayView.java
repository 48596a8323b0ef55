/*
 * Shows the user's pending-payment orders in a pull-to-refresh list fed by MyOrderPresenter, and
 * renders only once both an order page and the server time have arrived. onRefresh tags the
 * RecyclerView with "refresh" so getDataSuccess replaces dataList; untagged responses are appended
 * as further pages, with the last order's orderTime as the loadMore cursor. Orders in state "1"
 * get a countdown end value computed from the server time. onEnd and deleteOrderRefresh remove
 * orders from dataList, which the adapter shares.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Description: mine pending payment view
 */
public class MinePendPayView extends BaseNavView implements CountdownView.OnCountdownEndListener, OnRefreshListener
{
    private RecyclerView recyclerView;
    private LottieAnimationView loading_view;
    private RelativeLayout empty_view;
    private LinearLayout no_network_view;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Latest order page and server time; both must be non-null before anything renders, and the
     * server time is kept and reused for every later page.
     */
    private MineOrderReformer mineOrderReformer;
    private SystemTimeReformer systemTimeReformer;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Handed to MineOrderAdapter at construction; cleared on refresh, appended on load-more, and
     * edited in place by deleteOrderRefresh and onEnd.
     */
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList<EntorderdetInfoData>();
    private MineOrderAdapter adapter;
    /**
     * lastOrderTime is the orderTime of the last loaded order and is the paging cursor; flag is
     * the filter last given to initPendPayData and is sent with every request.
     */
    private String lastOrderTime, flag = "";
    private Context mContext;
    /**
     * Separates the first load, which shows the loading animation and calls onRefresh directly,
     * from later loads that go through the swipe layout.
     */
    private boolean isFirstInit = true;

    public MinePendPayView(Context context)
    {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_order, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        loading_view = (LottieAnimationView) view.findViewById(R.id.loading_view);
        empty_view = (RelativeLayout) view.findViewById(R.id.empty_view);
        no_network_view = (LinearLayout) view.findViewById(R.id.no_network_view);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);

        TextView no_network_refresh_btn = view.findViewById(R.id.no_network_refresh_btn);
        no_network_refresh_btn.setOnClickListener(new FitAction(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        return view;
    }

    @Override
    public void fitOnClick(View v)
    {
        if (v.getId() == R.id.no_network_refresh_btn)
        {
            if (!CompDeviceInfoUtils.checkNetwork())
            {
                ToastUtils.makeToast(mContext, mContext.getString(R.string.common_005));

                return;
            } else
            {
                // Retry requests the first page without the refresh tag, so getDataSuccess appends
                // the result to dataList rather than clearing it first.
                new MyOrderPresenter(this).myOrder(mContext, flag, "1", "");
            }
        }
        super.fitOnClick(v);
    }

    public void initPendPayData(boolean isRefresh, String strFlag)
    {
        // The same flag without a forced refresh needs no work.
        if (flag.equals(strFlag) && !isRefresh)
        {
            return;
        }
        flag = strFlag;
        // With no network and nothing loaded yet, only the no-network screen is shown and no
        // request is sent.
        if (!CompDeviceInfoUtils.checkNetwork() && null == adapter)
        {
            no_network_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.GONE);

        } else if ((null != adapter || empty_view.getVisibility() == View.VISIBLE) && !isRefresh)
        {
            // Data for this flag is already on screen, either as the list or as the empty view, so
            // only an explicit refresh reloads it.
            return;
        } else
        {
            if (isFirstInit)
            {
                isFirstInit = false;
                AnimationUtil.showLoadingUI(loading_view);
                onRefresh();
            } else
            {
                // Later loads only post setRefreshing(true) to the swipe layout's queue; this
                // branch sends no request itself.
                swipeToLoadLayout.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    /**
     * 删除订单后做刷新数据
     */
    public void deleteOrderRefresh(String strOrderId)
    {
        if (dataList.size() == 0) return;
        // Removes the first order with a matching id and breaks out, so i is still the removed
        // position for notifyItemRemoved.
        for (int i = 0; i < dataList.size(); i++)
        {
            if (strOrderId.equals(dataList.get(i).entorderbaseInfo.orderId))
            {
                dataList.remove(i);
                adapter.notifyItemRemoved(i);
                // After 200 ms, checks whether the shortened list still fills the screen and
                // whether the next page is needed.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        isNeedToLoadMore();
                    }
                }, 200);
                break;
            }
        }
        if (dataList.size() == 0)
        {
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            no_network_view.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer)
    {
        try
        {
            // The refresh tag set by onRefresh marks this response as page one: old orders are
            // dropped and the spinner stopped.
            if (null != recyclerView.getTag() && "refresh".equals(recyclerView.getTag().toString()))
            {
                dataList.clear();
                swipeToLoadLayout.setRefreshing(false);
                recyclerView.setTag(null);
            }
            if (reformer instanceof MineOrderReformer)
            {
                mineOrderReformer = (MineOrderReformer) reformer;
                dataList.addAll(mineOrderReformer.lstorderdetInfo);
            } else if (reformer instanceof SystemTimeReformer)
            {
                systemTimeReformer = (SystemTimeReformer) reformer;
            }
            // the list is only shown once both the orders and the server time have arrived
            if (null != mineOrderReformer && null != systemTimeReformer)
            {
                AnimationUtil.closeInitLoadingUI(loading_view);
                if (dataList.size() == 0)
                {
                    // With no orders the empty view replaces the list; this early return skips
                    // super.getDataSuccess.
                    if (null != adapter) adapter.replaceAll(dataList);
                    recyclerView.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE);
                    return;
                } else
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_view.setVisibility(View.GONE);
                    no_network_view.setVisibility(View.GONE);
                    // Read once, so every countdown is offset from the same moment.
                    long systemTimeOfReboot = SystemClock.elapsedRealtime();
                    for (EntorderdetInfoData data : dataList)
                    {
                        if ("1".equals(data.entorderbaseInfo.orderState))
                        {
                            // Example: server time 1,600,000 ms and orderTime 1,000,000 ms give a
                            // deadline of 2,800,000 (plus 30 minutes), so 1,200,000 ms remain;
                            // with elapsedRealtime at 50,000, countTime is 1,250,000, an end point
                            // on the elapsedRealtime clock. Expired orders get 0.
                            long system = Long.parseLong(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                            long order = Long.parseLong(data.orderTime) + 30 * 60 * 1000;
                            long mcurrentTimeMillis = order - system > 0 ? order - system + systemTimeOfReboot : 0;
                            data.countTime = mcurrentTimeMillis;
                        }
                    }
                    // Built once, with this view as countdown-end and click listener; the Context
                    // must implement OrderActionListener, or the cast throws and the catch below
                    // logs it.
                    if (adapter == null)
                    {
                        recyclerView.setLayoutManager(linearLayoutManager);
                        adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout, this, this);
                        adapter.setOrderActionListener((MineOrderAdapter.OrderActionListener) mContext);
                        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener()
                        {
                            @Override
                            public void onLoadMore()
                            {
                                MinePendPayView.this.loadMore();
                            }

                            @Override
                            public void onLoadSucceed()
                            {

                            }

                            @Override
                            public void onLoadFailed()
                            {

                            }
                        });
                        recyclerView.setAdapter(adapter);
                    } else
                    {
                        adapter.replaceAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs after the adapter changes above. A hasNextPage other than "1" marks the
                    // list as ended, and loading-more is reset in either case.
                    recyclerView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (adapter != null)
                            {
                                adapter.setEnd(!"1".equals(mineOrderReformer.hasNextPage));
                                adapter.setLoadingMore(false);
                            }
                        }
                    });
                    lastOrderTime = dataList.get(dataList.size() - 1).orderTime;
                }
            }
        } catch (Exception e)
        {
            // Failures are only logged; super.getDataSuccess still runs.
            LogUtils.e(e);
        }
        super.getDataSuccess(reformer);
    }

    @Override
    public <T> void getDataFail(T errMsg)
    {
        super.getDataFail(errMsg);
        AnimationUtil.closeInitLoadingUI(loading_view);
        // Only a refresh request clears its own spinner and tag here.
        if (null != recyclerView.getTag() && "refresh".equals(recyclerView.getTag().toString()))
        {
            swipeToLoadLayout.setRefreshing(false);
            recyclerView.setTag(null);
        }
    }

    @Override
    public void onRefresh()
    {
        // The empty last argument requests the first page.
        recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(mContext, flag, "1", "");
    }

    public void loadMore()
    {
        if (recyclerView != null)
        {
            if (!StringUtils.isNull(lastOrderTime))
            {
                new MyOrderPresenter(this).myOrder(mContext, flag, "1", lastOrderTime);
            }
        }
    }

    private void isNeedToLoadMore()
    {
        try
        {
            // When the rows no longer fill the screen and a footer exists, this marks loading-more
            // if hasNextPage is "1" and otherwise removes the footer.
            boolean canNotFullScreen = adapter.canNotFullScreen(linearLayoutManager);
            if (adapter != null && adapter.hasFooterView())
            {
                if (canNotFullScreen)
                {
                    if ("1".equals(mineOrderReformer.hasNextPage))
                    {
                        adapter.setLoadingMore(true);
                    } else
                    {
                        adapter.removeFooterView();
                    }
                }
            }
        } catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    @Override
    public void onEnd(CountdownView countdownView)
    {
        // The countdown view's tag carries the order id. The first matching order in state "1" is
        // removed, then the list is rebound.
        String tagId = String.valueOf(countdownView.getTag());
        for (EntorderdetInfoData data : dataList)
        {
            if ("1".equals(data.entorderbaseInfo.orderState))
            {
                if (tagId.equals(data.entorderbaseInfo.orderId))
                {
                    dataList.remove(data);
                    break;
                }
            }
        }
        adapter.replaceAll(dataList);
        adapter.notifyDataSetChanged();
    }

    public MineOrderAdapter getAdapter()
    {
        return adapter;
    }
}
