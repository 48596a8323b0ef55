/*
 * Hosts a web page in a WebView under a toolbar whose title, share, service and skip buttons
 * follow the intent extras. The page talks back through the Fitapp JavaScript object and through
 * getShareInfo after each load; every such call is posted as a Message to handler, which runs on
 * the main thread and, by arg1, stores share fields, starts a share or an invite QR code, or saves
 * an image. The fields set by readShareInfo are shared state that shareModel later merges with the
 * extras. Back, close, skip and the hardware back key all end in close, which can first reopen a
 * main tab.
 */
package com.lorvelix.fit.business.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppConstant;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.imageloader.BitmapCache;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareQRCodeModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.json.JSONObject;

import java.io.File;

/**
 * 通用H5页面。extras: webUrl 页面地址; fromFlg 标题; describe 分享描述; share.flg "share" 可分享,
 * "13" 无分享, "1" 问答页(带客服按钮); 跳转类型 统计来源; childIndex 关闭时回到首页的哪个tab。
 * 页面通过 JS 对象 Fitapp 提供分享信息、分享、保存图片和生成邀请二维码。
 */
public class Mine03WebUrlActivity extends BaseActivity {

    ImageView back_image;
    ImageView close_image;
    TextView title_name;
    ImageView action_share;
    ImageView action_service;
    TextView action_skip;
    WebView mine03FitAbout;
    RelativeLayout webView_layout;

    /**
     * Path of the invite QR image set by onInviteQRCodeReady and copied into the next
     * ShareQRCodeModel parsed in case 2.
     */
    String qrImgUrl;
    ShareQRCodeModel shareQRCodeModel;
    private String webUrl, fromFlg, shareFlg, describe, childIndex;
    /**
     * Set by readShareInfo from the page's JSON; optString turns a missing key into an empty
     * string, which lets shareModel fall back to the extras for title, description and link.
     */
    private String shareTitle, shareDescribe, shareCTitle, shareImgUrl, shareLink, shareWTitle, shareWeiboImg, shareImgActUrl, olapflg, shareList, shareType, isPhoto;

