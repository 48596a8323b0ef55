/*
 * Shows the shop tab: a header with a search box and a cart button with a count badge, a ViewPager
 * of category pages, and a floating cart layout that hides while content scrolls. load builds the
 * layout once and asks the presenter for recommendations. getDataSuccess stores each typed result
 * and calls setData, which creates the pager adapter only once both the recommendation data and
 * the system time are present. The cart badge follows PublicInfoReformer values from results,
 * saved settings and EventBus events, and gotoTab keeps a wanted category in jumpFlg until the
 * pager can show it.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopMainVPAdapter;
import com.lorvelix.fit.fitmoudle13.shop.event.PublicInforEvent;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.AreaUtils;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商城
 */
public class ShopTabView extends BaseNavView implements ShopMainVPAdapter.OnScrollListener{
    private Context mContext;
    /**
     * inited turns true once initLayout has built the views; loaded turns true once a
     * recommendation or system time result has arrived. load uses both flags to choose between
     * building the layout, only requesting data again, or doing nothing.
     */
    private boolean inited = false;
    private boolean loaded = false;
    private SystemTimeReformer systemTimeReformer;
    private PublicInfoReformer publicInfoReformer;
    private ShopMainVPAdapter viewPagerAdapter;
    private ShopMainPresenter presenter;
    private ViewPager mContentViewPager;
    private RTextView mSearchView;
    private RelativeLayout shop_cart_layout;
    private LinearLayout topLayout;
    private CustomTextView cartNum;
    private LottieAnimationView loader_icon;
    private MallRecommendReformer reformer;
    /**
     * Category id waiting for the pager to show it; an empty string means no jump is pending.
     */
    private String jumpFlg = "";

    public ShopTabView(Context context) {
        super(context);
        this.mContext = context;
        presenter = new ShopMainPresenter(this);
    }

