/*
 * Hosts a JavaScript-enabled web page in a frame layout and turns the page's calls into native
 * actions: sharing, saving images, copying text, opening app screens and paying. Methods on the
 * bridge object registered as "Fitapp" only pack their string argument into a Message with a
 * numeric arg1 code and post it to the handler. The handler then parses the JSON and acts. The
 * handler cases, toShare, actionToShare and initPay share a large set of string fields, so later
 * calls read whatever earlier page calls left there. Payment results return through the listener
 * interfaces this view implements, and a success can run a named JavaScript callback in the page.
 * setDialog must run before pages use the bridge, because several actions go through the dialog it
 * stores.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.HuaweiPayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.OppoPayHandler;
import com.lorvelix.fit.common.logic.payutil.VipOrderPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;
import com.lorvelix.fit.common.utils.BigDecimalUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.SystemPhotoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.activityForResult.ActivityBackWrapper;
import com.lorvelix.fit.common.utils.activityForResult.RxActivity;
import com.lorvelix.fit.common.utils.imageloader.BitmapCache;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseFrameLayoutView;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.UpgradeProgressDialog;
import com.lorvelix.fit.fitmoudle.event.BuyYearVipEvent;
import com.lorvelix.fit.fitmoudle.event.GotoShopTabEvent;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareQRCodeModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle7.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The view is the listener for its own pay handlers and for the web view's scroll direction, so
 * those results arrive at the callbacks near the end of the class.
 */
