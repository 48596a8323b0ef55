/*
 * Runs social shares through ShareSDK platforms and chains further shares from a queue of platform
 * indexes. shareInfo throttles taps, copies a ShareModel into the reusable params map, lets
 * formateShareData check the platform and pick a share type, then builds ShareParams on a worker
 * thread and calls platform.share. The listener callbacks switch to the UI thread, and each result
 * first asks forOpenShare to pop the next index from fromList. Only when no index is left do they
 * prune the share image cache, report to callback and close the dialog. collectCells builds a
 * seven-slot platform list whose fixed indexes match the cases forOpenShare switches on.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.sharetools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.ResHelper;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.FileInfo;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareModel;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.uicommon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareSDKTool {
    /**
     * Reused across calls: setParamsInfo writes into it, and formateShareData and
     * shareDataToShareParams add shareType and imagePath, so keys from an earlier share stay
     * unless overwritten.
     */
    public HashMap<String, Object> params;
    /**
     * Given true when a chain ends in success and false when it ends in cancel or error; may be
     * null.
     */
    private Callback callback;
    /**
     * Stack of platform indexes for follow-up shares; forOpenShare takes from the end, so [0, 3]
     * shares index 3 first and index 0 second. The list passed in is changed in place.
     */
    private ArrayList<Integer> fromList;
    /**
     * Time in ms of the last accepted shareInfo call; forOpenShare sets it to 0 so chained calls
     * pass the throttle.
     */
    private long lastClickTime;
    protected static final int MIN_CLICK_INTERVAL = 1000; //单位ms

    public void setFromList(ArrayList<Integer> fromList) {
        this.fromList = fromList;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shares through the platform in cell and reports the result on the UI thread. Calls less than
     * MIN_CLICK_INTERVAL (1000 ms) after the last accepted one return at once, with no callback.
     * Chained shares started by forOpenShare are not held back. The first call always passes, since
     * lastClickTime starts at 0.
     */
    public void shareInfo(final Context context, Object cell, final ShareModel shareModel, final PlayPointModel playPointModel, final DialogInterface dialogUtils) {
        long currentTime = System.currentTimeMillis();
        Log.e("时间差", String.valueOf(currentTime - lastClickTime < MIN_CLICK_INTERVAL));
        // Example: a call 500 ms after the last accepted one gives 500 < 1000 and is dropped; one
        // 1200 ms after it passes.
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = currentTime;
        final HashMap<String, Object> shareParamsMap = setParamsInfo(shareModel);
        final cn.sharesdk.framework.Platform platform = ResHelper.forceCast(cell);
        // Fails for a null platform or a WeChat variant whose client isn't valid; the user gets a
        // toast and no share thread starts.
        if(!formateShareData(context, platform, shareParamsMap)) {
            dialogUtils.closeDialog();
            return;
        }
        // The dialog is closed 1 s later on the calling thread's looper, whatever the outcome; the
        // result handlers close it again when the chain ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (dialogUtils != null) {
                    dialogUtils.closeDialog();
                }
            }
        }, 1000);
        // Writing the bitmap to disk and calling share run off the calling thread; results come
        // back through runOnUiThread, so context must be an Activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Platform.ShareParams shareParams = shareDataToShareParams(platform, shareParamsMap);
                platform.SSOSetting((boolean) shareParamsMap.get("disableSSO"));
                PlatformActionListener listener = new PlatformActionListener() {
                    public void onComplete(final Platform platform, int action,
                                           final HashMap<String, Object> res) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each result handler clears Constant.share_state before any
                                // chained share is started.
                                Constant.share_state = false;
                                ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.common_354));
                                if(shareModel.isH5Share) EventBus.getDefault().post("share.success");
                                // A true return means a follow-up share was started and will
                                // report in its own turn, so the finishing steps below run only
                                // after the last queued platform.
                                if (!forOpenShare(context, shareModel, playPointModel, dialogUtils)) {
                                    clearShareLoaPri();
                                    if (callback != null)
                                        callback.callback(true);
                                    dialogUtils.closeDialog();
                                    // Only a chain that ends in success is reported; the request
                                    // carries shareType, tpcId, channelType and folap1 from the
                                    // model.
                                    RequestModel requestModel = new RequestModel();
                                    requestModel.shareType = shareModel.shareType;
                                    requestModel.tpcId = shareModel.tpcId;
                                    requestModel.channelType = shareModel.channelType;
                                    requestModel.folap1 = shareModel.folap1;
                                    MiddleManager.getInstance().getFindPresenterImpl(new FitInterfaceUtils.UIInitListener() {
                                        @Override
                                        public <T> void onRefresh(T data) {

                                        }

                                        @Override
                                        public <T> void getDataSuccess(T object) {
                                            // A successful report posts a ReceiveMedalEvent with
                                            // code "4"; a failed report does nothing.
                                            EventBus.getDefault().post(new ReceiveMedalEvent("4",context));
                                        }

                                        @Override
                                        public <T> void getDataFail(T object) {

                                        }

                                        @Override
                                        public void initLayout(Bundle save) {

                                        }

                                        @Override
                                        public void showSkeletonView() {

                                        }

                                        @Override
                                        public void fitOnClick(View v) {

                                        }
                                    }, null).socialShare(context, requestModel);
                                }
                            }
                        });
                    }

                    public void onCancel(Platform platform, int action) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Constant.share_state = false;
                                ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.common_356));
                                if(shareModel.isH5Share) EventBus.getDefault().post("share.fail");
                                if (!forOpenShare(context, shareModel, playPointModel, dialogUtils)) {
                                    clearShareLoaPri();
                                    // Only the cancel path deletes the user behavior file.
                                    FileUtils.deleteUserBehavior(VersionUpdateCheck.STR_USER_BEHAVIOR_FILE_NAME);
                                    if (callback != null)
                                        callback.callback(false);
                                    dialogUtils.closeDialog();
                                }
                            }
                        });
                    }

                    public void onError(Platform platform, int action, Throwable t) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Constant.share_state = false;
                                ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.common_355));
                                if(shareModel.isH5Share) EventBus.getDefault().post("share.fail");
                                if (!forOpenShare(context, shareModel, playPointModel, dialogUtils)) {
                                    clearShareLoaPri();
                                    if (callback != null)
                                        callback.callback(false);
                                    dialogUtils.closeDialog();
                                }
                            }
                        });
                    }
                };
                platform.setPlatformActionListener(listener);
                // When the screenshot can't be written there is nothing to share; it ends as a failed share.
                if (shareParams == null)
                    listener.onError(platform, Platform.ACTION_SHARE, null);
                else
                    platform.share(shareParams);
            }
        }).start();

        // Posted right after the worker starts, before any result, so it fires for every accepted
        // QQ share whether it later succeeds or not.
        if ("QQ".equals(platform.getName())) {
            EventBus.getDefault().post("fitness.share.qq");
        }
    }

    /**
     * Starts the next queued share and returns true, or returns false when the queue is null or
     * empty. Entries whose platform is null, or a WeChat variant without a valid client, are
     * dropped and the next is tried: with [2, 0] and WeChat missing, index 0 is skipped and index
     * 2 is shared.
     */
    private boolean forOpenShare(final Context context, final ShareModel shareModel, final PlayPointModel playPointModel, final DialogInterface dialogUtils) {
        if (fromList == null)
            return false;
        if (fromList.size() == 0)
            return false;
        // The index is looked up in BaseApplication.cells and removed before sharing, so a
        // cancelled or failed chained share does not retry it.
        int from = fromList.get(fromList.size() - 1);
        Object cell = BaseApplication.cells.get(from);
        fromList.remove(fromList.size() - 1);
        Platform plat = ResHelper.forceCast(cell);
        if (plat == null || (("WechatFavorite".equals(plat.getName()) || "Wechat".equals(plat.getName())
                || "WechatMoments".equals(plat.getName())) && !plat.isClientValid()))
            return forOpenShare(context, shareModel, playPointModel, dialogUtils);
        // Per-index text overrides the model: 0, 1 and 3 clear text and title, 2 sets only text, 4
        // sets text and title from resources, 5 and 6 leave it as is. The model is changed in
        // place, so later chained shares see these values.
        String text = "";
        switch (from) {
            case 0:
                shareModel.text = text;
                shareModel.title = text;
                break;
            case 1:
                shareModel.text = text;
                shareModel.title = text;
                break;
            case 2://微博
                text = StringUtils.getStringResources(R.string.common_359);
                shareModel.text = text;
                break;
            case 3://qq
                shareModel.text = text;
                shareModel.title = text;
                break;
            case 4://qq空间
                text = StringUtils.getStringResources(R.string.common_357);
                shareModel.text = text;
                shareModel.title = StringUtils.getStringResources(R.string.common_358);
                break;
            case 5://短信
                break;
            case 6:
                break;
        }
        lastClickTime = 0;
        // Chained shares pass null for playPointModel.
        shareInfo(context, cell, shareModel, null, dialogUtils);
        return true;
    }

    /**
     * Returns seven slots, 0 to 5 filled by platform name (Wechat, WechatMoments, SinaWeibo, QQ,
     * QZone, ShortMessage); slot 6 and the slot of any unregistered platform stay null, and other
     * platforms are left out.
     */
    @SuppressWarnings("unchecked")
    public List<Object> collectCells(Context context) {
        // 解析可用的分享列表
        List<Object> cells = new ArrayList<Object>();
        for (int i = 0; i < 7; i++)
            cells.add(null);

        // A null list from ShareSDK is treated as empty, which gives seven nulls.
        Platform[] plats = ShareSDK.getPlatformList();
        if (plats == null)
            plats = new Platform[0];

        HashMap<String, Platform> platMap = new HashMap<String, Platform>();
        int size = plats.length;
        for (int i = 0; i < size; i++) {
            Platform plat = plats[i];
            // 过滤重复添加分享模块
            if (!platMap.containsKey(plat.getName()))
                // 排序
                if ("Wechat".equals(plat.getName()))// 微信好友-0
                    cells.set(0, plat);
                else if ("WechatMoments".equals(plat.getName()))// 微信朋友圈-1
                    cells.set(1, plat);
                else if ("SinaWeibo".equals(plat.getName()))// 新浪
                    cells.set(2, plat);
                else if ("QQ".equals(plat.getName()))// qq好友-3
                    cells.set(3, plat);
                else if ("QZone".equals(plat.getName()))// qq空间-4
                    cells.set(4, plat);
                else if ("ShortMessage".equals(plat.getName()))// 短信-5
                    cells.set(5, plat);
        }
        return cells;
    }

    /**
     * Checks the target and, when shareType isn't already in the map, chooses one from the map's
     * contents. Returns false only for the two platform checks.
     */
    private final boolean formateShareData(Context context, Platform plat, HashMap<String, Object> shareParamsMap) {
        if (plat == null) {
            ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.common_355));
            return false;
        }
        String name = plat.getName();
        boolean isWechat = "WechatFavorite".equals(name)
                || "Wechat".equals(name)
                || "WechatMoments".equals(name);
        if (isWechat && !plat.isClientValid()) {
            ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.common_191));
            return false;
        }
        // Checks run in order: an existing imagePath file, else a live bitmap, else imageUrl. A
        // file or imageUrl ending in .gif gives SHARE_EMOJI; another image with no url gives
        // SHARE_IMAGE, with a url SHARE_WEBPAGE, or SHARE_MUSIC if musicUrl is set. No image gives
        // SHARE_TEXT. Example: bitmap, url set, no musicUrl leads to SHARE_WEBPAGE.
        if (!shareParamsMap.containsKey("shareType")) {
            int type = Platform.SHARE_WEBPAGE;
            // String.valueOf turns a missing path into the text "null", so the file existence
            // check decides this branch.
            String imagePath = String.valueOf(shareParamsMap.get("imagePath"));
            if (imagePath == null || !(new File(imagePath).exists())) {
                Bitmap viewToShare = ResHelper.forceCast(shareParamsMap.get("viewToShare"));
                if (viewToShare != null && !viewToShare.isRecycled()) {
                    if (!shareParamsMap.containsKey("url")
                            || TextUtils.isEmpty(shareParamsMap.get("url").toString())) {
                        type = Platform.SHARE_IMAGE;
                    } else {
                        if (!shareParamsMap.containsKey("musicUrl")
                                || TextUtils.isEmpty(shareParamsMap.get("musicUrl").toString())) {
                            type = Platform.SHARE_WEBPAGE;
                        } else {
                            type = Platform.SHARE_MUSIC;
                        }
                    }
                } else {
                    Object imageUrlObj = shareParamsMap.get("imageUrl");
                    if (imageUrlObj == null || TextUtils.isEmpty(String.valueOf(imageUrlObj))) {
                        type = Platform.SHARE_TEXT;
                    } else {
                        if (String.valueOf(imageUrlObj).endsWith(".gif")) {
                            type = Platform.SHARE_EMOJI;
                        } else {
                            if (!shareParamsMap.containsKey("url")
                                    || TextUtils.isEmpty(shareParamsMap.get("url").toString())) {
                                type = Platform.SHARE_IMAGE;
                            } else {
                                if (!shareParamsMap.containsKey("musicUrl")
                                        || TextUtils.isEmpty(shareParamsMap.get("musicUrl").toString())) {
                                    type = Platform.SHARE_WEBPAGE;
                                } else {
                                    type = Platform.SHARE_MUSIC;
                                }
                            }
                        }
                    }
                }
            } else {
                if (imagePath.endsWith(".gif")) {
                    type = Platform.SHARE_EMOJI;
                } else {
                    if (!shareParamsMap.containsKey("url")
                            || TextUtils.isEmpty((String) shareParamsMap.get("url"))
                            || TextUtils.isEmpty(shareParamsMap.get("url").toString())) {
                        type = Platform.SHARE_IMAGE;
                    } else {
                        if (!shareParamsMap.containsKey("musicUrl")
                                || TextUtils.isEmpty(shareParamsMap.get("musicUrl").toString())) {
                            type = Platform.SHARE_WEBPAGE;
                        } else {
                            type = Platform.SHARE_MUSIC;
                        }
                    }
                }
            }

            shareParamsMap.put("shareType", type);
        }
        return true;
    }

    /**
     * Runs on the worker thread. With no imagePath but a live bitmap, it writes the bitmap as a
     * JPEG at quality 100 into the screenshot cache, named by the current time in ms, and stores
     * that path so ShareParams picks it up. Any exception gives null.
     */
    @SuppressWarnings("unchecked")
    private final Platform.ShareParams shareDataToShareParams(Platform plat, HashMap<String, Object> shareParamsMap) {
        if (plat == null || shareParamsMap == null)
            return null;
        // 解析外部数据
        try {
            final String imagePath = ResHelper.forceCast(shareParamsMap.get("imagePath"));
            final Bitmap viewToShare = ResHelper.forceCast(shareParamsMap.get("viewToShare"));
            if (TextUtils.isEmpty(imagePath)
                    && viewToShare != null && !viewToShare.isRecycled()) {
                String imagePathDir = ResHelper.getCachePath(BaseApplication.appliContext, "screenshot");
                File file = new File(imagePathDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    viewToShare.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws;
                    // the exception still reaches the catch below.
                    fos.close();
                }
                shareParamsMap.put("imagePath", file.getAbsolutePath());
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
        return new Platform.ShareParams(shareParamsMap);
    }

    /**
     * 转换成sharesdk所需类型
     */
    @SuppressWarnings("boxing")
    private HashMap<String, Object> setParamsInfo(ShareModel shareModel) {
        // Only these ten keys are refreshed from the model; keys such as viewToShare, musicUrl or
        // shareType keep whatever an earlier call left in params.
        if (params == null)
            params = new HashMap<String, Object>();
        params.put("disableSSO", shareModel.disableSSO);
        params.put("title", shareModel.title);
        params.put("titleUrl", shareModel.titleUrl);
        params.put("text", shareModel.text);
        params.put("imagePath", shareModel.imagePath);
        params.put("imageUrl", shareModel.imageUrl);
        params.put("url", shareModel.url);
        params.put("comment", shareModel.comment);
        params.put("site", shareModel.site);
        params.put("siteUrl", shareModel.siteUrl);

        return params;
    }

    //清除历史分享图片，保留最近20张
    public void clearShareLoaPri() {
        File file = FileUtils.getDiskExternalDir("shareCache");
        File[] files = file.listFiles();
        // listFiles gives null when the directory is missing or can't be read, and then nothing is
        // removed.
        if (files == null)
            return;
        List<FileInfo> fileInfoList = new ArrayList<FileInfo>();
        for (int i = 0; i < files.length; i++) {
            File cachedFile = files[i];
            FileInfo fileInfo = new FileInfo();
            fileInfo.name = cachedFile.getName();
            fileInfo.path = cachedFile.getPath();
            fileInfo.lastModified = cachedFile.lastModified();
            fileInfoList.add(fileInfo);
        }
        // Sorted newest first, entries from index 20 on are deleted: with 23 entries the three
        // oldest go. Directories count toward the 20 but are never deleted.
        Collections.sort(fileInfoList, new FileComparator());
        if (fileInfoList.size() > 20) {
            for (int x = 20; x < fileInfoList.size(); x++) {
                File oldFile = new File(fileInfoList.get(x).path);
                if (oldFile.isFile()) {
                    if (oldFile.exists())
                        oldFile.delete();
                }
            }
        }
    }

    /**
     * Orders by descending lastModified. Equal times compare as 0.
     */
    public class FileComparator implements Comparator<FileInfo> {
        @Override
        public int compare(FileInfo file1, FileInfo file2) {// 实现接口中的方法
            if (file1.lastModified > file2.lastModified) {
                return -1;
            } else if (file1.lastModified < file2.lastModified) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
