/*
 * Shows a shop product's detail screen. getInfo reads a product id, or a product JSON, from the
 * launching intent. It asks MallInfoPresenter for the details or parses the JSON, and setInfo then
 * fills the banner, price, spec, service and video views. Presenter results come back through
 * getDataSuccess, which branches on the reformer type to handle details, cart results, checkout
 * data, errors and server time. The choose view reports color, size, count and price through a
 * callback into the public select fields, which the add-to-cart and buy requests read. The detail
 * web page loads once, when a ClickTopEvent first asks for it.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallGoodsServiceAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallGoodsViewPagerAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.dialog.MallInfoDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.ClickTopEvent;
import com.lorvelix.fit.fitmoudle13.shop.event.PublicInforEvent;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseClickItemsInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MallInfoPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AccountshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.fitmoudle13.shop.widget.GradationScrollView;
import com.lorvelix.fit.fitmoudle13.shop.widget.MallChooseGoodsInfoView;
import com.lorvelix.fit.fitmoudle13.shop.widget.SlideDetailsLayout;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The page-change listener keeps the banner's "n/total" index text current, and the scroll
 * listener fades the toolbar in as the outer scroll view moves down.
 */
public class MallGoodsInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, GradationScrollView.ScrollViewListener {
    /**
     * banner布局.
     */
    private RelativeLayout mBanner_rl;
    /**
     * 返回按钮.
     */
    private ImageView mBack_img;
    /**
     * 标题.
     */
    private TextView mGoods_info_title_tv;
    /**
     * 分享按钮.
     */
    private ImageView mShare_img;
    /**
     * 图片页码.
     */
    private TextView mPage_index_tv;
    /**
     * 简述.
     */
    private TextView mGoods_info_type_tv;
    /**
     * 健身币.
     */
    private TextView mGoods_info_my_tv;
    /**
     * 原价.
     */
    private TextView mGoods_info_tmy_tv;
    /**
     * 视频布局.
     */
    private LinearLayout mVideo_ll;
    /**
     * 选择规格布局.
     */
    private LinearLayout mChoose_spec_ll;
    /**
     * 选择规格顶部标题.
     */
    private TextView mSpec_title_tv;
    /**
     * 已选的规格.
     */
    private TextView mSpec_tv;
    /**
     * 服务布局.
     */
    private LinearLayout service_ll;
    /**
     * 服务列表.
     */
    private RecyclerView mService_recyclerView;
    /**
     * 回到顶部.
     */
    private ImageView mBack_top_img;
    /**
     * 商品详情布局.
     */
    private SlideDetailsLayout mSlide_details_layout;
    /**
     * web页面.
     */
    private WebView mGoods_info_webview;
    /**
     * webView加载等待.
     */
    private ProgressBar mWeb_progressbar;
    /**
     * 返回顶部布局.
     */
    private RelativeLayout mUp_la_tv;
    /**
     * 往上滑动imgView.
     */
    private ImageView mSrcoll_show_img;
    /**
     * 往上滑动TV.
     */
    private TextView mSrcoll_show_tv;
    /**
     * 客服按钮布局.
     */
    private RelativeLayout mCuston_server_rl;
    /**
     * 购物车按钮布局.
     */
    private RelativeLayout mShop_trolley_rl;
    /**
     * 添加购物车按钮.
     */
    private TextView mAdd_shopping_car_tv;
    /**
     * 购买按钮.
     */
    private TextView mBuy_tv;
    /**
     * 商品选择弹层view.
     */
    private MallChooseGoodsInfoView choose_infoview;
    /**
     * 商品服务弹窗.
     */
    private MallInfoDialog mallInfoDialog;
    /**
     * 提示弹窗.
     */
    private ErrorDialog errorDialog;
    /**
     * 服务列表model.
     */
    private ArrayList<EntserInfoData> listService;
    /**
     * banner图片展示.
     */
    private ViewPager mBanner_viewpager;
    /**
     * 商品id.
     */
    private String goods_id;
    /**
     * 营销活动是否显示.
     */
    private RelativeLayout mAct_rl;
    /**
     * 营销简述.
     */
    private TextView mGoods_t_tv;
    /**
     * 活动时间.
     */
    private CountdownView mFlashSaleTime;
    /**
     * 添加购物车动画view.
     */
    private ImageView mAnim_img;
    /**
     * 购物车选中数量.
     */
    private RTextView mShop_car_tv;
    /**
     * 前置View.
     */
    private ImageView mCover_img;
    /**
     * webView顶部遮挡View.
     */
    private TextView mWeb_head_cover;
    /**
     * 仅显示服务TV.
     */
    private TextView mService_cover_tv;
    /**
     * 视频标题数据.
     */
    private TextView mVideo_title_tv;
    /**
     * 顶部toolBar控件.
     */
    private CustomToolBar toolbar;
    /**
     * toolBar布局.
     */
    private RelativeLayout toolbar_layout;
    /**
     * toolBar下方的分割线.
     */
    private TextView mTitle_tv_line;
    /**
     * 视频区域分割线.
     */
    private TextView mVideo_line;
    /**
     * 服务区域分割线.
     */
    private TextView mService_line;
    /**
     * 数据加载完成后才允许点击.
     */
    private boolean isClick = false;
    /**
     * 折扣.
     */
    private TextView mGoods_info_sale_tv;
    /**
     * 外层ScrollView.
     */
    private GradationScrollView mMall_info_scrollview;
    /**
     * 顶部布局.
     */
    private LinearLayout mFirst_ll;
    /**
     * Stays empty until setInfo builds it from VersionUpdateCheck.WEB_ADDRESS and the product
     * code. The web view load, the share link and the customer-service call all use it.
     */
    private String goodsInfoUrl = "";
    /**
     * Selection state read by the cart and checkout requests. A color or size code of "" means the
     * user still has to choose one. "-1" means the product has no options of that kind, as set in
     * setInfo. selectNumber starts at "1". fitPrice holds the raw price and changes when the
     * chooser reports a price for the picked spec.
     */
    public String selectColorCode = "", selectColorContent = "", selectSizeCode = "", selectSizeContent = "", selectNumber = "1", spec_show_str = "", fitPrice = "";
    /**
     * Created in getInfo, which runs last in initLayout. Every request and every price or spec
     * text formatting goes through it.
     */
    private MallInfoPresenter mallInfoPresenter;
    /**
     * banner图片页.
     */
    private ArrayList<View> views;
    /**
     * Intent extra keys. getInfo checks the extra "id" first and then GOODSID. It reads GOODSJSON
     * only when both are empty.
     */
    public static String GOODSID = "goodsid";
    public static String GOODSJSON = "goodsjson";
    /**
     * 购物车下面移动的图片对象.
     */
    private ImageView mEnd_anim_img;
    /**
     * 商品json对象.
     */
    private String goods_json;
    /**
     * 商品是否有货.
     */
    public boolean isGoods = false;
    /**
     * goods商品详细信息.
     */
    private MallInfoReformer mallInfoReformer;
    /**
     * Server time delivered through getDataSuccess. setCountDownTime needs both this value and
     * mallInfoReformer, so whichever of the two arrives second starts the countdown.
     */
    private SystemTimeReformer systemTimeReformer;