public class CustomizedWebView extends BaseFrameLayoutView implements OnPayListener, WechatPayHandler.OnGetOrderIdListener, VipServiceWebView.WebScrollOrientationListener, VipOrderPayListener {
    /**
     * Shown while a page loads, and hidden by onProgressChanged or setProMaxAction once loading
     * reaches 100.
     */
    private ProgressBar webView_progress;
    /**
     * VipServiceWebView reports scroll direction codes to scrollOrientation once a listener is
     * attached.
     */
    private VipServiceWebView webView;
    private ShareQRCodeModel shareQRCodeModel;
    private com.lorvelix.fit.common.interfaces.dialog.DialogInterface dialog;
    private BottomBarBehavior.ScrollDirectionListener directionListener;
    /**
     * Values supplied by the page and kept between calls. Handler cases 1 and 2 fill the share
     * fields, cases 6 and 19 fill the order fields, onGetOrderId fills strOrderId and onPayType
     * fills isVipYear. Each starts null and changes only when a later message carries it, so a
     * value can outlive the call that set it.
     */
    private String describe,title,cTitle,imgUrl,link,wTitle,weiboImg,imgActUrl,olapflg,shareList,type,isPhoto,qrImgUrl,
            commodityId,commodityTitle,comment,price,payType,backUrl,callType,paySource,commodityType,callback,isVipYear,
            couponId, couponMoney,strOrderId,buyComment,buyTitle,androidStyleType,paySort;
    /**
     * The four pay handlers are built in onCrateView with this view as their listener, and initPay
     * picks one by payType.
     */
    private AlipayHandler alipayHandler;
    private WechatPayHandler wechatPayHandler;
    private HuaweiPayHandler huaweiPayHandler;
    private OppoPayHandler oppoPayHandler;
    /**
     * Labels for the two-choice dialog in case 3; index 0 is the save action.
     */
    private String[] itemList;
    private WebShareListener webShareListener;
    /**
     * Request code passed to RxActivity when the page opens a file chooser.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * The web view's pending file-chooser callback. It is answered once, with the picked Uris or
     * with null when a newer request replaces it, and is then set back to null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback<Uri> mUploadMessage;
    private String dealEnergyValue = "0";

    /**
     * Bound to the thread that constructs the view, so every bridge call is replayed there.
     * msg.arg1 selects the action and msg.obj carries the page's raw string, usually JSON. Each
     * case that parses catches its own exceptions and only logs them, so malformed input from the
     * page ends that action quietly.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // Codes match the bridge methods: 1 clickOnAndroid or the getShareInfo result, 2
            // webViewShare, 3 androidSaveImg, 4 androidOpenPage, 5 clickEnergy, 6 fitPay, 8
            // clickDw, 9 androidCopy, 10 upPhoto, 11 openPage, 14 viewImg, 15 savePhoto, 16
            // copyAction, 18 openQQ, 19 payPop.
            switch (msg.arg1)
            {
                case 1:
                    try {
                        // Share fields are stored only when the page sent a non-empty string. An
                        // empty answer keeps the previous fields but still reports false below.
                        if (msg.obj != null && !StringUtils.isNull(String.valueOf(msg.obj))){
                            JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                            describe = obj.optString("desc");
                            title = obj.optString("title");
                            cTitle = obj.optString("ctitle");
                            imgUrl = obj.optString("imgUrl");
                            link = obj.optString("link");
                            wTitle = obj.optString("weiboTitle");
                            weiboImg = obj.optString("weiboImg");
                            imgActUrl = obj.optString("imgActUrl");
                            olapflg =  obj.optString("olapflg");
                            shareList = obj.optString("shareList");
                        }
                        if (webShareListener != null){
                            // The host gets true only when share data arrived, so it can enable or
                            // hide its share button for the current page.
                            webShareListener.shareBtnState(msg.obj != null && !StringUtils.isNull(String.valueOf(msg.obj)));
                        }
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    break;
                case 2:
                    try {
                        // Unlike case 1, this stores the share fields and shares at once; type
                        // chooses the channel and is remapped in actionToShare.
                        if (msg.obj != null){
                            JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                            describe = obj.optString("desc");
                            title = obj.optString("title");
                            cTitle = obj.optString("ctitle");
                            imgUrl = obj.optString("imgUrl");
                            link = obj.optString("link");
                            type = obj.optString("type");
                            isPhoto = obj.optString("isphoto");
                            wTitle = obj.optString("weiboTitle");
                            weiboImg = obj.optString("weiboImg");
                            imgActUrl = obj.optString("imgActUrl");
                            olapflg =  obj.optString("olapflg");

                            // 分享码json数据
                            if (obj.has("content")) {
                                JSONObject contentObj = obj.optJSONObject("content");
                                shareQRCodeModel = new Gson().fromJson(contentObj.toString(),ShareQRCodeModel.class);
                                // localImgUrl takes the qrImgUrl stored by an earlier type "5"
                                // call. The image generated below reaches qrImgUrl only when
                                // readyFinish runs.
                                shareQRCodeModel.localImgUrl = qrImgUrl;

                                // Raw type "5" only generates and stores the QR image, after write
                                // permission is granted, and then shows a toast. It does not call
                                // actionToShare, and a denied permission does nothing.
                                if ("5".equals(type)) {
                                    // 为了申请文件写权限
                                    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                                        @Override
                                        public void result(boolean aBoolean) {
                                            if (aBoolean) {
                                                dialog.createProgressDialog(getContext(), getContext().getString(R.string.common_001));
                                                // 生成二维码分享图
                                                new SharePriTools().createInviteQRCode2(getContext(), shareQRCodeModel, new FitInterfaceUtils.ShareDoListener() {
                                                    @Override
                                                    public void readyFinish(final String imageUrl) {
                                                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                qrImgUrl = imageUrl;
                                                                dialog.closeDialog();
                                                                ToastUtils.makeToast(getContext().getString(R.string.model7_167));
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    }, getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                } else {
                                    actionToShare();
                                }
                            } else {
                                // Without content, shareQRCodeModel keeps its earlier value and
                                // actionToShare passes that value along.
                                actionToShare();
                            }

                        }
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    break;
                case 3:
                    try {
                        // The two labels are rebuilt on every call from the current string
                        // resources.
                        itemList = new String[]{getContext().getString(R.string.common_077),getContext().getString(R.string.common_003)};
                        if (msg.obj != null && !StringUtils.isNull(String.valueOf(msg.obj))){
                            // Here the whole message is the image URL, not JSON.
                            final String imgUrl = String.valueOf(msg.obj);
                            dialog.createDialog(new FitInterfaceUtils.DialogListener()
                            {
                                public void onDialogClick(android.content.DialogInterface dialog, int i)
                                {
                                    if (i == 0){
                                        // Choice 0 fetches the bitmap, asks for write permission
                                        // and then saves it. A null bitmap or a denied permission
                                        // shows the failure toast, and onErrorResponse shows
                                        // nothing. Other choices take no action here.
                                        new BitmapCache().getSingletonImage(imgUrl, 1, new QueueCallback() {
                                            @Override
                                            public void onResponse(Object response) {
                                                final Bitmap bitmap = (Bitmap) response;
                                                if (bitmap != null) {
                                                    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                                                        @Override
                                                        public void result(boolean aBoolean) {
                                                            if (aBoolean){
                                                                ImageUtils.saveImgToAlbum(new ImageUtils.OnSaveImgListener() {
                                                                    @Override
                                                                    public void saveSuccess(String fileurl) {
                                                                        // An empty file path counts as a failed save.
                                                                        if (!StringUtils.isNull(fileurl)){
                                                                            ToastUtils.makeToast(StringUtils.getStringResources(R.string.common_115));
                                                                        }else{
                                                                            ToastUtils.makeToast(StringUtils.getStringResources(R.string.common_116));
                                                                        }
                                                                    }
                                                                }, bitmap, getContext());
                                                            }else {
                                                                ToastUtils.makeToast(StringUtils.getStringResources(R.string.common_116));
                                                            }
                                                        }
                                                    }, getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                } else {
                                                    ToastUtils.makeToast(StringUtils.getStringResources(R.string.common_116));
                                                }
                                            }

                                            @Override
                                            public void onErrorResponse() {

                                            }
                                        });

                                    }
                                }
                            }, getContext(), itemList);
                        }
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    break;
                case 4:
                    try {
                        if (msg.obj != null) {
                            JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                            // page selects the screen in jumpAppointPage, and id goes to the
                            // screens that take one. Missing keys become empty strings through
                            // optString.
                            String page = obj.optString("page");
                            String id = obj.optString("id");
                            jumpAppointPage(page,id);
                        }
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    break;
                case 5:
                    try {
                        if(msg.obj != null){
                            // Only a message equal to the common_117 string opens the energy
                            // screen; any other text is ignored.
                            if (getContext().getString(R.string.common_117).equals(String.valueOf(msg.obj))) {
                                FitJumpImpl.getInstance().jumpEnergyActivity(getContext());
                            }
                        }
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    break;
                case 6:
                    try {
                        if (msg.obj != null){
                            JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                            // Order fields from the page. The JSON key type is stored as payType
                            // and productType as callType, the fields initPay reads.
                            commodityId = obj.optString("commodityId");
                            commodityTitle = obj.optString("commodityTitle");
                            comment = obj.optString("comment");
                            price = obj.optString("price");
                            payType = obj.optString("type");
                            backUrl = obj.optString("url");
                            callType = obj.optString("productType");
                            paySource = obj.optString("source");
                            commodityType = obj.optString("commodityType");
                            callback = obj.optString("callback");

                            // Every handler gets the same source before initPay picks one, so
                            // whichever handler runs carries it.
                            oppoPayHandler.setPayType(paySource);
                            huaweiPayHandler.setPayType(paySource);
                            alipayHandler.setPayType(paySource);
                            wechatPayHandler.setPayType(paySource);

                            // couponId and couponMoney are not reset here, so values from an
                            // earlier payPop selection still feed initPay.
                            initPay();
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    break;
                case 8:
                    // Only the exact fixed marker text starts the APK download; any other text is
                    // ignored.
                    if (msg.obj != null && "跳转下载".equals(msg.obj.toString())){
                        UpgradeProgressDialog upgradeProgressDialog = new UpgradeProgressDialog();
                        upgradeProgressDialog.downloadApk(getContext(), "");
                    }
                    break;
                case 9:
                    if (msg.obj != null){
                        TextUtils.copyToClipboard(String.valueOf(msg.obj));
                        ToastUtils.makeToast(getContext().getString(R.string.common_086));
                    }
                    break;
                case 10:
                    // No argument is read, because upPhoto posts the message without an obj.
                    new SystemPhotoUtils(getContext()).openSystemPhoto();
                    break;
                case 11:
                    try {
                        // With no jsonType key the whole message is the jump data; otherwise
                        // jumpJson holds it. For example, {"jsonType":"2","jumpJson":"{...}"}
                        // calls customizedWebJump with "2" and the inner string, while {"a":1}
                        // calls it with "0" and the full text.
                        JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                        String jsonType;
                        if (obj.has("jsonType")) {
                            jsonType = obj.optString("jsonType");
                        } else {
                            jsonType = "0";
                        }
                        String jumpParam;
                        if ("0".equals(jsonType)) {
                            jumpParam = String.valueOf(msg.obj);
                        } else {
                            jumpParam = obj.optString("jumpJson");
                        }
                        FitJumpImpl.getInstance().customizedWebJump(getContext(), jsonType, jumpParam);
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    break;
                case 14:
                    try {
                        JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                        // index chooses the image shown first. A missing imgList throws when its
                        // length is read, and the exception is only logged.
                        int index = StringUtils.string2Int(obj.optString("index"));
                        JSONArray imgList = obj.optJSONArray("imgList");
                        ArrayList<String> imgs = new ArrayList<>();
                        for (int i = 0; i < imgList.length(); i++) {
                            imgs.add(imgList.getString(i));
                        }
                        // An empty list returns from handleMessage before the viewer opens.
                        if (imgs.size() == 0)
                            return;
                        dialog.showWebImg(getContext(), BaseApplication.screenWidth, BaseApplication.screenHeight, imgs, index);
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                    break;
                case 15:
                    // 保存图像到手机
                    try {
                        JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                        // url is the image to download; isOpenWeixin "1" also opens the other app
                        // after the save.
                        final String imgUrl = obj.optString("url");
                        final String isOpenWeixin = obj.optString("isOpenWeixin");
                        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                            @Override
                            public void result(boolean b) {
                                if (b) {
                                    dialog.createProgressDialog(getContext(), getContext().getString(R.string.model7_168));
                                    // The progress dialog opened above is closed on each of the
                                    // three outcomes: null bitmap, saved file and load error.
                                    GlideUtils.loadUrlToBitmap(getContext(), imgUrl, new QueueCallback() {
                                        @Override
                                        public void onResponse(Object response) {
                                            if (response == null) {
                                                dialog.closeDialog();
                                                ToastUtils.makeToast(getContext().getString(R.string.common_116));
                                            } else {
                                                // 将Bitmap转变成文件放到本地
                                                String fileName = DateUtils.getCurDateTime() + ".jpg";
                                                // bitmapToImg writes into the
                                                // Constant.STR_IMAGE_STORE_NAME folder, and the
                                                // returned File feeds the media scan below.
                                                File file = ImageUtils.bitmapToImg((Bitmap) response, Constant.STR_IMAGE_STORE_NAME, fileName, "1");
                                                // 更新到系统相册
                                                try {
                                                    // The media-scan broadcast lets the gallery list the
                                                    // new file. A failure here is printed, and the
                                                    // remaining steps still run.
                                                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtils.getTakePhotoUri(file.getAbsolutePath())));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                if ("1".equals(isOpenWeixin)) {
                                                    CompDeviceInfoUtils.openWeixinToQE_Code(getContext());
                                                }

                                                dialog.closeDialog();
                                            }
                                        }

                                        @Override
                                        public void onErrorResponse() {
                                            dialog.closeDialog();
                                        }
                                    });
                                }
                            }
                        }, getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    break;
                case 16:
                    // 复制文本
                    try {
                        JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                        String text = obj.optString("text");
                        // The key must be sent as needOpenWexin, spelled exactly this way, for the
                        // app to open after copying.
                        String needOpenWeixin = obj.optString("needOpenWexin");

                        TextUtils.copyToClipboard(text);

                        if ("1".equals(needOpenWeixin)) {
                            CompDeviceInfoUtils.openWeixin(getContext());
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    break;
                case 18:  //打开QQ
                    try {
                        JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                        // The page value becomes an int flag passed to openQQ with the text.
                        // getString throws when text is missing, and the catch logs it and skips
                        // the call.
                        String isCopy = obj.optString("page");
                        String text = obj.getString("text");
                        CompDeviceInfoUtils.openQQ(getContext(),StringUtils.string2Int(isCopy), text);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    break;
                case 19:  //点击购买
                    try {
                        // goodsInfo is a JSON string nested inside the message and describes the
                        // product. androidStyleType, backUrl, callback and paySort sit on the
                        // outer object.
                        if (!StringUtils.isNull(String.valueOf(msg.obj))) {
                            JSONObject obj = new JSONObject(String.valueOf(msg.obj));
                            String goodsInfo = obj.optString("goodsInfo");
                            if (!StringUtils.isNull(goodsInfo)) {
                                JSONObject goodsObj = new JSONObject(goodsInfo);
                                commodityId = goodsObj.optString("commodityId");
                                callType = goodsObj.optString("callType");
                                commodityTitle = goodsObj.optString("commodityTitle");
                                comment = goodsObj.optString("comment");
                                price = goodsObj.optString("price");
                                commodityType = goodsObj.optString("commodityType");
                                buyComment = goodsObj.optString("buyComment");
                                buyTitle = goodsObj.optString("buyTitle");
                                androidStyleType = obj.optString("androidStyleType");
                                backUrl = obj.optString("backUrl");
                                callback = obj.optString("callback");
                                paySort = obj.optString("paySort");
                                // Only the first entry of the comma list counts: "2,0,1" gives 2,
                                // and an empty paySort leaves 0.
                                int paySortInt = 0;
                                if (!StringUtils.isNull(paySort)) {
                                    paySortInt = StringUtils.string2Int(paySort.split(",")[0]);
                                }
                                dialog.showSelPayActionDialog(new DialogManager.OnPayActionListener() {
                                    @Override
                                    public void onPayAction(int payType, String strCouponId, String strCouponMoney) {
                                        // Dialog choice 4 is stored as "5", the code initPay
                                        // routes to oppoPayHandler. Other choices keep their
                                        // number, so 1 goes to wechatPayHandler and 0 to
                                        // alipayHandler.
                                        CustomizedWebView.this.payType = payType == 4 ? "5" : String.valueOf(payType);
                                        couponId = strCouponId;
                                        couponMoney = strCouponMoney;

                                        initPay();
                                    }
                                }, getContext(), buyTitle, getContext().getString(R.string.common_088), price, buyComment, commodityId, CustomizedWebView.this, StringUtils.string2Int(CustomizedWebView.this.androidStyleType), paySortInt);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                default:
                    break;
            }

        }
    };

    /**
     * Code-built instances go through the two-argument constructor with null attributes.
     */
    public CustomizedWebView(Context context) {
        this(context, null);
    }

