/*
 * Shows one shop product category as a pull-to-refresh two-column grid. The grid has a header
 * holding a banner carousel and a sort bar, and a second sort bar floats over the list once the
 * header scrolls away. Requests go through ShopProClassifyPresenter, which calls back
 * getDataSuccess or getDataFail, and a ProClassifyReformer result fills both the banner and the
 * grid. A refresh asks for the first page with an empty cursor and replaces the list, while
 * load-more passes the previous result's last product code and appends; the isRefresh flag carries
 * that choice from request to response. The loaded flag, user visibility and a non-empty category
 * code together decide whether a non-forced refresh fetches anything.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyAdapter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopProClassifyPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.BannerView;
import com.lorvelix.fit.fitmoudle13.shop.widget.CircleIndicator;
import com.lorvelix.fit.fitmoudle13.shop.widget.SortChooseView;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.ClassifyDivider;

import org.byteam.superadapter.OnItemClickListener;

public class ShopClassifyFragment extends Fragment implements FitInterfaceUtils.UIInitListener {
    /**
     * Argument key under which newInstance stores the category code and onCreate reads it back.
     */
    private static final String KEY_PROCLASSCODE = "ShopClassifyFragment.key.proClassCode";// 大类编号
    // 视图
    private BannerView mBannerView;// 轮播图
    private CircleIndicator mBannerViewIndicator;// 轮播图indicator
    private RecyclerView mProRV;// 商品列表
    private ShopClassifyAdapter proAdapter;// 商品列表adapter
    private SortChooseView mProSort;// 排序选择
    private SortChooseView mHoverSort;// 悬浮排序选择
    private LinearLayout mHoverProSortLayout;// 悬浮排序容器
    private View headView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private SortChooseView.PRICE_SORT_TYPE priceSortType = SortChooseView.PRICE_SORT_TYPE.D;// 排序方向
    private SortChooseView.SORT_TYPE sortType = SortChooseView.SORT_TYPE.SYNTHESIZE;// 排序方式

    /**
     * Starts empty, so refresh(false) fetches nothing until a code arrives from the arguments or
     * from onRefresh.
     */
    private String proClassCode = "";
    /**
     * Set by a successful response and cleared by a failure or a category change; while it is
     * true, only forced refreshes fetch data.
     */
    private boolean loaded = false;// 数据已加载标志
    /**
     * Last value passed to setUserVisibleHint; together with loaded it gates automatic loading in
     * refresh(false).
     */
    private boolean isVisibleToUser;
    /**
     * Set to true by refresh and false by loadMore just before each request, then read by setProRV
     * when the response arrives to choose between replacing and appending the list.
     */
    private boolean isRefresh = true;//是否刷新

    /**
     * Latest successful result; setData draws the banner and grid from it, and loadMore takes its
     * lastProCode as the paging cursor.
     */
    private ProClassifyReformer reformer;
    private ShopProClassifyPresenter presenter;

    private DialogManager dialog = new DialogManager();

    /**
     * The category code goes into the arguments bundle, so it is still available when the system
     * recreates the fragment.
     */
    public static ShopClassifyFragment newInstance(String proClassCode) {
        ShopClassifyFragment fragment = new ShopClassifyFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PROCLASSCODE, proClassCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            proClassCode = getArguments().getString(KEY_PROCLASSCODE);
        }
        if (getArguments() != null) {
            priceSortType = (SortChooseView.PRICE_SORT_TYPE) getArguments().getSerializable("SortChooseView.key.price.sort.type");
            sortType = (SortChooseView.SORT_TYPE) getArguments().getSerializable("SortChooseView.key.sort.type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_classify, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLayout uses mSwipeToLoadLayout, which initView assigns during onCreateView, so it
        // has to run after the view exists.
        initLayout(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before the view exists; at that point refresh reaches views only through
        // proAdapter, which is still null, and the banner is null-checked below.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        refresh(false);
        if (mBannerView != null){
            if (isVisibleToUser){
                mBannerView.startAutoScroll();
            }else {
                mBannerView.stopAutoScroll();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel also starts on resume and stops on pause, regardless of the visibility
        // hint.
        if (mBannerView != null){
            mBannerView.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null){
            mBannerView.stopAutoScroll();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.d("ShopClassifyFragment->onSaveInstanceState->:", "数据临时保存");
        // Written under the same keys that onCreate looks up for the sort direction and sort type.
        outState.putSerializable("SortChooseView.key.price.sort.type", priceSortType);
        outState.putSerializable("SortChooseView.key.sort.type", sortType);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化界面
     */
    private void initView(View view) {

        // The header is inflated before the list is configured, and setProRV later attaches it to
        // the adapter as its header view.
        initHeadView();

        mProRV = view.findViewById(R.id.swipe_target);
        mHoverSort = view.findViewById(R.id.hoverProSort);
        // A change on the floating bar is mirrored onto the header's sort bar, whose getSort
        // supplies the sort value for every request, and then forces a reload.
        mHoverSort.setOnSortChange(new SortChooseView.OnSortChange() {
            @Override
            public void change(String sort) {
                if (mProSort != null) mProSort.clickSort(sort);
                refresh(true);
            }
        });
        mHoverProSortLayout = view.findViewById(R.id.hoverProSortLayout);
        // Two columns per row; adapter position 0 is the header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mProRV.setLayoutManager(gridLayoutManager);
        mProRV.addItemDecoration(new ClassifyDivider(ContextCompat.getColor(getContext(), R.color.color_e7e7e7)));
        mProRV.setHasFixedSize(true);
        mProRV.setNestedScrollingEnabled(false);

        mSwipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh clears the banner's user-move state and forces a reload of the first
        // page.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mBannerView != null) mBannerView.setMoveByUser(false);
                refresh(true);
            }
        });

        // Paging is driven by the adapter's load-more listener, which is set in setProRV, not by
        // this layout.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        hoverHeadView();
    }

    private void initHeadView() {
        headView = View.inflate(getContext(), R.layout.headview_classify, null);
        // 广告条
        mBannerView = headView.findViewById(R.id.bannerView);
        // Screen size is filled in on demand if still zero, because the banner height is derived
        // from it.
        if (BaseApplication.screenWidth == 0 || BaseApplication.screenHeight == 0) {
            CompDeviceInfoUtils.getDeviceWidthHeight(getContext());
        }
        // About half the width; for example, a 1080 px wide screen gives (int)(1080 * 0.5069) =
        // 547 px.
        int height = (int) (BaseApplication.screenWidth * 0.5069);// 广告条
        // 长宽比例
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(BaseApplication.screenWidth,
                height);
        mBannerView.setLayoutParams(layoutParams);
        // 广告条指示器
        mBannerViewIndicator = headView.findViewById(R.id.bannerViewIndicator);
        mProSort = headView.findViewById(R.id.proSort);
        // The header's sort bar uses onSortChange, which reloads and mirrors the choice onto the
        // floating bar.
        mProSort.setOnSortChange(onSortChange);
    }

    /**
     * 悬浮在headView上的排序
     */
    private void hoverHeadView() {
        if (mProRV != null) {
            mProRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int bannerMHeight = 0;
                    if (mBannerView != null) bannerMHeight = mBannerView.getMeasuredHeight();
                    LogUtils.d("ShopClassifyFragment->onScrolled->bannerMHeight:", String.valueOf(bannerMHeight));
                    int sortTop = 0;
                    View view = proAdapter.getHeaderView();
                    if (view != null) sortTop = view.getTop();
                    LogUtils.d("ShopClassifyFragment->onScrolled->sortTop:", String.valueOf(sortTop));
                    // The header's top goes negative as it scrolls up. The floating bar shows once
                    // the header is further up than the banner is tall, for example banner 547 and
                    // top -560 gives -13, or once the header at position 0 is no longer the first
                    // visible item.
                    if ((bannerMHeight + sortTop < 0)
                            || proAdapter.findFirstVisibleItemPosition(mProRV.getLayoutManager()) > 0) {
                        // 显示悬浮排序
                        mHoverProSortLayout.setVisibility(View.VISIBLE);
                    } else {
                        mHoverProSortLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 设置视图
     */
    private void setData() {
        // 点位更新
        if (mBannerViewIndicator != null) mBannerViewIndicator.requestLayout();
        // Nothing is drawn until a ProClassifyReformer has arrived.
        if (reformer != null) {
            setBanner();
            setProRV();
        }
    }

    /**
     * 轮播图
     */
    private void setBanner() {
        if (mBannerView == null || mBannerViewIndicator == null) return;

        // A null or empty banner list hides both views. A single banner hides only the indicator
        // while keeping its space, and two or more show the indicator bound to the pager with the
        // banner count.
        if (reformer.lstBanner != null && reformer.lstBanner.size() > 0) {
            int bannerSize = reformer.lstBanner.size();
            mBannerView.setData(reformer.lstBanner);
            mBannerView.setVisibility(View.VISIBLE);
            if (reformer.lstBanner.size() > 1) {
                mBannerView.setCurrentItem(1);
                mBannerViewIndicator.setVisibility(View.VISIBLE);
                mBannerViewIndicator.setViewPager(mBannerView, bannerSize);
            } else {
                mBannerViewIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            mBannerView.setVisibility(View.GONE);
            mBannerViewIndicator.setVisibility(View.GONE);
        }
    }

    /***
     * 设置商品列表
     */
    private void setProRV() {
        // A null product list leaves the grid as it is.
        if (reformer.lstPro == null) return;
        // The first successful response builds the adapter and attaches the header and listeners;
        // later responses replace or append according to isRefresh.
        if (proAdapter == null) {
            proAdapter = new ShopClassifyAdapter(getContext(), reformer.lstPro, R.layout.item_proinfo);
            proAdapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // 上拉加载更多的逻辑
                    loadMore();
                }

                @Override
                public void onLoadFailed() {
                }

                @Override
                public void onLoadSucceed() {

                }
            });
            proAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    Intent intent = new Intent(getContext(), MallGoodsInfoActivity.class);
                    // The header counts as position 0, so the clicked position minus one indexes
                    // the product list.
                    intent.putExtra(MallGoodsInfoActivity.GOODSID, proAdapter.getItem(position - 1).proCode);
                    startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
            });

            // Clearing first keeps the header from being added twice.
            proAdapter.removeHeaderView();
            if (headView != null) proAdapter.addHeaderView(headView);

            mProRV.setAdapter(proAdapter);
        } else {
            if (isRefresh){
                proAdapter.replaceAll(reformer.lstPro);
            }else {
                proAdapter.addAll(reformer.lstPro);
            }
        }
        LogUtils.d("ShopClassifyFragment->setProRV->列表高度mProRV:", String.valueOf(mProRV.getMeasuredHeight()));

        // Without a next page the adapter is marked as ended.
        proAdapter.setEnd(!reformer.hasNextPage());
    }

    @Override
    public void showSkeletonView() {

    }

    @Override
    public void initLayout(Bundle bundle) {
        // The presenter sends its results back to this fragment. setRefreshing(true) is posted to
        // the layout's queue so that it runs once the view is attached.
        presenter = new ShopProClassifyPresenter(this);
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void fitOnClick(View view) {

    }

    @Override
    public <T> void getDataSuccess(T o) {
        // Every response, success or failure, stops the pull spinner, closes the dialog and clears
        // the adapter's loading-more state before the result is handled.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (dialog != null) {
            dialog.closeDialog();
        }
        if (proAdapter != null) proAdapter.setLoadingMore(false);
        if (o instanceof ProClassifyReformer) {
            // 商品大类
            reformer = (ProClassifyReformer) o;
            presenter.setReformer(reformer);
            // Setting loaded stops refresh(false) from fetching again until a failure or a
            // category change.
            loaded = true;
            setData();
        }
    }

    @Override
    public <T> void getDataFail(T code) {
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (dialog != null) {
            dialog.closeDialog();
        }
        if (proAdapter != null) proAdapter.setLoadingMore(false);

        // Clearing loaded lets the next visibility change retry through refresh(false).
        loaded = false;
    }

    @Override
    public <T> void onRefresh(T o) {
        // A String becomes the new category code. Nothing is fetched here; the next refresh(false)
        // while visible loads it.
        if (o instanceof String) {
            proClassCode = String.valueOf(o);
            loaded = false;
        }
    }

    /**
     * 排序改变刷新数据
     */
    private SortChooseView.OnSortChange onSortChange = new SortChooseView.OnSortChange() {
        @Override
        public void change(String sort) {
            // Reloads first and then mirrors the choice onto the floating bar, the reverse of the
            // floating bar's own listener.
            refresh(true);
            if (mHoverSort != null) mHoverSort.clickSort(sort);
        }
    };

    /**
     * 刷新数据
     *
     * @param force 是否强制刷新数据
     */
    private void refresh(boolean force) {
        // Forced calls always fetch. Otherwise a fetch needs loaded false, visible true and a
        // non-empty code; loaded true or an empty code skips it.
        if ((!loaded && isVisibleToUser && !StringUtils.isNull(proClassCode)) || force) {
            // 加载页面数据
            if (presenter == null) presenter = new ShopProClassifyPresenter(this);

            if (proAdapter != null) {
                proAdapter.setLoadMoreEnable(true);
                // When the list is scrolled past the header, jump to the first product, then 10 ms
                // later scroll back up by 40 dp so the header's bottom edge shows again.
                if (proAdapter.getCount()>1 && proAdapter.findFirstVisibleItemPosition(mProRV.getLayoutManager())>0){
                    mProRV.scrollToPosition(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProRV.scrollBy(0,-CompDeviceInfoUtils.convertOfDip(getContext(), 40));
                        }
                    }, 10);
                }
            }

            // The sort falls back to "0" when the header's sort bar is missing.
            String currentSort = mProSort == null ? "0" : mProSort.getSort();
            isRefresh = true;
            if (force && loaded) {
                if (dialog != null) dialog.closeDialog();
            }
            // An empty cursor together with true requests the first page.
            presenter.proClassify(getContext(), proClassCode, currentSort, "", true);
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (presenter == null) presenter = new ShopProClassifyPresenter(this);

        String currentSort = mProSort == null ? "0" : mProSort.getSort();
        // Marks the pending response for appending. The cursor is the previous result's
        // lastProCode, or empty if no result has arrived yet.
        isRefresh = false;
        presenter.proClassify(getContext(), proClassCode, currentSort,
                reformer == null ? "" : reformer.lastProCode, false);
    }
}
