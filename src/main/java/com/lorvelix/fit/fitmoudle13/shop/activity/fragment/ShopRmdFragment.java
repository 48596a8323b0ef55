/*
 * Shows the shop's recommendation page in a NestedScrollView: a banner carousel, an auto-advancing
 * flash-sale pager, up to two recommendation-type tiles, a product-category row and a two-column
 * popular-product grid that loads more items as it scrolls. The first data arrives as serialized
 * MallRecommendReformer and SystemTimeReformer arguments. Later data comes from ShopMainPresenter
 * calls made in refresh and loadMore, and returns through getDataSuccess, which stores it and
 * calls setData. setData draws only once a recommend result and a system-time result are both held
 * and no recommend request is pending. isRefresh then decides whether the whole page is rebuilt or
 * only the grid grows, and banner and flash-sale auto-scrolling follow onResume, onPause and
 * setUserVisibleHint.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainFlashSaleAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainPopulAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainVPAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.BannerView;
import com.lorvelix.fit.fitmoudle13.shop.widget.CircleIndicator;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.PopulRecSaleDivider;

import java.util.Timer;
import java.util.TimerTask;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements UIInitListener so the presenter can report results back through getDataSuccess,
 * getDataFail and onRefresh.
 */
public class ShopRmdFragment extends Fragment implements FitInterfaceUtils.UIInitListener{
    /**
     * Argument key under which newInstance stores the recommendation data that onCreate reads
     * back.
     */
    public static final String KEY_REFORMER = "ShopRmdFragment.key.refomer";
    private static final String KEY_SYSTEMTIMEREFORMER = "ShopRmdFragment.key.systemtimereformer";  //闪购剩余时间

    /**
     * Static, so one listener is shared by every instance of this fragment and each newInstance
     * call replaces it; both the scroll callback in hoverHeadView and the stop timer in
     * checkIsStopScroll call it.
     */
    private static ShopMainVPAdapter.OnScrollListener onScrollListener;

    private NestedScrollView nestedScrollView;

    private BannerView mBannerView;
    private CircleIndicator mBannerViewIndicator;
    private ViewPager mFlashSaleVP;
    private LinearLayoutCompat mRecTypeLayout;
    private RecyclerView mPopulRV;
    private View mSpaceBetweenFlashAndRecType;

    private SwipeToLoadLayout mSwipeToLoadLayout; // 下拉刷新上拉加载  外包页面

    private boolean isVisibleToUser;
    private View headView;
    private CustomTextView mPopulTitle;

    private ShopMainPopulAdapter populAdapter;
    private ShopMainFlashSaleAdapter flashSaleAdapter;

    private LinearLayout shop_type_linear;//商品类别列表

    private static final long FLASH_AUTO_SCROLL_DELAYMILLIS = 5000;//设置每隔5秒自动滑动

    private ShopMainPresenter presenter;
    /**
     * Holds the data of the latest refresh and feeds the banner, flash sale, recommendation types
     * and category row.
     */
    private MallRecommendReformer reformer;
    /**
     * Holds the most recent page, whether from a refresh or a load more; it fills the grid and
     * supplies the cursor for the next page.
     */
    private MallRecommendReformer loadMoreReformer;
    /**
     * Cleared before every request and after the flash sale uses it, so each setData needs a
     * freshly delivered server time.
     */
    private SystemTimeReformer systemTimeReformer;

    /**
     * True when the pending or latest recommend result should replace the page, false when it
     * should be appended to the grid.
     */
    private boolean isRefresh = true;
    /**
     * Set by every request and cleared only when a MallRecommendReformer arrives, not by
     * getDataFail, so setData stays blocked after a failure until a later request succeeds.
     */
    private boolean awaitingRecommend = false;

