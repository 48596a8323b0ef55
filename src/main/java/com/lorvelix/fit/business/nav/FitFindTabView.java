/*
 * Builds and drives the discovery tab's scrolling feed. On the first initUI call it inflates its
 * layout; that call, and each pull-to-refresh or retry, then requests the home page through
 * AppPresenterImpl, with this view as both the result callback and the raw-JSON listener.
 * onResJson compares each raw response with the text kept in the RecyclerView's tag and sets
 * isNeedRefreshData, which getDataSuccess reads to decide whether to rebind the adapter. When a
 * stored floated ad exists, it slides aside while the list scrolls and slides back once scrolling
 * has stopped for more than 1500 ms.
 */
package com.lorvelix.fit.business.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.business.nav.adapter.FitFindTabAdapter;
import com.lorvelix.fit.business.search.WholeSearchActivity;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SkeletonViewUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.persenter.model.NavAdModel;
import com.lorvelix.fit.persenter.reformer.GetPageHomeReformer;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FitFindTabView extends BaseNavView implements ApiImpl.OnResJsonListener, OnRefreshListener {
    public FeedRootRecyclerView recycler_View;
    private FitFindTabAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Starts true so the first result always binds; onResJson clears it when the response text
     * matches the previous one.
     */
    private boolean isNeedRefreshData = true;
    private GetPageHomeReformer pageHomeReformer;
    private SkeletonViewUtils skeletonViewUtils;
    private RelativeLayout skeleton_relative;
    private DialogInterface dialog;
    public int viewPagerState;
    /**
     * Treated as the floated ad so the scroll listener can animate it and initUI can remove it
     * when no ad model is stored.
     */
    View floatedAdView ;
    /**
     * Time of the latest non-idle scroll state, in text form; null means the ad is at rest, and
     * the end of the slide-back animation resets it to null.
     */
    String lastScrollTime;
    /**
     * Stops a second slide-back from starting while one runs, since each idle state posts its own
     * delayed check.
     */
    boolean animIsStart = false;

    public FitFindTabView(Context context) {
        super(context);
    }

    public FitFindTabView(Context context, DialogInterface dialogInterface) {
        super(context);
        this.dialog = dialogInterface;
    }

    /**
     * Runs once, from initUI, while recycler_View is still null; the inflated layout is attached
     * to this view.
     */
    private void onCreateView() {
        View findTabView = LayoutInflater.from(getContext()).inflate(R.layout.fit_find_tab_layout, this, true);
        findTabView.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 55.0F));
        findTabView.findViewById(R.id.find_btn_search).setOnClickListener(new FitAction(this));

        //沉浸式
        ((NavMainActivity) getContext()).adaptiveStatusBar02(findTabView.findViewById(R.id.search_layout), CompDeviceInfoUtils.convertOfDip(getContext(), 56.0F));

        this.skeleton_relative = findTabView.findViewById(R.id.skeleton_relative);
        skeletonViewUtils = new SkeletonViewUtils();

        recycler_View = findTabView.findViewById(R.id.swipe_target);
        recycler_View.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out items well beyond the visible area; for example, a screenHeight of 2000
                // px gives 3000 px of extra layout.
                return (int) (BaseApplication.screenHeight * 1.5f);
            }
        });
        // With no item animator, the notifyDataSetChanged rebinds in getDataSuccess run without
        // change animations.
        recycler_View.setItemAnimator(null);

        this.swipeToLoadLayout = findTabView.findViewById(R.id.swipeToLoadLayout);
        this.swipeToLoadLayout.setOnRefreshListener(this);
        this.recycler_View.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a view tagged "floated.ad" is animated.
                if (floatedAdView != null && "floated.ad".equals(floatedAdView.getTag())){
                    if (newState != RecyclerView.SCROLL_STATE_IDLE){
                        // Only the first non-idle state after a rest starts the slide from 0 to 1
                        // of the ad's own width; later states just refresh the timestamp.
                        if (StringUtils.isNull(lastScrollTime)) {
                            lastScrollTime = DateUtils.getStrCurrentTime();
                            TranslateAnimation translateAnimation = executeTransAnim(0f,1f);
                            floatedAdView.startAnimation(translateAnimation);
                        } else {
                            lastScrollTime = DateUtils.getStrCurrentTime();
                        }
                    }else {
                        // 延迟1500ms
                        Handler handler = new Handler();
                        // Each idle state re-checks after 1500 ms; if scrolling resumed meanwhile,
                        // lastScrollTime has moved forward and the gap is too small.
                        handler.postDelayed(() -> {
                            try {
                                if (StringUtils.isNull(lastScrollTime) || floatedAdView == null)
                                    return;
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                                Date nowDate = new Date();
                                // The pattern keeps only seconds, so the stored time is rounded
                                // down: last scroll at 10:00:03.2 is stored as 10:00:03, and a
                                // check at 10:00:05.5 measures 2500 ms, which is over 1500, so the
                                // ad slides back.
                                long time = Math.abs(nowDate.getTime() - df.parse(lastScrollTime).getTime());
                                // 停止滑动超过1500ms
                                if (time > 1500 && !animIsStart){
                                    // Set before starting, so overlapping delayed checks skip the
                                    // animation.
                                    animIsStart = true;
                                    TranslateAnimation translateAnimation = executeTransAnim(1f,0f);
                                    floatedAdView.startAnimation(translateAnimation);
                                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            animIsStart = false;
                                            // Clearing the timestamp lets the next scroll slide
                                            // the ad out again.
                                            lastScrollTime = null;
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }, 1500);
                    }
                }
            }
        });
    }

    /**
     * Forwards lifecycle only once data has created the adapter; before then nothing happens.
     */
    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    public void refreshLiveSubState(String liveId) {
        if (adapter != null) {
            adapter.refreshLiveSubState(liveId);
        }
    }

    public void wechatSubResult(SubscribeMessage.Resp response) {
        if (adapter != null) {
            adapter.wechatSubResult(response);
        }
    }

    /**
     * Moves horizontally by fractions of the view's own width while y stays fixed. fillAfter keeps
     * the end offset, so after sliding to 1f the ad stays shifted until the reverse slide.
     */
    final TranslateAnimation executeTransAnim(float startX,float endX) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                startX,
                Animation.RELATIVE_TO_SELF,
                endX,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0);
        translateAnimation.setDuration(800);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * The search button opens the search page with a transition; every click is still passed to
     * the base class.
     */
    public void fitOnClick(View view) {
        if (view.getId() == R.id.find_btn_search) {
            Intent intent = new Intent(getContext(), WholeSearchActivity.class);
            getContext().startActivity(intent);
            AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
        }
        super.fitOnClick(view);
    }

    /**
     * Results of other types only close the dialog.
     */
    public <T> void getDataSuccess(T resultModel) {
        dialog.closeDialog();
        if (resultModel instanceof GetPageHomeReformer) {
            swipeToLoadLayout.setVisibility(VISIBLE);
            // Refresh is disabled only by an earlier failure with no adapter, so re-enabling it
            // also removes the no-network layout.
            if (!swipeToLoadLayout.isRefreshEnabled()) {
                swipeToLoadLayout.setRefreshEnabled(true);
                hideNoNetworkLayout(FitFindTabView.this);
            }

            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            pageHomeReformer = (GetPageHomeReformer) resultModel;
            // The first result creates the adapter; when the JSON is unchanged, the current list
            // is kept.
            if (isNeedRefreshData) {
                if (adapter == null) {
                    adapter = new FitFindTabAdapter(getContext());
                    adapter.setData(pageHomeReformer);
                    recycler_View.setAdapter(adapter);
                } else {
                    adapter.setData(pageHomeReformer);
                    adapter.notifyDataSetChanged();
                }
            }
            skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
        }
    }

    /**
     * With content already shown, a failure keeps the stale list; before any adapter exists, the
     * list is hidden and the no-network layout replaces it.
     */
    public <T> void getDataFail(T resultModel) {
        super.getDataFail(resultModel);
        dialog.closeDialog();

        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (adapter == null) {
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setVisibility(INVISIBLE);
            addNoNetworkLayout(this);
        }

        skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
    }

    /**
     * Retry from the no-network layout: shows a progress dialog, then reloads.
     */
    public void onRefreshTryAgain() {
        dialog.createProgressDialog(getContext(), getContext().getString(R.string.common_001));
        initUI();
    }

    /**
     * The RecyclerView tag holds the last raw response: the first one is stored, an identical one
     * marks no rebind, and a different one marks a rebind and replaces the stored text.
     */
    public void onResJson(String jsonRes) {
        if (StringUtils.isNull(String.valueOf(recycler_View.getTag()))) {
            recycler_View.setTag(jsonRes);
        } else {
            if (String.valueOf(recycler_View.getTag()).equals(jsonRes)) {
                isNeedRefreshData = false;
            } else {
                isNeedRefreshData = true;
                recycler_View.setTag(jsonRes);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The cache for the home page is made invalid first, so the reload fetches fresh data
        // instead of the cached response.
        FitCacheStoreUtils.setApiCacheInvalid("/SFitWeb/sfit/getPageHome");//使本地缓存失效
        initUI();
    }

    /**
     * The skeleton placeholder appears only before the first successful bind.
     */
    public void showSkeletonView() {
        if (adapter == null) {
            skeletonViewUtils.showSkeletonViewByFindTab(getContext(), skeleton_relative);
        }
    }

    /**
     * Does nothing before the view has been built.
     */
    public void scrollToTop() {
        if (recycler_View == null)
            return;
        recycler_View.scrollToPosition(0);
    }

    /**
     * Builds the view lazily, then creates a fresh presenter on each call and registers the
     * raw-JSON listener before the request is made.
     */
    public void initUI() {
        if (recycler_View == null)
            onCreateView();

        AppPresenterImpl getPageHomePresent = new AppPresenterImpl(this);
        ((ApiImpl) getPageHomePresent.getApi()).setOnResJsonListener(this);
        getPageHomePresent.getPageHome(getContext());

        NavAdModel adModel = AppSharePreferenceUtils.getFindFloatedAdModel();
        if (adModel != null) {
            AppUtils.showFloatedAdView(adModel.isGif, adModel.imageUrl, adModel.popLink, 0,
                    this, getContext());
            // After showFloatedAdView, the last child is taken as the ad view.
            floatedAdView = getChildAt(getChildCount() - 1);
        }else if (floatedAdView != null) {
            // Once the stored ad model is gone, a previously shown ad is removed and the reference
            // is dropped.
            removeView(floatedAdView);
            floatedAdView = null;
        }
    }
}