    public CustomizedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and handler setup happen at construction, so the web view exists before
        // setWebUrl or setDialog can be called.
        onCrateView();
    }

    /**
     * Inflates the layout into this frame with attachToRoot true, creates the four pay handlers,
     * and only then configures the web view.
     */
    private void onCrateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_webview_layout, this, true);
        webView_progress = (ProgressBar) view.findViewById(R.id.webView_progress);
        webView = (VipServiceWebView) view.findViewById(R.id.web_View);
        alipayHandler = new AlipayHandler(this, this);
        // wechatPayHandler also takes this view as its order-id listener, and that is how
        // strOrderId gets filled.
        wechatPayHandler = new WechatPayHandler(this, this, this);
        huaweiPayHandler = new HuaweiPayHandler(this, getContext());
        oppoPayHandler = new OppoPayHandler(this, this);
        initWebView();
    }

    /**
     * The host should call this from its own onResume; only the wechat handler has resume work.
     */
    public void onResume() {
        if (wechatPayHandler != null)
            wechatPayHandler.checkWeichatVersion();
    }

    /**
     * Cookies are set before the load so the first request already carries the user id. The
     * listener is kept for case 1.
     */
    public void setWebUrl(String url, WebShareListener webShareListener)
    {
        this.webShareListener = webShareListener;
        synCookies(url);
        // The scroll listener is detached while the view jumps to the top, so the reset is not
        // reported as a user scroll. It is reattached before the new page loads.
        webView.setScrollOrientationListener(null);
        webView.scrollTo(0,0);
        webView.setScrollOrientationListener(this);
        webView.loadUrl(url);
    }

    /**
     * Stores the dialog used for sharing, saving and paying, and the listener that
     * scrollOrientation forwards to. Both are set only here, so this must run before the page
     * scrolls or calls the bridge.
     */
    public void setDialog(com.lorvelix.fit.common.interfaces.dialog.DialogInterface dialog, BottomBarBehavior.ScrollDirectionListener directionListener) {
        this.directionListener =  directionListener;
        webView.setScrollOrientationListener(this);
        this.dialog = dialog;
    }

    /**
     * Turns the web view's direction code into a boolean for the bottom bar: 16 gives true and any
     * other code gives false.
     */
    @Override
    public void scrollOrientation(int direction)
    {
        // 16为向下滚动
        directionListener.direction(direction == 16);
    }

    /**
     * Sets the user agent, caching and the bridge before the clients are installed. JavaScript
     * plus the "Fitapp" interface let page scripts call MyJavaScriptInterface methods by name.
     */
    public void initWebView()
    {
        //获取默认UA并追加应用信息
        String ua = webView.getSettings().getUserAgentString();
        // App version, user id, sex and channel are appended to the default agent string, so every
        // request carries them. BaseApplication.userModel must already be non-null here.
        webView.getSettings().setUserAgentString(ua + "useragent:Fit_" + CompDeviceInfoUtils.getVersionCode() + " FitUID/" + BaseApplication.userModel.userId + " FitSex/" + BaseApplication.userModel.coachSexf + " FitChannel/" + CompDeviceInfoUtils.getFitSource());
        // LOAD_NO_CACHE sends every load to the network instead of reusing cached responses.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);//本地存储功能 
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "Fitapp");//webview与js交互 
        webView.getSettings().setJavaScriptEnabled(true);//允许加载js

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // evaluateJavascript exists from KitKat and returns each function's JSON-encoded
                // result. Older versions run the same calls through loadUrl, which returns
                // nothing, so no message is posted on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The getShareInfo result always goes to case 1, even when empty, so the share
                    // button state is refreshed after every page load.
                    webView.evaluateJavascript("javascript:getShareInfo(0)", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Message message = new Message();
                            message.arg1 = 1;
                            message.obj = s;
                            handler.sendMessage(message);
                        }
                    });
                    webView.evaluateJavascript("javascript:androidShowFn(0)", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (StringUtils.isNull(s))
                                return;

                            Message message = new Message();
                            message.arg1 = 12;
                            message.obj = s;
                            handler.sendMessage(message);
                        }
                    });
                    webView.evaluateJavascript("javascript:androidShow(0)", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (StringUtils.isNull(s))
                                return;

                            Message message = new Message();
                            message.arg1 = 17;
                            message.obj = s;
                            handler.sendMessage(message);
                        }
                    });

                } else {
                    webView.loadUrl("javascript:getShareInfo(1)");
                    webView.loadUrl("javascript:androidShowFn(1)");
                    webView.loadUrl("javascript:androidShow(1)");
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url)
            {
                // One fixed mailto link opens the mail app. A missing mail app is only logged, and
                // the page stays where it is.
                if("mailto:support@fit.example".equals(url))
                {
                    Intent localIntent = new Intent();
                    localIntent.setAction(Intent.ACTION_SENDTO);
                    localIntent.setData(Uri.parse("mailto:support@fit.example"));
                    try {
                        getContext().startActivity(localIntent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e(e);
                    }
                    return true;
                }
                // Every path returns true, so the web view never navigates by itself: http and tel
                // links leave the view, and other schemes are dropped.
                if(!StringUtils.isNull(url))
                {
                    // contains is used rather than a prefix test, so a URL holding either
                    // substring anywhere matches. For example, "tel:123" opens the dialer through
                    // ACTION_VIEW.
                    if (url.contains("http") || url.contains("tel:"))
                    {
                        // Links containing fitapp open in the app's own web screen instead of an
                        // external app.
                        if (url.contains("fitapp")) {
                            FitJumpImpl.getInstance().settingJumpWebView(getContext(), "" ,url);
                            return true;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            LogUtils.e(e);
                        }
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar either hides at once, when it is already full, or animates up
                // from its current value in setProMaxAction.
                if (newProgress == 100) {

                    int progress = webView_progress.getProgress();
                    if(progress >= 100){
                        webView_progress.setProgress(100);
                        webView_progress.setVisibility(View.GONE);
                    }else{
                        setProMaxAction(progress);
                    }
                } else {
                    // A new load after the bar was hidden makes it visible again.
                    if (View.GONE == webView_progress.getVisibility()) {
                        webView_progress.setVisibility(View.VISIBLE);
                    }
                    webView_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // A still-pending callback is answered with null first, so the earlier request
                // ends as cancelled before this one replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // createIntent builds the picker intent from the page's accepted types.
                    intent = fileChooserParams.createIntent();
                }
                try {
                    RxActivity.startActivityForResult(getContext(), intent,REQUEST_SELECT_FILE).subscribe(new Action1<ActivityBackWrapper>(){
                        public void call(ActivityBackWrapper onActivityResultBean)
                        {
                            // Null means the request was already answered or replaced, so this
                            // result is dropped.
                            if (uploadMessage == null) return ;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // parseResult gives null for a cancelled pick, which the page sees
                                // as no files chosen.
                                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(onActivityResultBean.getResultCode(), onActivityResultBean.getIntent()));
                            }

                            uploadMessage = null;
                        }
                    });
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    // Returning false tells the web view that no chooser is shown; returning true
                    // means this class now owns filePathCallback.
                    return false;
                }
                return true;
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to the bundled img_default bitmap when the platform supplies no
                // poster.
                if (super.getDefaultVideoPoster() == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_default);
                    return bitmap;
                } else {
                    return super.getDefaultVideoPoster();
                }
            }


        });

        // 点击webview里面的下载需要传递到系统浏览器 
        webView.setDownloadListener(new DownloadListener()
        {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength)
            {
                // Downloads go to whatever app handles ACTION_VIEW for the URL, and any failure is
                // only logged.
                Intent intent;
                try {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }
        });

    }

    /**
     * Animates from newProgress to 100 at one step per 5 ms, then hides the bar at 800 ms.
     * Starting from 90, step 90 runs at 6 ms, 91 at 11 ms and 100 at 56 ms, and the pass for i =
     * 101 schedules the hide at 800 ms.
     */
    private void setProMaxAction(int newProgress){
        int value = 1;

        for (int i = newProgress; i <= 101; i++) {
            if(i == 101){
                value = 800;
            }else{
                value = value+5;
            }
            final int curPro = i;
            // Each step is a separate delayed runnable on a Handler bound to the calling thread,
            // the thread onProgressChanged runs on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(curPro <= 100){
                        webView_progress.setProgress(curPro);
                    }else{
                        webView_progress.setVisibility(View.GONE);
                    }

                }
            }, value);
        }
    }

    /**
     * Bridge object exposed to page scripts as "Fitapp". Each method only forwards its argument
     * with a fixed code to handler, because bridge calls arrive on a web view background thread,
     * not the one that owns the views.
     */
    private class MyJavaScriptInterface
    {

        /**
         * Code 1 follows the same path as the getShareInfo result: it updates the share fields
         * without sharing.
         */
        @JavascriptInterface 
        public void clickOnAndroid(String objcet)
        {
            Message message = new Message();
            message.arg1 = 1;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        /**
         * Code 2 shares immediately with the given data.
         */
        @JavascriptInterface
        public void webViewShare(String objcet) {
            Message message = new Message();
            message.arg1 = 2;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        /**
         * Code 3; the argument is a bare image URL.
         */
        @JavascriptInterface
        public void androidSaveImg(String objcet)
        {
            Message message = new Message();
            message.arg1 = 3;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        /**
         * Code 4; the argument is JSON with page and id.
         */
        @JavascriptInterface
        public void androidOpenPage(String objcet)
        {
            Message message = new Message();
            message.arg1 = 4;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void clickEnergy(String objcet)
        {
            Message message = new Message();
            message.arg1 = 5;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        /**
         * Code 6 pays directly with the order JSON, with no pay-method dialog.
         */
        @JavascriptInterface
        public void fitPay(String objcet)
        {
            Message message = new Message();
            message.arg1 = 6;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void clickDw(String objcet)
        {
            Message message = new Message();
            message.arg1 = 8;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void androidCopy(String objcet)
        {
            Message message = new Message();
            message.arg1 = 9;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        /**
         * Code 10 takes no argument, so msg.obj stays null.
         */
        @JavascriptInterface
        public void upPhoto()
        {
            Message message = new Message();
            message.arg1 = 10;
            handler.sendMessage(message);
        }

        /**
         * Code 11 hands jump data to customizedWebJump.
         */
        @JavascriptInterface
        public void openPage(String objcet)
        {
            Message message = new Message();
            message.arg1 = 11;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void viewImg(String objcet) {
            Message message = new Message();
            message.arg1 = 14;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        /**
         * Code 15 downloads an image and saves it to the device.
         */
        @JavascriptInterface
        public void savePhoto(String objcet) {
            Message message = new Message();
            message.arg1 = 15;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void copyAction(String objcet) {
            Message message = new Message();
            message.arg1 = 16;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void openQQ(String objcet) {
            Message message = new Message();
            message.arg1 = 18;
            message.obj = objcet;
            handler.sendMessage(message);
        }

        /**
         * Code 19 shows the pay-method dialog before any payment starts.
         */
        @JavascriptInterface
        public void payPop(String objcet) {
            Message message = new Message();
            message.arg1 = 19;
            message.obj = objcet;
            handler.sendMessage(message);
        }
    }

    /**
     * Shares from the host toolbar using the fields from case 1. A non-empty shareList such as
     * "1,3" limits the dialog to those channels; otherwise the full choice dialog opens. Here
     * olapflg is read with string2Int rather than Integer.valueOf.
     */
    public void toShare() {
        UseShareModel shareModel = new UseShareModel();
        shareModel.title = title;
        shareModel.describe = describe;
        shareModel.link = link;
        shareModel.cTitle = cTitle;
        shareModel.imgUrl = imgUrl;
        shareModel.wTitle = wTitle;
        shareModel.weiboImg = weiboImg;
        shareModel.imgActUrl = imgActUrl;
        shareModel.olapflg = olapflg;

        if(shareList != null && shareList.length() != 0){
            dialog.shareByCustomizedChannel(getContext(), StringUtils.string2Int(shareModel.olapflg), shareModel, dialog, shareList.split(","));
        }else{
            dialog.showShareChoiseDialog(getContext(), StringUtils.string2Int(shareModel.olapflg), shareModel, dialog);
        }
    }

    /**
     * removeSessionCookie clears all session cookies before the user-id cookie is set for url. A
     * missing id writes Fit_uid with an empty value, and any failure is only logged.
     */
    public void synCookies(String url) {
        try {
            CookieSyncManager.createInstance(getContext());
            CookieManager aCookieManager = CookieManager.getInstance();
            aCookieManager.setAcceptCookie(true);
            aCookieManager.removeSessionCookie();
            String uidStr = (StringUtils.isNull(BaseApplication.userModel.userId) ? "" : BaseApplication.userModel.userId);
            aCookieManager.setCookie(url, "Fit_uid=" + uidStr);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Builds the share model from the case 2 fields and routes it. After the type remap, "5" opens
     * the choice dialog and any other value shares directly through ShareManager. An empty type
     * returns before anything is shown.
     */
    private void actionToShare() {
        UseShareModel shareModel = new UseShareModel();
        shareModel.title = title;
        shareModel.describe = describe;
        shareModel.link = link;
        shareModel.cTitle = cTitle;
        shareModel.imgUrl = imgUrl;
        shareModel.isPhoto = isPhoto;
        shareModel.wTitle = wTitle;
        shareModel.weiboImg = weiboImg;
        shareModel.imgActUrl = imgActUrl;
        shareModel.olapflg = olapflg;
        shareModel.shareQRCodeModel = shareQRCodeModel;

        if (StringUtils.isNull(type)){
            return;
        }

        // The page's type codes differ from the share codes: 0 and 1 swap, 4 becomes 3, 3 becomes
        // 5 and 6 becomes 4, while other values pass unchanged. The remapped value is written back
        // into type.
        if ("0".equals(type)) {
            type = "1";
        } else if ("1".equals(type)) {
            type = "0";
        } else if ("4".equals(type)) {
            type = "3";
        } else if("3".equals(type)) {
            type = "5";
        }else if("6".equals(type)){
            type = "4";
        }

        // olapflg=29,32，要把olapInfo值设置一下
        if ("29".equals(olapflg) || "32".equals(olapflg)) {
            // For olapflg 29 and 32, isPhoto "2" sets olapInfo to "0" and any other value sets it
            // to "1".
            shareModel.olapInfo = "2".equals(isPhoto) ? "0" : "1";
        }

        if (!"5".equals(type)) {
            // Integer.valueOf throws on a non-numeric olapflg or type, and the catch in case 2
            // logs it.
            new ShareManager(getContext(),dialog).shareFitData(shareModel, Integer.valueOf(olapflg), Integer.valueOf(type));
        } else {
            dialog.showShareChoiseDialog(getContext(), Integer.valueOf(olapflg), shareModel, dialog);
        }

    }

    /**
     * Starts a payment from the stored order fields and does nothing without a payType. A coupon
     * amount is first subtracted at two decimals and written back into price, so "9.90" minus
     * "3.00" leaves "6.90". A positive net price goes to the handler chosen by payType; zero or
     * less takes the zero-price route.
     */
    private void initPay(){
        if (StringUtils.isNull(payType)) return;

        if (!StringUtils.isNull(couponMoney)) {
            price = BigDecimalUtils.sub(price, couponMoney, 2);
        }

        RequestModel requestModel = new RequestModel();
        requestModel.commodityId = commodityId;
        //判断是否零元支付
        if (Double.parseDouble(price) > 0) {
            requestModel.quantity = "1";
            // An empty callType becomes "0" in the field itself, so onPaySuccess sees the same
            // value.
            if (StringUtils.isNull(callType)) callType = "0";
            requestModel.callType = callType;
            requestModel.couponId = couponId;
            // keySign is the upper-case MD5 of userId, commodityId and the native sign base,
            // joined in that order.
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + commodityId + NdkUtils.getSignBaseUrl()).toUpperCase();
            // "1", "0", "4" and "5" select wechatPayHandler, alipayHandler, huaweiPayHandler and
            // oppoPayHandler. Any other payType builds the request but calls no handler.
            if ("1".equals(payType)) {
                wechatPayHandler.executeCallWechatPay(getContext(), requestModel);
            } else if ("0".equals(payType)) {
                requestModel.aliJson = alipayHandler.getAlipayReqParams(price,comment,commodityTitle);
                alipayHandler.executeCallAlipay(getContext(), requestModel);
            } else if ("4".equals(payType)) {
                requestModel.totalPrice = price;
                huaweiPayHandler.executeCallHuaweipay(requestModel);
            } else if ("5".equals(payType)) {
                oppoPayHandler.executeCallOppoPay(getContext(), requestModel);
            }
        } else {
            // The zero-price request carries only the commodity id and coupon id, and this view
            // acts as both the presenter's view and its pay listener.
            requestModel.couponId = couponId;
            //零元支付的方法
            PayPresenterImpl payPresenter = new PayPresenterImpl(this);
            payPresenter.zeroPay(getContext(), this, this, requestModel);
        }
    }

    /**
     * 支付成功返回
     **/
    @Override
    public <T> void getDataSuccess(T reformer) {
        // A zero-price success arrives as "Y". paySource "3" with commodityType "3" posts the
        // medal event with code "11", and isVipYear "1" set by onPayType posts the year-VIP event.
        if ("Y".equals(reformer)) {
            if ("3".equals(paySource) && "3".equals(commodityType)) {//体验课成功获得勋章
                EventBus.getDefault().post(new ReceiveMedalEvent("11", getContext()));
            }

            if("1".equals(isVipYear)){//购买年费成功
                EventBus.getDefault().post(new BuyYearVipEvent("1"));
            }
        }
    }

    @Override
    public void onPaySuccess(int strCallbackCode) {
        try {
            EventBus.getDefault().post(new ReceiveMedalEvent("0", getContext()));

            //支付成功后跳转指定webview
            if ("2".equals(callType) && !StringUtils.isNull(backUrl)) {
                backUrl = backUrl + "&order=" + strOrderId;
                FitJumpImpl.getInstance().settingJumpWebView(getContext(), "", backUrl);
            }

            if (!StringUtils.isNull(callback)) {
                String format = String.format("javascript:%s()", callback);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(format, null);
                } else {
                    webView.loadUrl(format);
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onPayFail(int strErrorCode, final String strMsg) {
        if (!StringUtils.isNull(strMsg)) {
            ToastUtils.makeToast(strMsg);
        }
    }

    /**
     * Maps page codes to screens; codes without a case, such as "1" or "4", do nothing. Only "11"
     * builds an intent, which is started after the switch with a page animation, while the other
     * codes open their screens inside the switch. id is used only by codes 0, 2, 5, 7, 8, 9 and
     * 16.
     */
    private void jumpAppointPage(String page,String id) {
        Intent jumpAppointPageIntent = null;
        switch (page) {
            case "0":
                FitJumpImpl.getInstance().pushJumpTrainInfoActivity(getContext(), id,"0","",null);
                break;
            case "2":
                FitJumpImpl.getInstance().pushJumpChallengeActivity(getContext(), id,"","",null);
                break;
            case "3":
                FitJumpImpl.getInstance().pushJumpTrainCustomizedActivity(getContext());
                break;
            case "5":
                FitJumpImpl.getInstance().pushBrowseVideoDetailsActivity(getContext(), id);
                break;
            case "6":
                EventBus.getDefault().post(new GotoShopTabEvent());
                break;
            case "7":
                FitJumpImpl.getInstance().jumpMallRecommendTabActivity(getContext(), id);
                break;
            case "8":
                FitJumpImpl.getInstance().pushShopRecommendListActivity(getContext(), id);
                break;
            case "9":
                FitJumpImpl.getInstance().pushMallGoodsInfoActivity(getContext(), id);
                break;
            case "10": // 客服
                CustomerServiceHelper.get().openServiceActivityToSH(getContext());
                break;
            case "11":
                jumpAppointPageIntent = new Intent(getContext(), VipCenterActivity.class);
                break;
            case "13":
                FitJumpImpl.getInstance().jumpNavMainActivity(getContext(), "0");
                break;
            case "14": // 全部动作库
                // Users whose model marks isVip as "1" get the full list; everyone else gets the
                // unlock screen.
                boolean isVip = "1".equals(BaseApplication.userModel.isVip);
                if (isVip) {
                    FitJumpImpl.getInstance().jumpActionListActivity(getContext());
                } else {
                    FitJumpImpl.getInstance().jumpUnLockAction(getContext());
                }
                break;
            case "15": // 达人集合页
                FitJumpImpl.getInstance().jumpMasterListAct(getContext());
                break;
            case "16": // 达人详情页
                FitJumpImpl.getInstance().jumpMasterDetailAct(getContext(),id);
                break;
            case "17": // 领取优惠券页面
                FitJumpImpl.getInstance().jumpCouponAct(getContext());
                break;
        }
        if (jumpAppointPageIntent != null) {
            getContext().startActivity(jumpAppointPageIntent);
            AnimationUtil.pageJumpAnim(getContext(), 0);
        }
    }

    /**
     * Keeps the text between the first and second "±" when one is present, so "x±123" stores
     * "123"; otherwise the whole id is kept. onPaySuccess and wechatPayCallBack read the stored
     * value.
     */
    @Override
    public void onGetOrderId(String strOrderId) {
        if (strOrderId.contains("±")) {
            this.strOrderId = strOrderId.split("±")[1];
        } else {
            this.strOrderId = strOrderId;
        }
    }

    /**
     * The host forwards the wechat result here. "onResp" asks for server verification with the
     * order id and a keySign built like initPay's, then clears the id so a repeated callback does
     * nothing. "onPayError" resets the handler and clears the id. Without an order id, or with any
     * other string, nothing happens.
     */
    public void wechatPayCallBack(String strCallBack) {
        if (wechatPayHandler != null && !StringUtils.isNull(strOrderId)) {
            if ("onResp".equals(strCallBack)) {
                RequestModel requestModel = new RequestModel();
                requestModel.orderId = strOrderId;
                requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                wechatPayHandler.checkWechatPayResult(getContext(), requestModel);
                strOrderId = "";
            } else if ("onPayError".equals(strCallBack)) {
                wechatPayHandler.resetPayStatus();
                strOrderId = "";
            }
        }
    }

    public void reload() {
        webView.reload();
    }

    /**
     * Stores the flag that getDataSuccess checks before posting the year-VIP event.
     */
    @Override
    public void onPayType(String isVipYear) {
        this.isVipYear = isVipYear;
    }

    /**
     * Host callback from case 1, told whether the current page supplied share data.
     */
    public interface WebShareListener{
        void shareBtnState(boolean isShare);
    }

}