    /**
     * The two reformers go into the argument Bundle and are restored with it if the fragment is
     * recreated, but the listener is kept in the static field instead.
     */
    public static ShopRmdFragment newInstance(MallRecommendReformer mallRecommendReformer,SystemTimeReformer systemTimeReformer,ShopMainVPAdapter.OnScrollListener listener) {
        ShopRmdFragment fragment = new ShopRmdFragment();
        onScrollListener = listener;
        Bundle args = new Bundle();
        args.putSerializable(KEY_REFORMER, mallRecommendReformer);
        args.putSerializable(KEY_SYSTEMTIMEREFORMER, systemTimeReformer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Both fields start from the same argument object, so the first page serves both as
            // page-wide data and as the load-more cursor.
            reformer = loadMoreReformer = (MallRecommendReformer) getArguments().getSerializable(KEY_REFORMER);
            systemTimeReformer = (SystemTimeReformer) getArguments().getSerializable(KEY_SYSTEMTIMEREFORMER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_rmd, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so the first setData can draw the argument
        // data into them.
        initLayout(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration spans the attached lifetime and is paired with the unregister in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the default bus arrives here; only the flash-sale adapter's
     * countdown-finished message is acted on, by reloading the whole page through refresh.
     */
    @Subscribe
    public void onEventMainThread(String message){
        if(ShopMainFlashSaleAdapter.EVENT_FINISH_COUNTDOWN.equals(message)){
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;

        if (mBannerView == null) return; //mBannerView 为空表示没有添加进来，所以不能执行和mBannerView相关操作

        if (isVisibleToUser) {
            mBannerView.startAutoScroll();
            flashStartAutoScroll();
        } else {
            mBannerView.stopAutoScroll();
            flashStopAutoScroll();
        }
    }

    /**
     * Restarts both carousels on resume; the null check skips this before onCreateView has bound
     * the views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView == null) return;

        mBannerView.startAutoScroll();
        flashStartAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        // flashStopAutoScroll uses mFlashSaleVP directly, so this check keeps it from running
        // before the views are bound.
        if (mBannerView == null) return;

        mBannerView.stopAutoScroll();
        flashStopAutoScroll();
    }

    private void initView(View view) {
        nestedScrollView = view.findViewById(R.id.swipe_target);
        mBannerView = view.findViewById(R.id.bannerView);
        // If the application's cached screen size is still zero, CompDeviceInfoUtils is asked to
        // measure it before it sizes the banner here and the category items in setShopType.
        if(BaseApplication.screenWidth==0 || BaseApplication.screenHeight==0){
            CompDeviceInfoUtils.getDeviceWidthHeight(getContext());
        }
        // Banner height is a fixed fraction of screen width; a 1080-pixel-wide screen gives
        // (int)(1080 × 0.5069) = 547 pixels.
        int height = (int) (BaseApplication.screenWidth * 0.5069);
        mBannerView.setLayoutParams(new RelativeLayout.LayoutParams(BaseApplication.screenWidth, height));
        mBannerViewIndicator = view.findViewById(R.id.bannerViewIndicator);
        mFlashSaleVP = view.findViewById(R.id.flashSaleVP);
        mRecTypeLayout = view.findViewById(R.id.recTypeLayout);
        mPopulRV = view.findViewById(R.id.populRV);
        shop_type_linear = view.findViewById(R.id.shop_type_linear);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mPopulRV.setLayoutManager(gridLayoutManager);

        mPopulRV.addItemDecoration(new PopulRecSaleDivider(ContextCompat.getColor(getContext(), R.color.color_e7e7e7)));
        mPopulRV.setNestedScrollingEnabled(true);


        mSwipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh clears the banner's moved-by-user flag before the page
                // reloads.
                if (mBannerView != null)
                    mBannerView.setMoveByUser(false);
                refresh();
            }
        });

        mSpaceBetweenFlashAndRecType = view.findViewById(R.id.spaceBetweenFlashAndRecType);

        initHeadView();
    }

    private void initHeadView() {
        // Inflated once with no parent and kept in a field; setPopulRec attaches it as the grid's
        // header when it creates the adapter.
        headView = View.inflate(getContext(), R.layout.headview_poptitle, null);
        mPopulTitle = headView.findViewById(R.id.populTitle);
        hoverHeadView();
    }

    //监听滑动：滑到底部时加载更多，并通知滑动及滑动停止
    private void hoverHeadView(){
        if (mPopulRV != null) {
            if (nestedScrollView != null) {
                nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The bottom is reached when the offset equals content height minus
                        // viewport height, e.g. content 3000 and viewport 1800 trigger at scrollY
                        // 1800. The adapter is put into its loading state only while load more is
                        // enabled, and the listener set in setPopulRec is what calls loadMore.
                        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                            if (populAdapter != null && populAdapter.isLoadMoreEnable()) {
                                populAdapter.setLoadingMore(true);
                            }
                        }

                        // Every scroll change notifies the static listener and then restarts the
                        // stop timer.
                        if(onScrollListener != null){
                            onScrollListener.onScroll();
                        }
                        // 是否滑动停止了的判断
                        checkIsStopScroll();
                    }
                });
            }
        }
    }

    /**
     * Moves the flash-sale pager forward one page with wraparound and reposts itself, so a single
     * post starts a chain that repeats every 5 seconds; with 3 pages, page 2 goes to (2 + 1) % 3 =
     * 0. With fewer than two offers, or no pager or adapter, it returns without reposting and the
     * chain ends.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (reformer != null && reformer.lstLimit != null && reformer.lstLimit.size() >= 2 && mFlashSaleVP != null && flashSaleAdapter != null) {
                mFlashSaleVP.setCurrentItem((mFlashSaleVP.getCurrentItem() + 1) % flashSaleAdapter.getCount(), true);

                mFlashSaleVP.postDelayed(this, FLASH_AUTO_SCROLL_DELAYMILLIS);
            }
        }
    };

    public void flashStartAutoScroll() {
        // Does nothing before the views are bound.
        if (mFlashSaleVP == null) return;

        // Pending callbacks are removed first so that repeated starts from onResume and
        // setUserVisibleHint leave only one runnable chain. Otherwise the pages would advance
        // faster than every 5 seconds.
        flashStopAutoScroll();
        mFlashSaleVP.postDelayed(autoScrollRunnable, FLASH_AUTO_SCROLL_DELAYMILLIS);
    }

    public void flashStopAutoScroll() {
        // The runnable reposts only from inside run, so removing the pending post ends the whole
        // chain.
        mFlashSaleVP.removeCallbacks(autoScrollRunnable);
    }

    private int count = 0;
    private Timer timer = new Timer();
    // 是否滑动停止了的判断
    private void checkIsStopScroll() {
        // Restarted on every scroll event: the old timer is cancelled and a new one ticks at 0 ms
        // and every 200 ms after that. Its second tick, about 200 ms after the last scroll,
        // cancels it and reports onScrollStop; a newer scroll cancels it first, so no stop is
        // reported. The callback runs on the Timer's background thread, not the UI thread.
        try {
            if (timer != null) {
                timer.cancel();
            }
            count = 0;
            // The task holds its own timer, so it cancels the timer it runs on even after the
            // field has moved on to a newer one.
            final Timer currentTimer = new Timer();
            timer = currentTimer;
            currentTimer.schedule(new TimerTask() {
                // Kept per task, so the count starts again with each new timer.
                private int taskCount = 0;

                @Override
                public void run() {
                    try {
                        taskCount = taskCount + 1;

                        if (taskCount == 2) {//每隔200毫秒计数一次，期间没有新的滑动则说明scrollStop
                            currentTimer.cancel();

                            if (onScrollListener != null) {
                                onScrollListener.onScrollStop();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closeDialog is called on it, before a refresh and after every result.
     */
    private DialogInterface dialog = new DialogManager();

    private void refresh() {

        // Sets the indicator only when it is not already showing, so both pull-to-refresh and a
        // refresh triggered by an event show it once.
        if (mSwipeToLoadLayout != null && !mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(true);
        }
        // refresh can be reached through an EventBus message, which may arrive before initLayout
        // has created the presenter.
        if (presenter == null) {
            presenter = new ShopMainPresenter(this);
        }
        if (populAdapter != null) {
            // Re-enables paging so that a grid marked ended by an earlier last page can load more
            // again.
            populAdapter.setLoadMoreEnable(true);
        }
        // Together these make setData wait for both a new recommend result and a new server time
        // before drawing.
        isRefresh = true;
        awaitingRecommend = true;
        systemTimeReformer = null;

        if (dialog != null)dialog.closeDialog();
        // Empty cursor arguments, unlike the values loadMore passes from the last page.
        presenter.mallRecommend(getContext(), "", "");
    }

    private void loadMore() {
        if (presenter == null) {
            presenter = new ShopMainPresenter(this);
        }
        isRefresh = false;
        awaitingRecommend = true;
        systemTimeReformer = null;
        // loadMore is reached only through the listener set when setPopulRec creates the adapter,
        // and that happens only with a non-null loadMoreReformer. Its ordering number and product
        // code form the cursor and are passed product code first.
        String swellId = loadMoreReformer == null ? "" : loadMoreReformer.lastordNumber;
        String proCode = loadMoreReformer.lastProCode;
        presenter.mallRecommend(getContext(), proCode, swellId);
    }

    private void setData() {
        // After a refresh, a system-time result alone stores systemTimeReformer but still returns
        // here until the recommend result clears awaitingRecommend, and the reverse order works
        // the same way.
        if (reformer == null || systemTimeReformer == null || loadMoreReformer == null || awaitingRecommend) return;

        if (mBannerViewIndicator != null) {
            mBannerViewIndicator.requestLayout();
        }
        // Banner, flash sale and recommendation types come from the refreshed data, so a load-more
        // result skips them and only extends the grid.
        if (isRefresh) {
            setBanner();
            setFlashSale();
            setRecType();
        }

        setPopulRec();
        // setShopType reads reformer, which a load more does not change, so after each load more
        // the same category row is rebuilt.
        setShopType();
    }

    private void setBanner() {
        if (mBannerView == null || mBannerViewIndicator == null)
            return;
        if (reformer != null && reformer.lstBanner != null && reformer.lstBanner.size() > 0) {
            int dataSize;
            dataSize = reformer.lstBanner.size();
            mBannerView.setData(reformer.lstBanner);
            mBannerView.setVisibility(View.VISIBLE);

            // With several banners the view starts at item 1 instead of 0, and the indicator is
            // bound to the real banner count.
            if (dataSize > 1) {
                int startItem = 1;
                mBannerView.setCurrentItem(startItem);

                mBannerViewIndicator.setVisibility(View.VISIBLE);
                mBannerViewIndicator.setViewPager(mBannerView, dataSize);
            } else {
                // 一张banner图时不显示指示器
                mBannerViewIndicator.setVisibility(View.GONE);
            }
        } else {
            mBannerView.setVisibility(View.GONE);
            mBannerViewIndicator.setVisibility(View.GONE);
        }
    }

    private void setFlashSale() {
        // With no offers or no server time the pager is hidden and the spacer view is shown in its
        // place.
        if (reformer == null || reformer.lstLimit == null || reformer.lstLimit.size() <= 0 || systemTimeReformer == null) {
            mFlashSaleVP.setVisibility(View.GONE);

            mSpaceBetweenFlashAndRecType.setVisibility(View.VISIBLE);

            return;
        }
        // The first data creates the adapter with the offers and the time key; later refreshes
        // reuse it and only swap in new offers and a new key.
        if (flashSaleAdapter == null) {
            mFlashSaleVP.setVisibility(View.VISIBLE);

            mSpaceBetweenFlashAndRecType.setVisibility(View.GONE);

            flashSaleAdapter = new ShopMainFlashSaleAdapter(getContext(), reformer.lstLimit, systemTimeReformer.timeKey);
            mFlashSaleVP.setAdapter(flashSaleAdapter);
            mFlashSaleVP.setPageMargin(CompDeviceInfoUtils.convertOfDip(getContext(), 5));
            mFlashSaleVP.setOffscreenPageLimit(1);
        } else {
            flashSaleAdapter.setDatas(reformer.lstLimit);
            flashSaleAdapter.setTimeKey(systemTimeReformer.timeKey);
            flashSaleAdapter.notifyDataSetChanged();
        }
        // The server time is used up here, so the next setData must wait for a fresh
        // SystemTimeReformer.
        systemTimeReformer = null;
    }

    private void setRecType() {
        if (mRecTypeLayout == null || reformer == null || reformer.lstRecType == null)
            return;

        // Cleared first so that repeated refreshes do not stack tiles.
        mRecTypeLayout.removeAllViews();

        // At most two tiles: five types show only the first two, and an empty list hides the
        // layout.
        int dateSize = Math.min(2, reformer.lstRecType.size());
        if(dateSize == 0){
            mRecTypeLayout.setVisibility(View.GONE);
        }else{
            mRecTypeLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < dateSize; i++) {
            View view = View.inflate(getContext(), R.layout.item_rectype, null);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            // Equal weights give each tile the same share of the row.
            params.weight = 1;
            view.setLayoutParams(params);

            ((CustomTextView) view.findViewById(R.id.recName)).setText(reformer.lstRecType.get(i).recName);

            ((CustomTextView) view.findViewById(R.id.recInstr)).setText(reformer.lstRecType.get(i).recInstr);

            ImageView imageView = view.findViewById(R.id.recImage);
            if (!StringUtils.isNull(reformer.lstRecType.get(i).imageUrl))
                GlideUtils.loadImgByDefault(reformer.lstRecType.get(i).imageUrl, R.mipmap.img_default, imageView);
            LogUtils.d("ShopRmdFragment->setRecType->width:", String.valueOf(imageView.getWidth()));
            LogUtils.d("ShopRmdFragment->setRecType->width:", String.valueOf(imageView.getHeight()));

            // The click reads reformer when tapped, not when built, so after a refresh a tile
            // opens the entry at this index in the newer data.
            int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShopRecommendListActivity.class);
                    intent.putExtra("ShopRecommendListActivity.key.entrecinfodata", reformer.lstRecType.get(index));
                    startActivity(intent);
                    AnimationUtil.pageJumpAnim(((Activity) getContext()), 0);
                }
            });
            mRecTypeLayout.addView(view);

            // The divider follows only the first tile, so two types give tile, 1 dp divider, tile,
            // and a single type gets a trailing divider.
            if (i == 0) {
                View divider = new View(getContext());
                divider.setLayoutParams(new ViewGroup.LayoutParams(CompDeviceInfoUtils.convertOfDip(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
                divider.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_f7f7f7, null));
                mRecTypeLayout.addView(divider);
            }
        }
    }

    private void setPopulRec() {
        // The grid is built from the most recent page, not from the refreshed page-wide data.
        if (loadMoreReformer == null || loadMoreReformer.lstpopulRec == null) return;

        if (populAdapter == null) {
            populAdapter = new ShopMainPopulAdapter(getContext(), loadMoreReformer.lstpopulRec, R.layout.item_proinfo);

            populAdapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMore();
                }

                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoadSucceed() {

                }
            });
            populAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    // Position 0 is the title header, so getItem is passed position minus one:
                    // tapping position 3 opens the product at index 2.
                    if(position == 0){
                        return;
                    }
                    Intent intent = new Intent(getContext(), MallGoodsInfoActivity.class);
                    intent.putExtra(MallGoodsInfoActivity.GOODSID, populAdapter.getItem(position-1).proCode);
                    startActivity(intent);
                    AnimationUtil.pageJumpAnim(getActivity(), 0);
                }
            });
            // 重新添加头部
            populAdapter.removeHeaderView();
            // The header title comes from the page that creates the adapter and is set only here;
            // the header is attached only if it was inflated.
            if(headView != null && mPopulTitle != null){
                mPopulTitle.setText(loadMoreReformer.populTitle);
                populAdapter.addHeaderView(headView);
            }

            mPopulRV.setAdapter(populAdapter);
        } else {
            // A refresh replaces the grid's contents, while a load more appends the new page.
            if (isRefresh) {
                populAdapter.replaceAll(loadMoreReformer.lstpopulRec);
            } else {
                populAdapter.addAll(loadMoreReformer.lstpopulRec);
            }
        }

        // The end state follows whether the latest page reports a next page.
        populAdapter.setEnd(!loadMoreReformer.hasNextPage());
    }

    private void setShopType(){
        // Missing or empty categories leave the existing row untouched.
        if (reformer == null || reformer.lstProducts == null || reformer.lstProducts.size()<=0)
            return;
        shop_type_linear.removeAllViews();
        // The weight sum equals the number of categories, one share per item.
        shop_type_linear.setWeightSum(reformer.lstProducts.size());
        for (int i=0; i<reformer.lstProducts.size(); i++){
            EntclassInfoData entclassInfoData = reformer.lstProducts.get(i);
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.shop_products_title_item, null);
            ImageView productImage = itemLayout.findViewById(R.id.shop_products_img);
            GlideUtils.loadImgByDefault(entclassInfoData.proClassImg,R.mipmap.img_default,productImage);
            ((TextView) itemLayout.findViewById(R.id.shop_products_name)).setText(entclassInfoData.proClassName);
            shop_type_linear.addView(itemLayout);
            // Width and height are set only after addView, because an item inflated without a
            // parent gets its LayoutParams from addView. The screen is split equally, e.g. 1080 px
            // over 4 categories gives 270 px each, and the height is 90 dp.
            itemLayout.getLayoutParams().width = (int) ((float) BaseApplication.screenWidth / reformer.lstProducts.size());
            itemLayout.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(),90);
            itemLayout.setGravity(Gravity.CENTER);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShopRecommendListActivity.class);
                    intent.putExtra("key.fromType", "0");
                    intent.putExtra("ShopRecommendListActivity.key.entclassInfoData", entclassInfoData);
                    startActivity(intent);
                    AnimationUtil.pageJumpAnim(((Activity) getContext()), 0);
                }
            });
        }
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // Always creates a fresh presenter, then draws the argument data if both reformers were
        // supplied, since awaitingRecommend starts false.
        presenter = new ShopMainPresenter(this);
        setData();
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Loading indicators are stopped whatever type of result arrives.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (dialog != null)dialog.closeDialog();
        if (populAdapter != null) populAdapter.setLoadingMore(false);
        // The parameter shadows the reformer field, so the field is reached through this.reformer
        // below.
        boolean isMallRecommend = reformer instanceof MallRecommendReformer;
        if (isMallRecommend) {

            // Only a refresh replaces the page-wide data, while every recommend result becomes
            // loadMoreReformer, so the grid and the cursor follow the latest page.
            if (isRefresh) {
                this.reformer = (MallRecommendReformer) reformer;
            }
            loadMoreReformer = (MallRecommendReformer) reformer;
            awaitingRecommend = false;
        }

        boolean isSystemTime = reformer instanceof SystemTimeReformer;
        if (isSystemTime) {
            systemTimeReformer = (SystemTimeReformer) reformer;
        }

        // Results of any other type are ignored after the indicators are stopped.
        if (isMallRecommend || isSystemTime) {
            setData();
        }

    }

    @Override
    public <T> void getDataFail(T reformer) {
        // Only the indicators are reset; awaitingRecommend stays true, so nothing is drawn until a
        // later request succeeds, and a failed load more leaves the grid as it was.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (dialog != null)dialog.closeDialog();
        if (populAdapter != null) populAdapter.setLoadingMore(false);
    }

    @Override
    public <T> void onRefresh(T reformer) {
        // A refresh result is handled exactly like any other successful result.
        getDataSuccess(reformer);
    }

    @Override
    public void fitOnClick(View view) {

    }

    @Override
    public void showSkeletonView() {

    }
}