    /**
     * The loader animation plays only while topLayout is still hidden, that is before setData has
     * first run, so later reloads do not cover content already shown.
     */
    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        if (topLayout.getVisibility() != View.VISIBLE) {
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    /**
     * The first call builds the layout, which also requests data; later calls request data again
     * only while no result has arrived, and do nothing after that.
     */
    public void load() {
        if (!inited) {
            initLayout(null);
        } else if (!loaded) {
            requestData();
        }
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // Views must be inflated before initView looks them up, and registering here lets the two
        // onEventMainThread methods receive EventBus events.
        addView(inflate(getContext(), R.layout.tabview_shop_main, null));
        EventBus.getDefault().register(this);
        initView();
        inited = true;
        if (presenter == null) {
            presenter = new ShopMainPresenter(this);
        }
        requestData();
        // The saved PublicInfoReformer is read after initView, so the badge can show a stored
        // count before any new public info result arrives.
        publicInfoReformer = SharePreferceUtils13.getPublicInfoReformer();
        setCartNumText();
    }

    private void initView() {
        ImageView cartBtn = findViewById(R.id.cartBtn);
        cartBtn.setOnClickListener(new FitAction(this));
        topLayout = findViewById(R.id.topLayout);
        cartNum = findViewById(R.id.cartNum);

        mSearchView = findViewById(R.id.searchView);
        if (publicInfoReformer != null)
            mSearchView.setText(publicInfoReformer.searchComment);
        mSearchView.setOnClickListener(new FitAction(this));
        mContentViewPager = findViewById(R.id.shopContentViewPager);
        shop_cart_layout = findViewById(R.id.shop_cart_layout);
        loader_icon = findViewById(R.id.loader_icon);
        setAreaMapInfo();
    }

    /**
     * Initialises the AreaUtils singleton on a new background thread to keep that work off the UI
     * thread; a new thread starts each time initView runs.
     */
    private void setAreaMapInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AreaUtils util = AreaUtils.getInstance();
                util.init(getContext());
            }
        }).start();
    }

    private void setData() {
        if (publicInfoReformer != null) {
            mSearchView.setText(publicInfoReformer.searchComment);
        }
        // The adapter needs both the product list and the system time, so until both results are
        // in only the header is shown.
        if (reformer != null
                && reformer.lstProducts != null
                && systemTimeReformer != null) {
            if (viewPagerAdapter == null) {
                viewPagerAdapter = new ShopMainVPAdapter(this,((BaseActivity) getContext()).getSupportFragmentManager(),
                        reformer, systemTimeReformer);
                mContentViewPager.setAdapter(viewPagerAdapter);
                // A category asked for through gotoTab before the adapter existed is applied now
                // that the pager has pages.
                if (!StringUtils.isNull(jumpFlg)) {
                    gotoTab(jumpFlg);
                }
            } else {
                viewPagerAdapter.setData(reformer);
                viewPagerAdapter.notifyDataSetChanged();
            }
        }
        // Header, divider and cart layout become visible and the loader closes on every call, even
        // when the pager is not yet filled.
        topLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.line).setVisibility(View.VISIBLE);
        findViewById(R.id.shop_cart_layout).setVisibility(View.VISIBLE);
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    /**
     * 跳转到home页签下面的某个分类
     */
    public void gotoTab(String categoryId) {
        // The id is stored first and cleared only after a successful switch. If the lookup gives
        // -1, jumpFlg keeps the id and setData calls gotoTab again once it creates the adapter.
        jumpFlg = categoryId;
        if (!loaded) {
            load();
        }

        if (presenter == null) {
            presenter = new ShopMainPresenter(this);
        }
        int itemPos = presenter.indexOfProClassCode(categoryId);
        if (itemPos != -1) {
            mContentViewPager.setCurrentItem(itemPos);
            jumpFlg = "";
        }
    }

    public void requestData() {
        if (presenter == null) {
            presenter = new ShopMainPresenter(this);
        }
        presenter.mallRecommend(getContext(),"","");
    }

    @Override
    public <T> void getDataSuccess(T result) {
        // Results are told apart by type; a recommendation result is also handed to the presenter,
        // which gotoTab asks for category positions.
        if (result instanceof MallRecommendReformer) {
            reformer = (MallRecommendReformer) result;
            presenter.setReformer(reformer);
        }
        if (result instanceof SystemTimeReformer) {
            systemTimeReformer = (SystemTimeReformer) result;
        }
        // Either of the two results marks the tab as loaded and calls setData, which builds the
        // pager only once the other result is present too.
        if (result instanceof MallRecommendReformer
                || result instanceof SystemTimeReformer) {
            loaded = true;
            hideNoNetworkLayout(this);
            setData();
        }
        if (result instanceof PublicInfoReformer) {
            publicInfoReformer = (PublicInfoReformer) result;
            // cartNum is null until initView has run, so a public info result arriving earlier is
            // only stored.
            if (cartNum != null) {
                if (!publicInfoReformer.isShopCartEmpty()) {
                    setCartNumText();
                } else {
                    hideCartNumText();
                }
            }
        }
    }

    @Override
    public <T> void getDataFail(T result) {
        // The no-network layout is shown only while no pager content exists, so a failed reload
        // keeps the pages already shown.
        if (viewPagerAdapter == null) {
            addNoNetworkLayout(this);
        }
    }

    @Override
    public void onRefreshTryAgain() {
        requestData();
    }

    @Override
    public <T> void onRefresh(T result) {

    }

    @Override
    public void fitOnClick(View v) {
        // Both buttons open an activity and play the page jump animation, which needs the context
        // to be a BaseActivity.
        int viewId = v.getId();
        if (viewId == R.id.searchView) {
            Intent gotoSearch = new Intent(getContext(), ShopSearchActivity.class);
            getContext().startActivity(gotoSearch);
            AnimationUtil.pageJumpAnim((BaseActivity)getContext(), 0);
        } else if (viewId == R.id.cartBtn) {
            getContext().startActivity(new Intent(getContext(), ShopCartActivity.class));
            AnimationUtil.pageJumpAnim((BaseActivity)getContext(), 0);
        }
    }

    private void setCartNumText() {
        if (cartNum != null && publicInfoReformer != null) {
            // The count is capped at 99, and 99 is shown as 99+. A shopcartNum of 150 gives 99 and
            // the text 99+, while 7 gives 7. A count of zero or less leaves the badge as it was.
            int cartCount = Math.min(StringUtils.string2Int(publicInfoReformer.shopcartNum), 99);
            if (cartCount > 0) {
                cartNum.setVisibility(View.VISIBLE);
                String cartCountText;
                if (cartCount == 99) {
                    cartCountText = "99+";
                } else {
                    cartCountText = String.valueOf(cartCount);
                }
                cartNum.setText(cartCountText);
            }
        }
    }

    private void hideCartNumText() {
        if (cartNum != null) {
            cartNum.setVisibility(View.GONE);
        }
    }

    /**
     * 更新购物车数量
     *
     * @param publicInforEvent 购物车改变的数据
     */
    @Subscribe
    public void onEventMainThread(PublicInforEvent publicInforEvent) {
        // Events without public info are ignored; otherwise the stored value is replaced and the
        // badge is hidden for an empty cart or refreshed.
        if (publicInforEvent.publicInfoReformer != null) {
            publicInfoReformer = publicInforEvent.publicInfoReformer;
            if (publicInfoReformer.isShopCartEmpty()) {
                hideCartNumText();
            } else {
                setCartNumText();
            }
        }
    }

    /**
     * 刷新购物车
     *
     * @param message "refresh.cart"-刷新购物车数据
     */
    @Subscribe
    public void onEventMainThread(String message) {
        if ("refresh.cart".equals(message)) {
            if (presenter != null) {
                presenter.getpublicInfo(getContext());
            }
        } else if ("close.pay.success".equals(message)) {
        }
    }

    @Override
    public void onScroll() {
        // The view tag marks a hide in progress or done. onScroll starts the close animation only
        // when the tag is null, so repeated scroll callbacks do not restart it. onScrollStop
        // clears the tag only after the open animation ends.
        if (shop_cart_layout.getTag()==null){
            shop_cart_layout.setTag("hide");
            // 加载动画
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shop_card_close);
            shop_cart_layout.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() { // 动画的监听器
                public void onAnimationEnd(Animation animation) {
                    shop_cart_layout.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Runs on the UI thread through the Activity, and shows the cart layout with the open
     * animation only if onScroll had hidden it.
     */
    @Override
    public void onScrollStop() {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shop_cart_layout.getTag()!=null){
                    shop_cart_layout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shop_card_open); // 加载动画
                    shop_cart_layout.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() { // 动画的监听器
                        public void onAnimationEnd(Animation animation) {
                            shop_cart_layout.setTag(null);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    });
                }
            }
        });
    }
}