    /**
     * Created on the main thread with the default looper, so messages sent from the JavaScript
     * thread or the evaluateJavascript callback are handled where views may be changed.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null payload becomes an empty string so each case can test it with
            // StringUtils.isNull.
            String payload = msg.obj == null ? "" : String.valueOf(msg.obj);
            try {
                switch (msg.arg1) {
                    case 1: // 页面的分享信息
                        // evaluateJavascript yields the text "null" when the page returns nothing,
                        // so that string is skipped as well as empty input.
                        if (!StringUtils.isNull(payload) && !"null".equals(payload)) {
                            readShareInfo(new JSONObject(payload));
                            // Once the page supplies share info the share button shows unless the
                            // extra was "13", even if the extra was not "share".
                            action_share.setVisibility("13".equals(shareFlg) ? View.GONE : View.VISIBLE);
                        }
                        break;
                    case 2: // 页面发起分享
                        // A payload that is not valid JSON throws here and ends in the catch
                        // below, which only logs.
                        JSONObject shareObj = new JSONObject(payload);
                        readShareInfo(shareObj);
                        shareType = shareObj.optString("type");
                        isPhoto = shareObj.optString("isphoto");
                        if (shareObj.has("content")) {
                            // 邀请二维码：先生成二维码拼图，再分享
                            shareQRCodeModel = new Gson().fromJson(shareObj.optJSONObject("content").toString(), ShareQRCodeModel.class);
                            shareQRCodeModel.localImgUrl = qrImgUrl;
                            // Type "5" with a content object only builds the invite QR image and
                            // leaves through break, so actionToShare is not reached for it.
                            if ("5".equals(shareType)) {
                                createInviteQRCode();
                                break;
                            }
                        }
                        actionToShare();
                        break;
                    case 3: // 长按保存图片
                        if (!StringUtils.isNull(payload)) {
                            // Choice 0 of the two-item dialog loads and saves the image; the other
                            // choice does nothing here.
                            dialog.createDialog((dialogInterface, i) -> {
                                if (i == 0)
                                    new BitmapCache().getSingletonImage(payload, 1, new SaveImageCallback());
                            }, Mine03WebUrlActivity.this, new String[]{getString(R.string.common_077), getString(R.string.common_003)});
                        }
                        break;
                    case 15: // 保存图片到手机，可再打开微信扫码
                        JSONObject photoObj = new JSONObject(payload);
                        String imgUrl = photoObj.optString("url");
                        String isOpenWeixin = photoObj.optString("isOpenWeixin");
                        // The progress dialog opens only after permission is granted;
                        // SavePhotoCallback closes it on a load error, on a null image and after
                        // saving.
                        CompDeviceInfoUtils.applyPermission(granted -> {
                            if (granted) {
                                dialog.createProgressDialog(Mine03WebUrlActivity.this, getString(R.string.model7_168));
                                GlideUtils.loadUrlToBitmap(Mine03WebUrlActivity.this, imgUrl, new SavePhotoCallback(isOpenWeixin));
                            }
                        }, Mine03WebUrlActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    };

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_web_url);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        fromFlg = intent.getStringExtra("fromFlg");
        shareFlg = intent.getStringExtra("share.flg");
        describe = intent.getStringExtra("describe");
        childIndex = intent.getStringExtra("childIndex");

        title_name.setText(StringUtils.isNull(fromFlg) ? "" : fromFlg);
        action_share.setVisibility("share".equals(shareFlg) ? View.VISIBLE : View.GONE);
        action_service.setVisibility(Constant.STR_1.equals(shareFlg) ? View.VISIBLE : View.GONE);
        // The skip button shows only when a childIndex was passed.
        action_skip.setVisibility(StringUtils.isNull(childIndex) ? View.GONE : View.VISIBLE);
        // Close starts hidden and appears in onPageFinished once the WebView has history to go
        // back through.
        close_image.setVisibility(View.GONE);
        for (View view : new View[]{back_image, close_image, action_share, action_service, action_skip}) {
            view.setOnClickListener(new FitAction(this));
        }
        initWebView();
        // The cookie is set before the first load so that request already carries Fit_uid.
        synCookies(webUrl);
        // Offline, the no-network layout is shown and onRefreshTryAgain loads webUrl later; an
        // empty webUrl loads nothing.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            addNoNetworkLayout(webView_layout);
        } else if (!StringUtils.isNull(webUrl)) {
            mine03FitAbout.loadUrl(webUrl);
        }
    }

    private void initWebView() {
        WebSettings settings = mine03FitAbout.getSettings();
        // Appends the app version code, user id, sex and channel to the default agent string so
        // the page can read them from each request.
        settings.setUserAgentString(settings.getUserAgentString() + "useragent:Fit_" + CompDeviceInfoUtils.getVersionCode() + " FitUID/" + BaseApplication.userModel.userId + " FitSex/" + BaseApplication.userModel.coachSexf + " FitChannel/" + CompDeviceInfoUtils.getFitSource());
        // Caching is off, so every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        mine03FitAbout.addJavascriptInterface(new WebJavaScriptInterface(), "Fitapp");
        mine03FitAbout.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                close_image.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
                // Share info is requested after every finished load, including in-page navigation,
                // and handled as case 1 exactly like a clickOnAndroid call.
                view.evaluateJavascript("javascript:getShareInfo(0)", value -> sendToHandler(1, value));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页内的页面在本页打开；电话、邮件等交给系统
                if (!StringUtils.isNull(url) && !url.startsWith("http")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    return true;
                }
                // Returning false lets the WebView load http and https pages itself.
                return false;
            }
        });
        mine03FitAbout.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the toolbar text only when no fromFlg title was passed.
                if (StringUtils.isNull(fromFlg) && !StringUtils.isNull(title))
                    title_name.setText(title);
            }
        });
    }

    private void sendToHandler(int what, String payload) {
        // The case number travels in arg1, which is what handleMessage switches on.
        Message message = new Message();
        message.arg1 = what;
        message.obj = payload;
        handler.sendMessage(message);
    }

    private void readShareInfo(JSONObject shareInfo) {
        shareDescribe = shareInfo.optString("desc");
        shareTitle = shareInfo.optString("title");
        shareCTitle = shareInfo.optString("ctitle");
        shareImgUrl = shareInfo.optString("imgUrl");
        shareLink = shareInfo.optString("link");
        shareWTitle = shareInfo.optString("weiboTitle");
        shareWeiboImg = shareInfo.optString("weiboImg");
        shareImgActUrl = shareInfo.optString("imgActUrl");
        // olapflg and the share type stay strings here and are turned into numbers with
        // StringUtils.string2Int where they are used.
        olapflg = shareInfo.optString("olapflg");
        shareList = shareInfo.optString("shareList");
    }

    /**
     * 邀请二维码：有存储权限时直接生成，没有时先说明再申请
     */
    private void createInviteQRCode() {
        // Permission is checked first so the explanation dialog appears only when it is missing.
        if (getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            dialog.createProgressDialog(this, AppConstant.PLEASE_WAIT);
            // The result is moved to the main thread before the dialog is closed and the toast
            // shown.
            new SharePriTools().createInviteQRCode2(this, shareQRCodeModel, imgUrl -> runOnUiThread(() -> onInviteQRCodeReady(imgUrl)));
        } else {
            // Without permission the explanation dialog comes first and its callback starts the
            // system request; a denial opens no progress dialog.
            new ExistCauseUtils().showStoragePermissionDialog(this, () -> CompDeviceInfoUtils.applyPermission(granted -> {
                if (granted) {
                    dialog.createProgressDialog(this, AppConstant.PLEASE_WAIT);
                    new SharePriTools().createInviteQRCode2(this, shareQRCodeModel, imgUrl -> runOnUiThread(() -> onInviteQRCodeReady(imgUrl)));
                }
            }, this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
    }

    private void onInviteQRCodeReady(String imgUrl) {
        qrImgUrl = imgUrl;
        dialog.closeDialog();
        ToastUtils.makeToast(this, getString(R.string.model7_167));
    }

    private UseShareModel shareModel() {
        UseShareModel shareModel = new UseShareModel();
        // Title, description and link fall back to the toolbar text, the describe extra and webUrl
        // when the page gave none.
        shareModel.title = StringUtils.isNull(shareTitle) ? title_name.getText().toString() : shareTitle;
        shareModel.describe = StringUtils.isNull(shareDescribe) ? describe : shareDescribe;
        shareModel.link = StringUtils.isNull(shareLink) ? webUrl : shareLink;
        shareModel.cTitle = shareCTitle;
        shareModel.imgUrl = shareImgUrl;
        shareModel.wTitle = shareWTitle;
        shareModel.weiboImg = shareWeiboImg;
        shareModel.imgActUrl = shareImgActUrl;
        shareModel.olapflg = olapflg;
        shareModel.isH5Share = true;
        return shareModel;
    }

    /**
     * 标题栏的分享按钮：页面指定了渠道时只列这些渠道
     */
    private void toShare() {
        UseShareModel shareModel = shareModel();
        if (!StringUtils.isNull(shareList)) {
            // shareList from the page is split on commas, so only the named channels are offered:
            // "a,b" offers two.
            dialog.shareByCustomizedChannel(this, StringUtils.string2Int(olapflg), shareModel, dialog, shareList.split(","));
        } else {
            dialog.showShareChoiseDialog(this, StringUtils.string2Int(olapflg), shareModel, dialog);
        }
    }

    /**
     * 页面发起的分享：type 是页面的渠道编号，换成分享管理的编号后直接分享
     */
    private void actionToShare() {
        // Without a type from the page nothing is shared.
        if (StringUtils.isNull(shareType))
            return;
        UseShareModel shareModel = shareModel();
        shareModel.isPhoto = isPhoto;
        shareModel.shareQRCodeModel = shareQRCodeModel;
        String type = shareType;
        // Page numbers differ from ShareManager's: 0 and 1 swap, 4 becomes 3, 3 becomes 5, 6
        // becomes 4, and any other value passes unchanged; a page type "6" is shared as channel 4.
        if ("0".equals(type)) {
            type = "1";
        } else if ("1".equals(type)) {
            type = "0";
        } else if ("4".equals(type)) {
            type = "3";
        } else if ("3".equals(type)) {
            type = "5";
        } else if ("6".equals(type)) {
            type = "4";
        }
        // After mapping, "5" opens the channel chooser instead of a direct share, so a page type
        // of 3, or of 5 without a content object, shows the chooser.
        if ("5".equals(type)) {
            dialog.showShareChoiseDialog(this, StringUtils.string2Int(olapflg), shareModel, dialog);
        } else {
            new ShareManager(this, dialog).shareFitData(shareModel, StringUtils.string2Int(olapflg), StringUtils.string2Int(type));
        }
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            // Back steps through the WebView history before it closes the page.
            goBack();
        } else if (id == R.id.close_image) {
            close();
        } else if (id == R.id.action_share) {
            toShare();
        } else if (id == R.id.action_service) {
            CustomerServiceHelper.get().openServiceActivityToKF(this);
        } else if (id == R.id.action_skip) {
            close();
        }
    }

    @Override
    public void onRefreshTryAgain() {
        // Retry reloads the original webUrl, not the last page visited.
        hideNoNetworkLayout(webView_layout);
        mine03FitAbout.loadUrl(webUrl);
    }

    private void goBack() {
        if (mine03FitAbout.canGoBack()) {
            mine03FitAbout.goBack();
        } else {
            close();
        }
    }

    /**
     * 关闭页面；从推送等处带着 childIndex 进来时回到首页的那个tab
     */
    private void close() {
        if (!StringUtils.isNull(childIndex))
            FitJumpImpl.getInstance().jumpNavMainActivity(this, childIndex);
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the toolbar back button and is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void synCookies(String url) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Fit_uid is set to an empty value when there is no user id.
            cookieManager.setCookie(url, "Fit_uid=" + (StringUtils.isNull(BaseApplication.userModel.userId) ? "" : BaseApplication.userModel.userId));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The WebView is destroyed before super.onDestroy; a failure here is only logged.
            mine03FitAbout.destroy();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        super.onDestroy();
    }

    /**
     * 页面调用的 Fitapp 对象，在 JS 线程里调用，交给主线程处理
     */
    private class WebJavaScriptInterface {
        /**
         * Each method passes the raw string on with its case number, so parsing and errors happen
         * in handler on the main thread rather than in the page's call.
         */
        @JavascriptInterface
        public void clickOnAndroid(String object) {
            sendToHandler(1, object);
        }

        @JavascriptInterface
        public void webViewShare(String object) {
            sendToHandler(2, object);
        }

        @JavascriptInterface
        public void androidSaveImg(String object) {
            sendToHandler(3, object);
        }

        @JavascriptInterface
        public void savePhoto(String object) {
            sendToHandler(15, object);
        }
    }

    /**
     * 存到相册。图片没取到、没有权限、保存失败都提示保存失败
     */
    private class SaveImageCallback implements QueueCallback {
        @Override
        public void onErrorResponse() {
        }

        @Override
        public void onResponse(Object response) {
            // A null bitmap is reported as failed before any permission is asked.
            final Bitmap bitmap = (Bitmap) response;
            if (bitmap == null) {
                ToastUtils.makeToast(Mine03WebUrlActivity.this, StringUtils.getStringResources(R.string.common_116));
                return;
            }
            CompDeviceInfoUtils.applyPermission(granted -> {
                if (granted) {
                    // saveImgToAlbum reports the saved path: an empty path shows common_116, any
                    // other path shows common_115.
                    ImageUtils.saveImgToAlbum(savedPath -> ToastUtils.makeToast(Mine03WebUrlActivity.this,
                            StringUtils.getStringResources(StringUtils.isNull(savedPath) ? R.string.common_116 : R.string.common_115)), bitmap, Mine03WebUrlActivity.this);
                } else {
                    ToastUtils.makeToast(Mine03WebUrlActivity.this, StringUtils.getStringResources(R.string.common_116));
                }
            }, Mine03WebUrlActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 存到图片目录并通知媒体库；isOpenWeixin 为 "1" 时再打开微信扫码
     */
    private class SavePhotoCallback implements QueueCallback {
        private final String isOpenWeixin;

        SavePhotoCallback(String isOpenWeixin) {
            this.isOpenWeixin = isOpenWeixin;
        }

        @Override
        public void onErrorResponse() {
            // Only the progress dialog is closed.
            dialog.closeDialog();
        }

        @Override
        public void onResponse(Object response) {
            if (response == null) {
                dialog.closeDialog();
                ToastUtils.makeToast(Mine03WebUrlActivity.this, getString(R.string.common_116));
                return;
            }
            // Written into the STR_IMAGE_STORE_NAME folder under the current date-time with a .jpg
            // ending.
            File file = ImageUtils.bitmapToImg((Bitmap) response, Constant.STR_IMAGE_STORE_NAME, DateUtils.getCurDateTime() + ".jpg", "1");
            try {
                // The media scanner broadcast makes the file show in the gallery; if it throws,
                // the saved toast is skipped but the steps below still run.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtils.getTakePhotoUri(file.getAbsolutePath())));
                ToastUtils.makeToast(Mine03WebUrlActivity.this, getString(R.string.common_115));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // openWeixinToQE_Code runs only when isOpenWeixin is "1", after the save whether or
            // not the broadcast threw.
            if ("1".equals(isOpenWeixin))
                CompDeviceInfoUtils.openWeixinToQE_Code(Mine03WebUrlActivity.this);
            dialog.closeDialog();
        }
    }
}
