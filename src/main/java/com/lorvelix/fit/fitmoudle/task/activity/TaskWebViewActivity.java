/*
 * Shows a mission prize page in an embedded WebView and connects that page back to the app.
 * initLayout builds the address from the intent's "task.id" extra and
 * VersionUpdateCheck.WEB_ADDRESS, then configures the view in initControl, writes the user cookie
 * in synCookies, and only then loads the page. Links whose host passes isTrustedHost load in
 * place, while other links and downloads go to openOutside. The page calls back into the activity
 * through the "Fitapp" bridge. The back key and the toolbar home button either ask the page to run
 * cancelFill or close the screen, depending on the toolbar title.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.UpgradeProgressDialog;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.Locale;

public class TaskWebViewActivity extends BaseActivity {
    /**
     * Host suffixes checked by isTrustedHost. A host matches when it equals an entry or ends with
     * "." plus that entry, so "a.fitapp.cn" matches and "xfitapp.cn" does not.
     */
    private static final String[] TRUSTED_DOMAINS = {"fitapp.example", "fitapp.cn", "duiba.com.cn"};
    private WebView mine03FitAbout;
    private ProgressBar myProgressBar;
    private CustomToolBar toolbar;
    private RelativeLayout webView_layout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.task_webview);
        // When the extra is absent, getStringExtra returns null and string concatenation turns the
        // query into "missionId=null".
        String taskId = getIntent().getStringExtra("task.id");
        String url = VersionUpdateCheck.WEB_ADDRESS + "prize?missionId=" + taskId;
        toolbar = findViewById(R.id.toolbar);
        mine03FitAbout = findViewById(R.id.mine03_fit_about);
        myProgressBar = findViewById(R.id.mine03_fit_progressbar);
        webView_layout = findViewById(R.id.webView_layout);
        toolbar.setNavIcon(R.mipmap.comm_btn_close_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        myProgressBar.setMax(100);
        mine03FitAbout.getSettings().setDomStorageEnabled(true);
        // The order matters. The user agent, bridge and clients must be in place, and the cookie
        // set for this URL, before loadUrl, so that the first request and page already use them.
        initControl();
        synCookies(url);
        mine03FitAbout.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl() {
        String userAgent = mine03FitAbout.getSettings().getUserAgentString();
        // Appends "useragent:Fit_<versionCode> FitUID/<userId> FitSex/<coachSexf>" directly after
        // the existing agent string.
        mine03FitAbout.getSettings().setUserAgentString(userAgent + "useragent:Fit_" + CompDeviceInfoUtils.getVersionCode() + " FitUID/" +
                BaseApplication.userModel.userId + " FitSex/" + BaseApplication.userModel.coachSexf);
        mine03FitAbout.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page script reaches the @JavascriptInterface methods of this object under the name
        // Fitapp.
        mine03FitAbout.addJavascriptInterface(new MyJavaScriptInterface(), "Fitapp");
        mine03FitAbout.getSettings().setJavaScriptEnabled(true);
        mine03FitAbout.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // A null or empty URL returns false, which leaves the WebView to handle it.
                if (StringUtils.isNull(url)) {
                    return false;
                }
                // Uri.parse gives a null host for URLs such as "tel:123", so those go to
                // openOutside. Lowercasing with Locale.ROOT avoids locale-specific case mapping
                // before the suffix match.
                String host = Uri.parse(url).getHost();
                if (host != null && isTrustedHost(host.toLowerCase(Locale.ROOT))) {
                    // Returning false keeps the load in this WebView; returning true marks it as
                    // handled here.
                    return false;
                } else {
                    openOutside(url);
                    return true;
                }
            }
        });
        mine03FitAbout.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView webView, String title) {
                toolbar.setTitle(title);
                super.onReceivedTitle(webView, title);
            }

            public void onProgressChanged(WebView view, int newProgress) {
                // When the page reports 100 but the bar shows less, say 70, setProMaxAction(70)
                // walks the bar up instead of jumping. A bar that is already full is simply
                // hidden.
                if (newProgress == 100) {
                    int pb = myProgressBar.getProgress();
                    if (pb >= 100) {
                        myProgressBar.setProgress(100);
                        myProgressBar.setVisibility(View.GONE);
                    } else {
                        setProMaxAction(pb);
                    }
                } else {
                    // Makes the bar visible again after an earlier hide, for example when a new
                    // page starts loading.
                    if (View.GONE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to the img_default resource whenever the base class supplies no
                // poster.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(getResources(), R.mipmap.img_default);
                } else {
                    return super.getDefaultVideoPoster();
                }
            }
        });
        mine03FitAbout.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the WebView. The URL is passed to another app
                // through the same VIEW intent used for outside links.
                openOutside(url);
            }
        });
    }

    /**
     * The hosts whose pages stay here, with the Fitapp bridge: the app's own web server, and the
     * trusted domains and their subdomains.
     */
    private static boolean isTrustedHost(String host) {
        // Compares the host with the app's own web host, ignoring case. If WEB_ADDRESS has no
        // parsable host, equalsIgnoreCase(null) is false and only the array is checked.
        if (host.equalsIgnoreCase(Uri.parse(VersionUpdateCheck.WEB_ADDRESS).getHost())) {
            return true;
        }
        for (String domain : TRUSTED_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the address in another app; with none to open it, the page stays as it is. */
    private void openOutside(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }


    /**
     * Schedules one delayed Runnable per step from pb to 101. The delays grow by 5 ms per step, so
     * the bar climbs visibly. Example with pb=97: 97 at 6 ms, 98 at 11, 99 at 16, 100 at 21, then
     * the hide at 800 ms.
     */
    private void setProMaxAction(int pb) {
        int delayTime = 1; // 初始化延时时间
        for (int progress = pb; progress <= 101; progress++) { // 循环
            // 进度到达101时隐藏进度条，延时800毫秒
            if (progress == 101) {
                delayTime = 800;
            } else {
                delayTime = delayTime + 5;
            }
            // An effectively final copy of the loop value, needed for capture by the Runnable.
            int curPro = progress;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Step 101 is the signal to hide the bar; steps up to 100 set the progress.
                    if (curPro <= 100) {
                        myProgressBar.setProgress(curPro);
                    } else {
                        myProgressBar.setVisibility(View.GONE);
                    }
                }
            }, delayTime);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                String title = String.valueOf(actionBar.getTitle());
                // While the toolbar shows the model1_012 title, home does not close the screen; it
                // runs the page's cancelFill function. String.valueOf turns a null title into
                // "null", which leads to finish.
                if (getString(R.string.model1_012).equals(title)) {
                    // evaluateJavascript needs KITKAT or later; older systems run the same call as
                    // a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mine03FitAbout.evaluateJavascript("javascript:cancelFill()", null);
                    } else {
                        mine03FitAbout.loadUrl("javascript:cancelFill()");
                    }
                } else {
                    finish();
                    AnimationUtil.pageJumpAnim(TaskWebViewActivity.this, 1);
                }
            } else {
                finish();
                AnimationUtil.pageJumpAnim(TaskWebViewActivity.this, 1);
            }
        }
        // super is still called after the screen has finished or the page has been told to cancel.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar home handling. super.onKeyDown is never called, and every key, back
        // included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                String title = String.valueOf(actionBar.getTitle());
                if (getString(R.string.model1_012).equals(title)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mine03FitAbout.evaluateJavascript("javascript:cancelFill()", null);
                    } else {
                        mine03FitAbout.loadUrl("javascript:cancelFill()");
                    }
                } else {
                    finish();
                    AnimationUtil.pageJumpAnim(TaskWebViewActivity.this, 1);
                }
            } else {
                finish();
                AnimationUtil.pageJumpAnim(TaskWebViewActivity.this, 1);
            }
        }
        return false;
    }

    public void synCookies(String path) {
        // createInstance must come before the CookieSyncManager.getInstance() call at the end.
        CookieSyncManager.createInstance(this);
        CookieManager sCookieManager = CookieManager.getInstance();
        sCookieManager.setAcceptCookie(true);
        // Session cookies are cleared before Fit_uid is set. A null or empty user id writes
        // "Fit_uid=".
        sCookieManager.removeSessionCookie();
        sCookieManager.setCookie(path, "Fit_uid=" + (StringUtils.isNull(BaseApplication.userModel.userId) ? "" :
                BaseApplication.userModel.userId));
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Each bridge method acts only when the page passes an exact string that matches a resource
     * string, or valid JSON in the case of openQQ.
     */
    public class MyJavaScriptInterface {

        @JavascriptInterface
        public void clickOnAndroid(String str) {
        }

        @JavascriptInterface
        public void androidCopy(String str) {
            TextUtils.copyToClipboard(str);
            ToastUtils.makeToast(TaskWebViewActivity.this, getString(R.string.common_086));
        }

        @JavascriptInterface
        public void clickFill(String str) {
            // Closes the screen only when the argument equals the model1_014 string; any other
            // value does nothing.
            if (getString(R.string.model1_014).equals(str)) {
                finish();
                AnimationUtil.pageJumpAnim(TaskWebViewActivity.this, 1);
            }
        }

        @JavascriptInterface
        public void clickDw(String str) {
            // Starts the APK download dialog only when the argument matches common_463.
            if (getString(R.string.common_463).equals(str)) {
                new UpgradeProgressDialog().downloadApk(TaskWebViewActivity.this);
            }
        }

        @JavascriptInterface
        public void clickEnergy(String str) {
            try {
                if (getString(R.string.common_117).equals(str)) {
                    FitJumpImpl.getInstance().taskJumpEnergyActivity(TaskWebViewActivity.this);
                }
            }catch (Exception e){
                LogUtils.e(e);
            }
        }

        @JavascriptInterface
        public void openQQ(String key) {
            // Expects JSON with "page", converted through string2Int, and "text". A missing "text"
            // or malformed JSON throws, and the error is logged.
            JSONObject json = null;
            try {
                json = new JSONObject(key);
                CompDeviceInfoUtils.openQQ(TaskWebViewActivity.this,StringUtils.string2Int(json.optString("page")),json.getString("text"));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (mine03FitAbout != null) {
                // Detaches the WebView from its parent before destroy(). Errors are logged so that
                // super.onDestroy() always runs.
                webView_layout.removeView(mine03FitAbout);
                mine03FitAbout.destroy();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        super.onDestroy();
    }
}
