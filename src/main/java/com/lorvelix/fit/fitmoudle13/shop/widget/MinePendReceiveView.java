/*
 * Shows pending-receive orders in a pull-to-refresh list fed by MyOrderPresenter, and renders each
 * order page as soon as it arrives. onRefresh tags the RecyclerView with "refresh" so
 * getDataSuccess replaces dataList; untagged responses are appended as further pages, with the
 * last order's orderTime as the cursor for loadMore. initPendReceiveData decides, per flag,
 * whether to show the no-network screen, keep what is shown, or start a load.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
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

/**
 * Description: mine pending receive order view
 */
public class MinePendReceiveView extends BaseNavView implements OnRefreshListener
{
    private RecyclerView recyclerView;
    private LottieAnimationView loading_view;
    private RelativeLayout empty_view;
    private LinearLayout no_network_view;
    private SwipeToLoadLayout swipeToLoadLayout;

    private MineOrderAdapter adapter;
    /**
     * Handed to the adapter at construction, so clearing or appending here changes what the
     * adapter holds.
     */
    private ArrayList<EntorderdetInfoData> dataList = new ArrayList<EntorderdetInfoData>();
    /**
     * flag is the filter sent with every request; lastOrderTime is the paging cursor.
     */
    private String flag = "", lastOrderTime;
    private Context mContext;
    /**
     * True only until the first load, which shows the loading animation and calls onRefresh
     * directly.
     */
    private boolean isFirstInit = true;

    public MinePendReceiveView(Context context)
    {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_order, null);
        loading_view = (LottieAnimationView) view.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        empty_view = (RelativeLayout) view.findViewById(R.id.empty_view);
        no_network_view = (LinearLayout) view.findViewById(R.id.no_network_view);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);

        TextView no_network_refresh_btn = (TextView) view.findViewById(R.id.no_network_refresh_btn);
        no_network_refresh_btn.setOnClickListener(new FitAction(this));
        swipeToLoadLayout.setOnRefreshListener(this);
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
                // Retry sends no refresh tag, so the result is appended to dataList rather than
                // replacing it.
                new MyOrderPresenter(this).myOrder(mContext, flag, "2", "");
            }
        }
        super.fitOnClick(v);
    }

    public void initPendReceiveData(boolean isRefresh, String strFlag)
    {
        // Requesting the current flag again without a forced refresh does nothing.
        if (flag.equals(strFlag) && !isRefresh)
        {
            return;
        }
        flag = strFlag;
        // Offline with nothing loaded, only the no-network screen is shown and no request is sent.
        if (!CompDeviceInfoUtils.checkNetwork() && null == adapter)
        {
            no_network_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.GONE);
        } else if ((null != adapter || empty_view.getVisibility() == View.VISIBLE) && !isRefresh)
        {
            // The list or the empty view is already showing for this flag, so only an explicit
            // refresh reloads.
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
                // Later loads only post setRefreshing(true) to the swipe layout; no request is
                // sent from here.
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

    @Override
    public <T> void getDataSuccess(T reformer)
    {
        try
        {
            // A tagged response is page one: old orders are dropped and the refresh spinner is
            // stopped.
            if (null != recyclerView.getTag() && "refresh".equals(recyclerView.getTag().toString()))
            {
                dataList.clear();
                swipeToLoadLayout.setRefreshing(false);
                recyclerView.setTag(null);
            }
            if (reformer instanceof MineOrderReformer)
            {
                AnimationUtil.closeInitLoadingUI(loading_view);
                final MineOrderReformer mineOrderReformer = (MineOrderReformer) reformer;
                dataList.addAll(mineOrderReformer.lstorderdetInfo);
                if (dataList.size() == 0)
                {
                    // With no orders the empty view is shown; this return skips
                    // super.getDataSuccess.
                    if (null != adapter) adapter.replaceAll(dataList);
                    recyclerView.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE);
                    return;
                } else
                {
                    recyclerView.setVisibility(View.VISIBLE);
                    no_network_view.setVisibility(View.GONE);
                    empty_view.setVisibility(View.GONE);
                    // Created once. The Context must implement OrderActionListener, or the cast
                    // throws and is logged below.
                    if (adapter == null)
                    {
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter = new MineOrderAdapter(mContext, dataList, R.layout.order_list_item_layout);
                        adapter.setOrderActionListener((MineOrderAdapter.OrderActionListener) mContext);
                        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener()
                        {
                            @Override
                            public void onLoadMore()
                            {
                                MinePendReceiveView.this.loadMore();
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
                    // Runs after the adapter update; a hasNextPage other than "1" marks the list
                    // as ended.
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
                    // The last order's time becomes the cursor for the next page.
                    lastOrderTime = dataList.get(dataList.size() - 1).orderTime;
                }
            }
        } catch (Exception e)
        {
            LogUtils.e(e);
        }
        super.getDataSuccess(reformer);
    }

    @Override
    public <T> void getDataFail(T errMsg)
    {
        super.getDataFail(errMsg);
        AnimationUtil.closeInitLoadingUI(loading_view);
        // Unlike the pending-payment view, failure clears the tag and spinner whether or not a
        // refresh was pending, and it also ends any load-more.
        recyclerView.setTag(null);
        swipeToLoadLayout.setRefreshing(false);
        if (adapter != null)
        {
            adapter.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh()
    {
        // The tag marks the response as a full reload; the empty last argument requests the first
        // page.
        recyclerView.setTag("refresh");
        new MyOrderPresenter(this).myOrder(mContext, flag, "2", "");
    }

    public void loadMore()
    {
        if (recyclerView != null)
        {
            // With no cursor yet, no further page is requested.
            if (!StringUtils.isNull(lastOrderTime))
            {
                new MyOrderPresenter(this).myOrder(mContext, flag, "2", lastOrderTime);
            }
        }
    }
}
