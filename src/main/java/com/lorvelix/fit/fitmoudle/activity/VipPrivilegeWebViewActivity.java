/*
 * Shows a web page, whose URL comes from the "webUrl" intent extra, in a JavaScript-enabled
 * WebView with a title bar and a back button. initLayout wires the views, tags the user agent
 * through initControl and writes the user-id cookie through synCookies. It then either shows the
 * no-network layout or starts loading behind a loader animation while the WebView stays invisible.
 * The Chrome client reveals the page and styles the title bar when progress reaches 100, and the
 * page client reports an analytics event after each page load. Back, from the button or the key,
 * walks the WebView history before closing.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

public class VipPrivilegeWebViewActivity extends BaseActivity {
    private String webUrl;
    private FrameLayout title_layout;
    private LottieAnimationView loader_icon;
    /**
     * Intent extra key for the analytics source reported in onPageFinished; when it is absent, a
     * string resource is reported instead.
     */
    public static final String STR_JUMP_TYPE = "跳转类型";
    private WebView webView;
    private ImageView btn_back;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.vip_priviliege_webview_layout);
        webView = findViewById(R.id.vip_webView);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new FitAction(this));
        title_layout = findViewById(R.id.title_layout);

        webUrl = this.getIntent().getStringExtra("webUrl");
        applyImmersive(false, findViewById(R.id.title_layout));

        // Assigns the dialog field inherited from BaseActivity.
        dialog = new DialogManager();

        initControl();

        //同步cookies
        synCookies(webUrl);
        // Offline, only the no-network layout is shown, and onRefreshTryAgain later reloads the
        // same URL.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            addNoNetworkLayout();
        } else {
            loader_icon = findViewById(R.id.loader_icon);
            AnimationUtil.showLoadingUI(loader_icon);
            // The WebView stays invisible until onProgressChanged reports 100, so a partly
            // rendered page is not shown.
            webView.setVisibility(View.INVISIBLE);
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void fitOnClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // Back steps through the page history first and closes the activity only when there is
            // nothing left to go back to; onKeyDown does the same for the hardware key.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
                AnimationUtil.pageJumpAnim(this,1);
            }
        }
    }

    @Override
    public void onRefreshTryAgain() {
        hideNoNetworkLayout();
        webView.loadUrl(webUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl(){
        String useragent = webView.getSettings().getUserAgentString();
        // Appends the app version code, current user id, coachSexf value and channel to the
        // default user agent, so the page receives them with every request.
        webView.getSettings().setUserAgentString(useragent + "useragent:Fit_" + CompDeviceInfoUtils.getVersionCode() + " FitUID/" + BaseApplication.userModel.userId + " FitSex/" + BaseApplication.userModel.coachSexf + " FitChannel/" + CompDeviceInfoUtils.getFitSource());

        // Always loads from the network, never from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 统计第三方
                GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                growingIOVariables.eventid = "app_web_view";
                growingIOVariables.source = StringUtils.isNull(getIntent().getStringExtra(STR_JUMP_TYPE)) ? getString(R.string.common_092) : getIntent().getStringExtra(STR_JUMP_TYPE);
                growingIOVariables.target_title = "会员特权";
                growingIOVariables.target_comment = webUrl;
                GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
            }
        }

        );
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 is the final progress value, so the reveal and the loader removal happen
                // once loading completes.
                if(newProgress == 100){
                    webView.setVisibility(View.VISIBLE);
                    title_layout.setBackgroundResource(R.mipmap.my_bg_viptop_xxhdpi);
                    AnimationUtil.closeInitLoadingUI(loader_icon);//自己设置控件的时候，放这里即可
                }
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 视频播放相关的方法
             */
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to a bundled image when the WebView supplies no default poster for
                // video elements.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(getResources(), R.mipmap.img_default);
                }
                return super.getDefaultVideoPoster();
            }
        });
    }

    /**
     * 当用户点击返回键的时候，调用语句关闭当前Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
                AnimationUtil.pageJumpAnim(this,1);
            }
        }
        // Returns false for all keys, whether or not back was handled.
        return false;
    }

    /**
     * 同步 cookies
     *
     * @param url :用户url
     */
    public void synCookies(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before Fit_uid is written. A missing user id gives an empty
        // cookie value, and sync flushes the cookie store.
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(url, "Fit_uid=" + (StringUtils.isNull(BaseApplication.userModel.userId) ? "" : BaseApplication.userModel.userId));
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        try {
            // The WebView is destroyed before super.onDestroy, and any exception from that is
            // logged so the activity's own teardown still runs.
            if(webView!=null)
                webView.destroy();
        }catch (Exception e){
            LogUtils.e(e);
        }
        super.onDestroy();
    }
}
