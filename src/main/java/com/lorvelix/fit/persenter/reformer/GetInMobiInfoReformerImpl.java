/*
 * Parses the ad and promo-video response straight into a GetInMobiInfoReformer and returns it at
 * once. A background thread saves the ad models and the logout flag to preferences, then fetches
 * up to two promo videos. The screen ratio decides which comma-separated URL list is used. Each of
 * its first two URLs is downloaded only when the file saved for that slot is missing, and the file
 * path is stored on success.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.persenter.model.NavAdModel;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.DownloadViewHolder;
import com.lorvelix.fit.videopresenter.manager.cachemanager.FitVideoFileNameGenerator;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class GetInMobiInfoReformerImpl implements ReformerInterface {
    
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        // The JSON maps directly onto the reformer class, with no separate data class in between.
        final GetInMobiInfoReformer infoReformer=FitGsonFactory.create().fromJson(strJson, GetInMobiInfoReformer.class);
        // The thread runs past this call, so callers get the reformer before any preference is
        // written or any download starts.
        new Thread(() -> {
            if(infoReformer.entPop != null){
                NavAdModel entPop = infoReformer.entPop;
                // The tag joins popId, the current date-time text and the user id, so the same pop
                // gets a different tag for each user and time; BaseApplication.userModel must be
                // set here.
                entPop.tag = entPop.popId + DateUtils.getCurDateTime01() + BaseApplication.userModel.userId;
                AppSharePreferenceUtils.putNavAdModel(entPop);
            }
            AppSharePreferenceUtils.putFindFloatedAdModel(infoReformer.entFindFloatedAd);
            AppSharePreferenceUtils.putMineFloatedAdModel(infoReformer.entMineFloatedAd);
            AppSharePreferenceUtils.putNewExpAdModel(infoReformer.entNewExpAd);
            SharePreferenceUtils.putAccountIsWrittenOfFlg(infoReformer.isLogout);
            // Both URL lists must be non-empty; if either is missing, the thread stops here, after
            // the ads are saved, and no download starts.
            if (StringUtils.isNull(infoReformer.propagandaUrl) || StringUtils.isNull(infoReformer.propaganda1624Url)) return;
        	// The float cast makes the division fractional: 1080/1920 gives 0.5625, which meets
        	// the bound and picks propagandaUrl, while 1080/2340 gives about 0.46 and picks
        	// propaganda1624Url.
        	String url = (float)BaseApplication.screenWidth/BaseApplication.screenRealHeight >= 0.5625f ? infoReformer.propagandaUrl : infoReformer.propaganda1624Url;
            SharePreferenceUtils.putPropagandaUrl(url);
            startDownload(url.split(","));
        }).start();
        return infoReformer;
    }
    
    /**
     * videoUrlList needs at least two entries: index 0 fills slot 0 and index 1 fills slot 1 of
     * the saved file paths.
     */
    private void startDownload(String[] videoUrlList){
        try {
            String[] pathStrArr = SharePreferenceUtils.getPropagandaFilePath();
            // Slot 0 downloads only when its saved path is empty or that file no longer exists, so
            // a finished video is not fetched again.
            if(StringUtils.isNull(pathStrArr[0]) || !(new File(pathStrArr[0])).exists()){
                String mCachePath = VersionUpdateCheck.PROPAGANDA_FILE_NAME + "/" + FitVideoFileNameGenerator.generate(videoUrlList[0]);
                DownloadManager manager = new DownloadManager();
                manager.startDownload(videoUrlList[0], "propaganda_video", mCachePath,true, true, new DownloadViewHolder(null) {
                    @Override
                    public void onWaiting() {
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        LogUtils.e("宣导片男：", "onLoading--:" + current + "--" + total);
                    }

                    @Override
                    public void onSuccess(File result) {
                        LogUtils.e("宣导片男：", "onSuccess");
                        // Saving the absolute path under slot "0" lets the check above skip this
                        // download on later calls.
                        SharePreferenceUtils.putPropagandaFilePath(result.getAbsolutePath(), "0");
                    }

                    // Errors and cancellations save nothing, so the slot keeps whatever path it
                    // held before.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }
                });
            }
            // Same steps as slot 0, applied to the second URL, with the path saved under "1".
            if(StringUtils.isNull(pathStrArr[1]) || !(new File(pathStrArr[1])).exists()){
                String mCachePath = VersionUpdateCheck.PROPAGANDA_FILE_NAME + "/" + FitVideoFileNameGenerator.generate(videoUrlList[1]);
                DownloadManager manager = new DownloadManager();
                manager.startDownload(videoUrlList[1], "propaganda_video", mCachePath,true, true, new DownloadViewHolder(null) {
                    @Override
                    public void onWaiting() {
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        LogUtils.e("宣导片女：", "onLoading--:" + current + "--" + total);
                    }

                    @Override
                    public void onSuccess(File result) {
                        LogUtils.e("宣导片女：", "onSuccess");
                        SharePreferenceUtils.putPropagandaFilePath(result.getAbsolutePath(), "1");
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }
                });
            }
        } catch (DbException e) {
            // A DbException is logged and ends the method, so a slot not yet started is skipped
            // this time.
            LogUtils.e(e);
        }
    }

    /**
     * Returns null; only the JSON overload builds a reformer.
     */
    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) { return null; }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) { return null; }
}