    /**
     * Receives the choices made in choose_infoview and copies them into the select fields. Each
     * choice then refreshes the spec text row on the main page.
     */
    private MallChooseClickItemsInterface mallChooseClickItemsInterface = new MallChooseClickItemsInterface() {
        @Override
        public void clickColoritem(boolean setSizeIsNull, String lstcolorOrSize, String show_str) {
            // When setSizeIsNull is false, the size choice is cleared after a color change. A "-1"
            // size code is kept, so a product without sizes still counts as having none. For
            // example, "S" becomes "", but "-1" stays "-1".
            if (!setSizeIsNull) {
                selectSizeCode = "-1".equals(selectSizeCode) ? selectSizeCode : "";
                selectSizeContent = "";
            }
            selectColorCode = lstcolorOrSize;
            selectColorContent = show_str;
            // When the product is out of stock, this call appends the out-of-stock suffix to the
            // current title. The next line overwrites the title, so the second call re-appends the
            // suffix. Removing either call would drop the suffix.
            setSelectStateStr();
            // spec_show_str is empty until setSelectStateStr runs with stock available. While it
            // is empty the title shows model13_020; once a spec text exists it shows model13_021.
            mSpec_title_tv.setText(StringUtils.isNull(spec_show_str) ? UseStringUtils.getStr(R.string.model13_020) : getString(R.string.model13_021));
            if (!isGoods) {
                setSelectStateStr();
            }
        }

        @Override
        public void clickSizeitem(boolean setColorIsNull, String lstcolorOrSize, String show_str) {
            // Mirror of clickColoritem: a size change clears the color choice unless the color
            // code is "-1", which marks a product with no colors.
            if (!setColorIsNull) {
                selectColorCode = "-1".equals(selectColorCode) ? selectColorCode : "";
                selectColorContent = "";
            }
            selectSizeCode = lstcolorOrSize;
            selectSizeContent = show_str;
            setSelectStateStr();
            mSpec_title_tv.setText(StringUtils.isNull(spec_show_str) ? UseStringUtils.getStr(R.string.model13_020) : getString(R.string.model13_021));
            if (!isGoods) {
                setSelectStateStr();
            }
        }

        @Override
        public void setSelectNumber(String lstcount) {
            selectNumber = lstcount;
            setSelectStateStr();
        }

        @Override
        public void setSelectPrice(String fit_Price) {
            fitPrice = fit_Price;
            choose_infoview.setPrice(mallInfoPresenter.getFitMoneny(fit_Price));
        }

        @Override
        public void setSelectImg(String headImg) {
            GlideUtils.loadImgByDefault(headImg, mAnim_img);
        }
    };

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mall_goods_info_activity);
        init();
        setlistener();
        setViewLayout();
        getInfo();
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (data instanceof MallInfoReformer) {
            mallInfoReformer = (MallInfoReformer) data;
            setInfo();
        } else if (data instanceof AddshopCartReformer) {
            pointAnimation((AddshopCartReformer) data);
        } else if (data instanceof AccountshopCartReformer) {
            AccountshopCartReformer accountshopCartReformer = (AccountshopCartReformer) data;
            // The order data is built from the current selection and stock list. The buy button is
            // the only shown sender of accountshopCart and needs isClick, so mallInfoReformer is
            // already set here.
            Intent intent = new Intent(this, MineOrderPaymentActivity.class);
            intent.putExtra("MineOrderPaymentActivity.key.data", mallInfoPresenter.toOrderData(mallInfoReformer, selectColorCode, selectSizeCode, selectNumber, spec_show_str, mallInfoReformer.lstCount, fitPrice));
            intent.putExtra("key.order.time", accountshopCartReformer.timeKey);
            intent.putExtra("key.from.type", "1");
            intent.putExtra("key.coupon.data", accountshopCartReformer);
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
            // Closes the progress dialog that the buy branch of fitOnClick opened, then closes the
            // chooser before leaving for payment.
            dialog.closeDialog();
            choose_infoview.closeGoodsChoose();
        } else if (data instanceof ErrorReformer) {
            dialog.closeDialog();
            errorDialog.showErrorDialog(((ErrorReformer) data).entError.errorMessage);
        } else if (data instanceof SystemTimeReformer) {
            systemTimeReformer = (SystemTimeReformer) data;
            setCountDownTime();
        }
    }

    /**
     * Saves the new cart count, then updates the badge. The badge is hidden when the count is 0 or
     * less and capped at "99+", so "5" shows "5" and "120" shows "99+". Posting "refresh.cart"
     * tells other EventBus subscribers that the cart changed. This activity's own String handler
     * ignores that key.
     */
    private void addShoppingCarSuccess(AddshopCartReformer addshopCartReformer) {
        SharePreferceUtils13.updatePublicInfoReformer(addshopCartReformer.shopcartNum);
        mShop_car_tv.setVisibility(StringUtils.string2Int(addshopCartReformer.shopcartNum) > 0 ? View.VISIBLE : View.GONE);
        mShop_car_tv.setText(StringUtils.string2Int(addshopCartReformer.shopcartNum) > 99 ? "99+" : addshopCartReformer.shopcartNum);
        dialog.closeDialog();
        errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_016));
        EventBus.getDefault().post("refresh.cart");
    }

    @Override
    public <T> void getDataFail(T error) {
        dialog.closeDialog();
    }

    /**
     * Registers with EventBus before the views are found; onDestroy unregisters. The three dialogs
     * are created here, so later code can use them without null checks.
     */
    private void init() {
        EventBus.getDefault().register(this);
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar_layout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mTitle_tv_line = (TextView) findViewById(R.id.title_tv_line);
        mMall_info_scrollview = (GradationScrollView) findViewById(R.id.mall_info_scrollview);
        mFirst_ll = (LinearLayout) findViewById(R.id.first_ll);
        mBanner_rl = (RelativeLayout) findViewById(R.id.banner_rl);
        mBanner_viewpager = (ViewPager) findViewById(R.id.banner_viewpager);
        mAct_rl = (RelativeLayout) findViewById(R.id.act_rl);
        mFlashSaleTime = (CountdownView) findViewById(R.id.flashSaleTime);
        mGoods_t_tv = (TextView) findViewById(R.id.goods_t_tv);
        mPage_index_tv = (TextView) findViewById(R.id.page_index_tv);
        mGoods_info_title_tv = (TextView) findViewById(R.id.goods_info_title_tv);
        mGoods_info_type_tv = (TextView) findViewById(R.id.goods_info_type_tv);
        mGoods_info_my_tv = (TextView) findViewById(R.id.goods_info_my_tv);
        mGoods_info_sale_tv = (TextView) findViewById(R.id.goods_info_sale_tv);
        mGoods_info_tmy_rl = (RelativeLayout) findViewById(R.id.goods_info_tmy_rl);
        mGoods_info_tmy_tv = (TextView) findViewById(R.id.goods_info_tmy_tv);
        mVideo_title_tv = (TextView) findViewById(R.id.video_title_tv);
        mVideo_ll = (LinearLayout) findViewById(R.id.video_ll);
        mVideo_line = (TextView) findViewById(R.id.video_line);
        mChoose_spec_ll = (LinearLayout) findViewById(R.id.choose_spec_ll);
        mSpec_title_tv = (TextView) findViewById(R.id.spec_title_tv);
        mSpec_tv = (TextView) findViewById(R.id.spec_tv);
        mDown_spec_ll = (RelativeLayout) findViewById(R.id.down_spec_ll);
        mService_line = (TextView) findViewById(R.id.service_line);
        service_ll = (LinearLayout) findViewById(R.id.service_ll);
        mService_recyclerView = (RecyclerView) findViewById(R.id.service_recyclerView);
        mUp_la_tv = (RelativeLayout) findViewById(R.id.up_la_tv);
        mBack_top_img = (ImageView) findViewById(R.id.back_top_img);
        mSlide_details_layout = (SlideDetailsLayout) findViewById(R.id.slide_details_layout);
        mBack_img = (ImageView) findViewById(R.id.back_img);
        mShare_img = (ImageView) findViewById(R.id.share_img);
        mCuston_server_rl = (RelativeLayout) findViewById(R.id.custon_server_rl);
        mShop_trolley_rl = (RelativeLayout) findViewById(R.id.shop_trolley_rl);
        mAdd_shopping_car_tv = (TextView) findViewById(R.id.add_shopping_car_tv);
        mBuy_tv = (TextView) findViewById(R.id.buy_tv);
        choose_infoview = (MallChooseGoodsInfoView) findViewById(R.id.choose_infoview);
        mWeb_head_cover = (TextView) findViewById(R.id.web_head_cover);
        mService_cover_tv = (TextView) findViewById(R.id.service_cover_tv);
        mWeb_progressbar = (ProgressBar) findViewById(R.id.web_progressbar);
        mGoods_info_webview = (WebView) findViewById(R.id.goods_info_webview);
        mShop_car_tv = (RTextView) findViewById(R.id.shop_car_tv);
        mEnd_anim_img = (ImageView) findViewById(R.id.end_anim_img);
        mCover_img = (ImageView) findViewById(R.id.cover_img);
        mAnim_img = (ImageView) findViewById(R.id.anim_img);
        mSrcoll_show_tv = (TextView) findViewById(R.id.srcoll_show_tv);
        mSrcoll_show_img = (ImageView) findViewById(R.id.srcoll_show_img);
        // Runs on every global layout of the window, including the layouts that come from the
        // keyboard opening or closing. getKeyboardHeight then moves the chooser.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getKeyboardHeight();
            }
        });
        dialog = new DialogManager();
        mallInfoDialog = new MallInfoDialog(this);
        errorDialog = new ErrorDialog(this);
    }

    /**
     * Each clickable view gets a FitAction built on this activity. fitOnClick below branches on
     * these same view ids. choose_infoview also gets the selection callback here.
     */
    private void setlistener() {
        mMall_info_scrollview.setScrollViewListener(this);
        service_ll.setOnClickListener(new FitAction(this));
        mChoose_spec_ll.setOnClickListener(new FitAction(this));
        choose_infoview.setMallChooseClickItemsInterface(mallChooseClickItemsInterface);
        choose_infoview.setOnClickListener(new FitAction(this));
        mService_recyclerView.setOnClickListener(new FitAction(this));
        mAdd_shopping_car_tv.setOnClickListener(new FitAction(this));
        mBuy_tv.setOnClickListener(new FitAction(this));
        mBanner_viewpager.setOnPageChangeListener(this);
        mVideo_ll.setOnClickListener(new FitAction(this));
        mBack_img.setOnClickListener(new FitAction(this));
        mShare_img.setOnClickListener(new FitAction(this));
        mBack_top_img.setOnClickListener(new FitAction(this));
        mShop_trolley_rl.setOnClickListener(new FitAction(this));
        mCuston_server_rl.setOnClickListener(new FitAction(this));
        mService_cover_tv.setOnClickListener(new FitAction(this));
    }

    /**
     * Turns cookies on and clears session cookies. It then sets a Fit_uid cookie for the given
     * URL, using an empty value when no user id is present, and syncs. BaseApplication.userModel
     * must not be null.
     */
    public void synCookies(String url)  {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(url, "Fit_uid=" + (StringUtils.isNull(BaseApplication.userModel.userId) ? "" : BaseApplication.userModel.userId));

        CookieSyncManager.getInstance().sync();
    }

    /**
     * Set once the detail URL has been requested, so later ClickTopEvents never reload the web
     * view.
     */
    private boolean loading = false;

    /**
     * Configures the toolbar, the banner size and the web view once at start. It runs before any
     * product data exists.
     */
    private void setViewLayout() {
        toolbar.setAppTitle(UseStringUtils.getStr(R.string.model13_017));
        toolbar.setTitleMarginStart(CompDeviceInfoUtils.dipToPx(60));
        // Alpha 0 makes the toolbar fully transparent over the banner; onScrollChanged fades it in
        // later.
        changeScrollColor(0);
        setSupportActionBar(toolbar);
        // The banner pager and its container become squares as wide as the screen. A 1080 px wide
        // screen gives a 1080 x 1080 banner.
        RelativeLayout.LayoutParams mallViewpagerParams = (RelativeLayout.LayoutParams) mBanner_viewpager.getLayoutParams();
        mallViewpagerParams.height = BaseApplication.screenWidth;
        mallViewpagerParams.width = BaseApplication.screenWidth;
        mBanner_viewpager.setLayoutParams(mallViewpagerParams);

        LinearLayout.LayoutParams mallBannerParams = (LinearLayout.LayoutParams) mBanner_rl.getLayoutParams();
        mallBannerParams.height = BaseApplication.screenWidth;
        mallBannerParams.width = BaseApplication.screenWidth;
        mBanner_rl.setLayoutParams(mallBannerParams);
        choose_infoview.setChooseView();
        // Draws the original price with a strike-through line.
        mGoods_info_tmy_tv.getPaint().setAntiAlias(true);
        mGoods_info_tmy_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The cover image sits over the banner at the same size until setInfo hides it.
        mCover_img.setVisibility(View.VISIBLE);
        mCover_img.setLayoutParams(mallViewpagerParams);
        final WebSettings webSetting = mGoods_info_webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        int Width = BaseApplication.screenWidth;
        // The height is the screen height less 100dp. The same width and height are applied again
        // when a page starts and when it finishes.
        int Height = BaseApplication.screenHeight - CompDeviceInfoUtils.dipToPx(100);
        mGoods_info_webview.measure(Width, Height);
        // Returning true after loadUrl keeps every link inside this web view.
        mGoods_info_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                int Width = BaseApplication.screenWidth;
                int Height = BaseApplication.screenHeight - CompDeviceInfoUtils.dipToPx(100);
                mGoods_info_webview.measure(Width, Height);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                int Width = BaseApplication.screenWidth;
                int Height = BaseApplication.screenHeight - CompDeviceInfoUtils.dipToPx(100);
                mGoods_info_webview.measure(Width, Height);
            }
        });
        mGoods_info_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar becomes GONE. Only an INVISIBLE bar is made visible again, so
                // after it turns GONE later progress values update a hidden bar.
                if (newProgress == 100) {
                    mWeb_progressbar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == mWeb_progressbar.getVisibility()) {
                        mWeb_progressbar.setVisibility(View.VISIBLE);
                    }
                    mWeb_progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(getResources(), R.mipmap.img_default);
                }
                return super.getDefaultVideoPoster();
            }
        });
        // A local helper class that only forwards to webSetting.setLoadWithOverviewMode. It is
        // called once right below with true.
        class InJavascript {
            public void setLoadWithOverviewMode(boolean overviewMode) {
                webSetting.setLoadWithOverviewMode(overviewMode);
            }
        }
        InJavascript inJavascript = new InJavascript();
        inJavascript.setLoadWithOverviewMode(true);
        // API 19 and above get TEXT_AUTOSIZING; older versions use NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            mGoods_info_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {//19以下
            mGoods_info_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // With LOAD_NO_CACHE the detail page is fetched from the network each time it loads.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String userAgent = mGoods_info_webview.getSettings().getUserAgentString();
        // Appends the app version code, the user id and coachSexf to the web view's default user
        // agent.
        mGoods_info_webview.getSettings().setUserAgentString(userAgent + "useragent:Fit_" + CompDeviceInfoUtils.getVersionCode() + " FitUID/" + BaseApplication.userModel.userId + " FitSex/" + BaseApplication.userModel.coachSexf);
        // goodsInfoUrl is still empty at this point because getInfo runs later. setInfo calls
        // synCookies again with the real product URL.
        synCookies(goodsInfoUrl);
    }

    @Subscribe
    public void onEventMainThread(ClickTopEvent clickTopEvent) {
        mBack_top_img.setVisibility(clickTopEvent.isShow ? View.VISIBLE : View.INVISIBLE);
        mSrcoll_show_tv.setText(clickTopEvent.isShow ? R.string.model13_018 : R.string.model13_019);
        mSrcoll_show_img.setImageResource(clickTopEvent.isShow ? R.mipmap.icn_arrowdown : R.mipmap.icn_arrowup);
        if (loading) {
            // 详情页只加载一次
            return;
        }
        if (clickTopEvent.isShow) {
            loading = true;
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    mGoods_info_webview.loadUrl(goodsInfoUrl);
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(PublicInforEvent publicInforEvent) {
        PublicInfoReformer publicInfoReformer = publicInforEvent.publicInfoReformer;
        if (publicInfoReformer != null) {
            mShop_car_tv.setVisibility(StringUtils.string2Int(publicInfoReformer.shopcartNum) > 0 ? View.VISIBLE : View.GONE);
            mShop_car_tv.setText(StringUtils.string2Int(publicInfoReformer.shopcartNum) > 99 ? "99+" : publicInfoReformer.shopcartNum);
        }
    }

    @Subscribe
    public void onEventMainThread(String key) {
        if ("pay.success".equals(key)) {
            this.finish();
        }
    }

    /**
     * The extra "id" takes priority over GOODSID. If neither holds a value, the product is parsed
     * from GOODSJSON and shown at once without a request. Otherwise mallProductsDet runs and its
     * result comes back through getDataSuccess.
     */
    private void getInfo() {
        String id = getIntent().getStringExtra("id");
        goods_id = StringUtils.isNull(id) ? getIntent().getStringExtra(MallGoodsInfoActivity.GOODSID) : id;
        mallInfoPresenter = new MallInfoPresenter(this);
        if (StringUtils.isNull(goods_id)) {
            goods_json = getIntent().getStringExtra(MallGoodsInfoActivity.GOODSJSON);
            mallInfoReformer = mallInfoPresenter.getGoodsReformer(goods_json);
            setInfo();
        } else {
            mallInfoPresenter.mallProductsDet(this, goods_id);
        }
    }

    /**
     * Fills every product view from mallInfoReformer and resets the selection state. It runs once
     * per product result, from getInfo or from getDataSuccess.
     */
    private void setInfo() {
        // Set first so that clicks work from now on; fitOnClick ignores everything but back until
        // this point.
        isClick = true;
        EntInformationData entInformation = mallInfoReformer.entInformation;
        // The activity row with the countdown shows only when actType is "1".
        mAct_rl.setVisibility("1".equals(entInformation.actType) ? View.VISIBLE : View.GONE);
        // Does nothing unless the server time has already arrived.
        setCountDownTime();
        mGoods_info_title_tv.setText(entInformation.proName);
        mGoods_info_type_tv.setText(mallInfoReformer.proInstr);
        mGoods_info_my_tv.setText(mallInfoPresenter.getFitMoneny(entInformation.fitPrice));
        mGoods_info_sale_tv.setVisibility(StringUtils.isNull(entInformation.sale) ? View.GONE : View.VISIBLE);
        mGoods_info_sale_tv.setText(mallInfoPresenter.getFitSale(entInformation.sale));
        mGoods_t_tv.setVisibility(StringUtils.isNull(entInformation.saleComment)? View.INVISIBLE: View.VISIBLE);
        mGoods_t_tv.setText(entInformation.saleComment);
        mGoods_info_tmy_rl.setVisibility(!StringUtils.isNull(entInformation.price)? View.VISIBLE : View.INVISIBLE);
        mGoods_info_tmy_tv.setText(mallInfoPresenter.getFitMoneny(entInformation.price));
        mVideo_title_tv.setText(mallInfoReformer.provideoInstr);
        mVideo_ll.setVisibility(StringUtils.isNull(mallInfoReformer.provideoInstr) ? View.GONE : View.VISIBLE);
        mVideo_line.setVisibility(StringUtils.isNull(mallInfoReformer.provideoInstr) ? View.GONE : View.VISIBLE);
        // isGoods is computed from the stock list before setSelectStateStr, which appends the
        // out-of-stock suffix when it is false.
        isGoods = mallInfoPresenter.checkIsInventory(mallInfoReformer.lstCount);
        setSelectStateStr();
        mCover_img.setVisibility(View.GONE);
        // proState "3" swaps the spec row for down_spec_ll. fitOnClick treats the same state as
        // taken off sale.
        mChoose_spec_ll.setVisibility(!"3".equals(entInformation.proState)? View.VISIBLE : View.GONE);
        mDown_spec_ll.setVisibility("3".equals(entInformation.proState)? View.VISIBLE : View.GONE);
        // goods_id is replaced with proCode from the data. On the JSON path goods_id was empty
        // until now, and clickShare reads it.
        goods_id = entInformation.proCode;
        // The URL is WEB_ADDRESS followed by "shareMallProduct?id=" and the product code. The
        // cookie is then set for that exact URL.
        goodsInfoUrl = String.format(VersionUpdateCheck.WEB_ADDRESS + "shareMallProduct?id=%s", goods_id);
        synCookies(goodsInfoUrl);
        listService = mallInfoReformer.lstService;
        setServiceAdapter(listService);
        //如果为空 隐藏整个服务布局
        service_ll.setVisibility(listService != null && listService.size() > 0 ? View.VISIBLE : View.GONE);
        mService_line.setVisibility(listService != null && listService.size() > 0 ? View.VISIBLE : View.GONE);
        ArrayList<String> listImageUrl = mallInfoReformer.lstimageUrl;
        setViewPagerInfo(listImageUrl);
        // The index starts at "1/N". listImageUrl must not be null, and an empty list shows "1/0".
        mPage_index_tv.setVisibility(View.VISIBLE);
        mPage_index_tv.setText(String.format("1/%s", listImageUrl.size()));
        // "" means the user must pick a value, and "-1" means the product has no such option. A
        // product with colors but no sizes starts with color "" and size "-1".
        selectColorCode = mallInfoReformer.lstColor.size() > 0 ? "" : "-1";
        selectSizeCode = mallInfoReformer.lstSize.size() > 0 ? "" : "-1";
        choose_infoview.updateUIChooseitems(mallInfoReformer.lstColor, mallInfoReformer.lstSize, mallInfoReformer.color, mallInfoReformer.size, mallInfoReformer.lstCount);
        // Until the chooser reports a spec price, the base price is used for checkout and shown in
        // the chooser.
        fitPrice = entInformation.fitPrice;
        choose_infoview.setPrice(mallInfoPresenter.getFitMoneny(entInformation.fitPrice));
        choose_infoview.setHeadImg(entInformation.proUrl);
        GlideUtils.loadImgByDefault(entInformation.proUrl, mAnim_img);
        //设置是否有货
        choose_infoview.setIsGoods(isGoods);
        // The badge starts from the stored public info; with nothing stored it stays hidden.
        PublicInfoReformer publicInfoReformer = SharePreferceUtils13.getPublicInfoReformer();
        if (publicInfoReformer != null) {
            mShop_car_tv.setVisibility(StringUtils.string2Int(publicInfoReformer.shopcartNum) > 0 ? View.VISIBLE : View.GONE);
            mShop_car_tv.setText(StringUtils.string2Int(publicInfoReformer.shopcartNum) > 99 ? "99+" : publicInfoReformer.shopcartNum);
        }else {
            mShop_car_tv.setVisibility(View.GONE);
        }
        // After 300 ms the screen scrolls to the top and the slide-details panel closes, so the
        // view opens on the banner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMall_info_scrollview.scrollTo(0, 0);
                mSlide_details_layout.smoothClose(true);
            }
        },300);
    }

    /**
     * Needs both the server time and a non-empty endTime. The countdown gets endTime minus the
     * server time converted by date2TimeStamp. For example, with endTime "5000" and a converted
     * time of 2000, start receives 3000.
     */
    private void setCountDownTime() {
        if(systemTimeReformer == null || mallInfoReformer == null || StringUtils.isNull(mallInfoReformer.endTime)){
            return;
        }
        long currentTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
        long remaining = Long.valueOf(mallInfoReformer.endTime) - currentTime;
        mFlashSaleTime.start(remaining);
    }

    /**
     * Builds the spec texts from the current selection, or marks the product out of stock. It runs
     * from setInfo and from each chooser callback.
     */
    private void setSelectStateStr() {
        // The contains check stops repeated calls from appending the out-of-stock suffix twice.
        // While out of stock, spec_show_str and the spec text are not updated.
        if (!isGoods) {
            if (!mSpec_title_tv.getText().toString().contains(getString(R.string.model13_022))) {
                mSpec_title_tv.setText(mSpec_title_tv.getText() + "  " + getString(R.string.model13_022));
            }
            return;
        }
        //已选规格的展示文字
        String spec_select_str = mallInfoPresenter.getSpecStr(selectColorContent, selectSizeContent, selectNumber);
        spec_show_str = mallInfoPresenter.getSpecPassStr(selectColorContent, selectSizeContent);
        mSpec_tv.setText(spec_select_str);
    }

    /**
     * Two-column grid of services. Its height is set by hand from the row count, and the cover
     * text view over it gets the same height, so a tap anywhere on the block opens the service
     * dialog.
     */
    private void setServiceAdapter(final ArrayList<EntserInfoData> listService) {
        MallGoodsServiceAdapter mallGoodsServiceAdapter = new MallGoodsServiceAdapter(this, listService, R.layout.mall_goods_info_servier_items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mService_recyclerView.setLayoutManager(gridLayoutManager);
        mallGoodsServiceAdapter.setMallInfoDialog(mallInfoDialog);
        mService_recyclerView.setAdapter(mallGoodsServiceAdapter);
        int groupTopLine = 4;
        int groupItemHeight = CompDeviceInfoUtils.dipToPx(16);
        int groupSpace = CompDeviceInfoUtils.dipToPx(7);
        int grideViewHeight = 0;
        if (listService != null && listService.size() != 0) {
            //每行两个，每一行占用 item高度 + 间隔
            int countInt = listService.size();
            // Rows are the count divided by 2, rounded up: 3 services give 2 rows and 4 give 2. If
            // dipToPx(16) is 48 and dipToPx(7) is 21, 3 services give 2 * (48 + 21) = 138, plus
            // the 4 px top line, for 142 px.
            if (countInt % 2 != 0) {
                countInt = (countInt + 1) / 2;
            } else {
                countInt = countInt / 2;
            }
            grideViewHeight = groupItemHeight * countInt + countInt * groupSpace;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mService_recyclerView.getLayoutParams();
        lp.height = grideViewHeight + groupTopLine;
        mService_recyclerView.setLayoutParams(lp);
        RelativeLayout.LayoutParams cover_tv_lp = (RelativeLayout.LayoutParams) mService_cover_tv.getLayoutParams();
        cover_tv_lp.height = grideViewHeight + groupTopLine;
        mService_cover_tv.setLayoutParams(cover_tv_lp);
    }


    /**
     * Inflates one page per image URL, with img_default as the placeholder. views is kept so
     * onPageScrolled can read the page count.
     */
    private void setViewPagerInfo(ArrayList<String> listImgUrl) {
        views = new ArrayList<>();
        for (String imgUrl : listImgUrl) {
            View mallViewpagerItem = LayoutInflater.from(this).inflate(R.layout.mall_goods_info_viewpager_items, null);
            ImageView bannerImg = mallViewpagerItem.findViewById(R.id.mall_viewpager_imgview);
            GlideUtils.loadImgByDefault(imgUrl, R.mipmap.img_default, bannerImg);
            views.add(mallViewpagerItem);
        }
        MallGoodsViewPagerAdapter mallGoodsViewPagerAdapter = new MallGoodsViewPagerAdapter(views);
        mBanner_viewpager.setAdapter(mallGoodsViewPagerAdapter);
    }

    /**
     * One alpha from 0 to 255 is applied to the white backgrounds, the dark title text and the
     * divider, so they all fade together.
     */
    private void changeScrollColor(int alpha) {
        toolbar_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255)); //#ffffff; 白色
        toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255)); //#ffffff; 白色
        toolbar.setTitleTextColor(Color.argb(alpha, 59, 59, 59));//#3b3b3b;
        mTitle_tv_line.setBackgroundColor(Color.argb(alpha, 231, 231, 231));//#e7e7e7;
    }

    @Override
    public void fitOnClick(View v) {
        if (R.id.back_img == v.getId()) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        if (!isClick) return;
        if (R.id.service_ll == v.getId() || R.id.service_recyclerView == v.getId() || R.id.service_cover_tv == v.getId()) {
            mallInfoDialog.showMallServiceDialog(listService);
        } else if (R.id.custon_server_rl == v.getId()) {
            // Customer service needs the product name, description, price, image and link, so it
            // waits for product data.
            if(mallInfoReformer == null){
                return;
            }
            CustomerServiceHelper.get().openServiceActivity(
                    this,
                    mallInfoReformer.entInformation.proName,
                    mallInfoReformer.proInstr,
                    MineOrderTools.convertPrice(mallInfoReformer.entInformation.fitPrice),
                    mallInfoReformer.entInformation.proUrl,
                    goodsInfoUrl);
        } else if (R.id.choose_spec_ll == v.getId()) {
            choose_infoview.openGoodsChoose();
        } else if (R.id.add_shopping_car_tv == v.getId()) {
            {
                // Add to cart checks, in order: taken off sale, out of stock, a complete
                // selection, then the network.
                if ("3".equals(mallInfoReformer.entInformation.proState)) {   //已经下架了
                    errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_023));
                    return;
                }
                if (!isGoods) {   //没有库存
                    errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_024));
                    return;
                }
                if (checkGoodsShopInfo()) {
                    choose_infoview.setNumberForMain();
                    if (!CompDeviceInfoUtils.checkNetwork()) {
                        ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                        return;
                    }
                    String categoryCode = mallInfoReformer.entInformation.proCode;
                    String pricode = mallInfoReformer.entInformation.protypeCode;
                    // With the chooser open, the fly-to-cart animation plays first and
                    // onAnimationEnd sends the request. With it closed, the request is sent at
                    // once. Neither path opens a progress dialog.
                    if (choose_infoview.getVisibility() == View.VISIBLE) {
                        startAnim(choose_infoview.getmGoods_img(), mEnd_anim_img);
                    }else {
                        mallInfoPresenter.addshopCart(this, categoryCode, selectColorCode, selectSizeCode, pricode, selectNumber);
                    }
                }
            }
        } else if (R.id.buy_tv == v.getId()) {
            {
                // Buy runs the same checks as add to cart. It then shows a progress dialog, which
                // getDataSuccess or getDataFail closes.
                if ("3".equals(mallInfoReformer.entInformation.proState)) {   //已经下架了
                    errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_023));
                    return;
                }
                if (!isGoods) {   //没有库存
                    errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_024));
                    return;
                }
                if (checkGoodsShopInfo()) {
                    choose_infoview.setNumberForMain();
                    if (!CompDeviceInfoUtils.checkNetwork()) {
                        ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                        return;
                    }
                    dialog.createProgressDialog(this, getString(R.string.common_001));
                    String categoryCode = mallInfoReformer.entInformation.proCode;
                    String pricode = mallInfoReformer.entInformation.protypeCode;
                    mallInfoPresenter.accountshopCart(this, categoryCode, selectColorCode, selectSizeCode, pricode, selectNumber, fitPrice);
                }
            }
        } else if (R.id.video_ll == v.getId()) {
            // Opens the video screen with provideoUrl. The row is visible only when provideoInstr
            // is not empty.
            Intent intent = new Intent(this, MallGoodsVideoActivity.class);
            intent.putExtra(MallGoodsVideoActivity.VIDEOURL, mallInfoReformer.provideoUrl);
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (R.id.share_img == v.getId()) {
            clickShare();
        } else if (R.id.back_top_img == v.getId()) {
            // Back to top also closes the slide-details panel, the same pair of steps setInfo runs
            // after loading.
            mMall_info_scrollview.scrollTo(0, 0);
            mSlide_details_layout.smoothClose(true);
        } else if (R.id.shop_trolley_rl == v.getId()) {
            startActivity(new Intent(this, ShopCartActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the presenter's check code. 0 lets the action go on, 1 to 3 show different messages,
     * and 4 opens the chooser so the user can finish choosing. Every code except 0 returns false,
     * including codes with no case. The last argument tells the presenter whether the chooser is
     * open.
     */
    private boolean checkGoodsShopInfo() {
        int res = mallInfoPresenter.checkGoodsShopInfo(selectNumber, selectColorCode, selectSizeCode, choose_infoview.getVisibility() == View.VISIBLE);
        switch (res) {
            case 0:
                return true;
            case 1:
                errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_025));
                break;
            case 2:
                errorDialog.showErrorDialog(getString(R.string.model13_026));
                break;
            case 3:
                errorDialog.showErrorDialog(getString(R.string.model13_027));
                break;
            case 4:
                choose_infoview.openGoodsChoose();
                break;
        }
        return false;
    }

    /**
     * Fills the share model from the product data, using goodsInfoUrl as the link and the goods_id
     * set in setInfo.
     */
    private void clickShare() {
        UseShareModel shareData = new UseShareModel();
        shareData.title = mallInfoReformer.entInformation.proName;
        shareData.describe = mallInfoReformer.proInstr;
        shareData.link = goodsInfoUrl;
        shareData.imgUrl = mallInfoReformer.entInformation.proUrl;
        shareData.olapflg = "";
        shareData.goods_id = goods_id;
        dialog.showShareChoiseDialog(this, 24, shareData, dialog);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (views != null) {
            mPage_index_tv.setText(String.format("%s/%s", position + 1, views.size()));
        } else {
            mPage_index_tv.setText("");
        }
    }

    @Override
    public void onPageSelected(int position) {
    }


    /**
     * The keyboard height is the root view height minus the bottom of the visible frame. With a
     * 2000 px root and a visible bottom of 1200, the chooser gets a top margin of -800 and moves
     * up by that much. With no keyboard the difference is 0.
     */
    private void getKeyboardHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int heightDifference = (screenHeight - r.bottom);
        RelativeLayout.LayoutParams mAdd_shopping_car_layout = (RelativeLayout.LayoutParams) choose_infoview.getLayoutParams();
        // Set only on a change: setting the same params asks for another layout, whose
        // global-layout callback would come back here without end.
        if (mAdd_shopping_car_layout.topMargin != -heightDifference) {
            mAdd_shopping_car_layout.setMargins(0, -heightDifference, 0, 0);
            choose_infoview.setLayoutParams(mAdd_shopping_car_layout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (choose_infoview.getVisibility() == View.VISIBLE) {
                choose_infoview.closeGoodsChoose();
                return false;
            }
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            changeScrollColor(0);
        } else if (y > 0 && y <= 70) {   //滑动距离在70以内时，背景和字体颜色透明度渐变
            float scale = (float) y / 70;
            float alpha = (255 * scale);
            changeScrollColor((int) alpha);
        } else {
            changeScrollColor(255);
        }
        LogUtils.d("point_x_y:", "-" + y);
    }

    /**
     * The original-price row. setInfo hides it with INVISIBLE when there is no price.
     */
    private RelativeLayout mGoods_info_tmy_rl;

    @Override
    protected void onResume() {
        if (mGoods_info_webview != null) {
            mGoods_info_webview.resumeTimers();
            try {
                Method on = mGoods_info_webview.getClass().getMethod("onResume");
                on.invoke(mGoods_info_webview, (Object[]) null);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        if (dialog != null) {
            dialog.closeDialog();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        try {
            mGoods_info_webview.resumeTimers();
            Method on = mGoods_info_webview.getClass().getMethod("onPause");
            on.invoke(mGoods_info_webview, (Object[]) null);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mGoods_info_webview != null) {
            ViewGroup viewGroup = (ViewGroup) mGoods_info_webview.getParent();
            if (viewGroup != null){
                viewGroup.removeView(mGoods_info_webview);
            }
            mGoods_info_webview.removeAllViews();
            mGoods_info_webview.destroy();
        }
        super.onDestroy();
    }


    // 动画起点坐标
    private int[] start_location = new int[2];
    // 动画终点坐标
    private int[] end_location = new int[2];

    /**
     * Flies mAnim_img from startView to endView, then sends the add-to-cart request. The start
     * point is raised by 25dp and the end point moved right by 11dp. With a start of (100, 1500)
     * and an end of (900, 200), moveX is 800 and moveY is -1300.
     */
    public void startAnim(View startView, View endView) {
        startView.getLocationInWindow(start_location);
        start_location[1] = start_location[1] - CompDeviceInfoUtils.dipToPx(25);
        endView.getLocationInWindow(end_location);
        end_location[0] = end_location[0] + CompDeviceInfoUtils.dipToPx(11);

        ImageView buyImg = mAnim_img;
        buyImg.bringToFront();
        // 规定图片位置
        addViewFromAnimLayout(buyImg, start_location);
        int startX = start_location[0];
        int endX = end_location[0];
        int startY = start_location[1];
        int endY = end_location[1];
        int moveX = endX - startX;
        int moveY = endY - startY;
        // 动画效果
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, moveX, 0, 0);
        // 匀速
        translateAnimationX.setInterpolator(new LinearInterpolator());
        // 不重复
        translateAnimationX.setRepeatCount(0);
        //保持动画消失前的位置
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, moveY);
        // 设置加速效果
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        // 不重复
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // Shrinks to 30% and fades to transparent during the same 700 ms.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);
        // 不重复
        scale.setRepeatCount(0);
        //保持动画消失前的位置
        scale.setFillAfter(true);

        // 动画效果
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        //保持动画消失前的位置
        alpha.setFillAfter(true);

        // 组合动画效果
        final AnimationSet animSet = new AnimationSet(false);
        // With fillAfter false on the set, the image does not keep its end state. onAnimationEnd
        // hides it.
        animSet.setFillAfter(false);
        animSet.addAnimation(scale);
        animSet.addAnimation(alpha);
        animSet.addAnimation(translateAnimationY);
        animSet.addAnimation(translateAnimationX);
        // 设置动画时间
        animSet.setDuration(700);
        buyImg.setVisibility(View.VISIBLE);
        buyImg.startAnimation(animSet);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The request is sent only after the flight ends. Its result then reaches
                // pointAnimation through getDataSuccess.
                buyImg.setVisibility(View.GONE);
                String categoryCode = mallInfoReformer.entInformation.proCode;
                String pricode = mallInfoReformer.entInformation.protypeCode;
                mallInfoPresenter.addshopCart(MallGoodsInfoActivity.this, categoryCode, selectColorCode, selectSizeCode, pricode, selectNumber);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Updates the badge count and shows the confirmation, then pulses the badge to 125% around its
     * center for 500 ms. fillAfter false lets the badge return to normal size.
     */
    private void pointAnimation(final AddshopCartReformer addanim) {
        //添加动画声明
        ScaleAnimation scaleAni = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画重复模式
        scaleAni.setRepeatCount(0);
        //动画执行完后不停留在结束状态
        scaleAni.setFillAfter(false);
        //定义动画执行时间
        scaleAni.setDuration(500);
        scaleAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //do nothing
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //动画开始前更新购物车
        addShoppingCarSuccess(addanim);
        mShop_car_tv.startAnimation(scaleAni);
    }

    /**
     * Gives the view new RelativeLayout params, 95dp square, with window coordinates as the left
     * and top margins. It returns the same view.
     */
    private View addViewFromAnimLayout(View view, int[] location) {
        int x = location[0];
        int y = location[1];
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.dipToPx(95), CompDeviceInfoUtils.dipToPx(95));
        vlp.leftMargin = x;
        vlp.topMargin = y;
        view.setLayoutParams(vlp);
        return view;
    }

    /**
     * Row shown instead of the spec row when proState is "3", as set in setInfo.
     */
    private RelativeLayout mDown_spec_ll;
}
