/*
 * Downloads an install package in the background to VersionUpdateCheck.UPGRADE_APK_URL through
 * DownloadManager and reports the result as a Boolean. A DownloadInfo with the same url, label and
 * path is wrapped in an UpdateDownloadViewHolder, whose listener turns failure into false and
 * success into true; progress updates are ignored.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.download.DownloadInfo;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.UpdateDownloadViewHolder;

/**
 * 后台下载新版本安装包到 VersionUpdateCheck.UPGRADE_APK_URL
 */
public class UpgradeManager {

    /**
     * One DownloadManager per UpgradeManager, reused by every startDownLoad call on it.
     */
    private DownloadManager downloadManager = new DownloadManager();

    /**
     * callback receives true once the package is saved, false if the download can't be done.
     */
    public void startDownLoad(String linkUrl, final Callback<Boolean> callback) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(linkUrl);
        downloadInfo.setLabel("upgradeApk");
        downloadInfo.setFileSavePath(VersionUpdateCheck.UPGRADE_APK_URL);
        try {
            // The url, label and save path are passed here as well as in downloadInfo, with
            // "upgradeApk" as the label in both.
            downloadManager.startDownload(linkUrl, "upgradeApk", VersionUpdateCheck.UPGRADE_APK_URL, true, false,
                    new UpdateDownloadViewHolder(downloadInfo, new FitInterfaceUtils.DownLoadListener() {
                        @Override
                        public void onLoading(float progress) {

                        }

                        @Override
                        public void onFailure() {
                            callback.callback(false);
                        }

                        @Override
                        public void onSuccess() {
                            callback.callback(true);
                        }
                    }));
        } catch (Exception e) {
            // An exception thrown while starting is logged and reported as false, so a start
            // failure and a download failure look the same to the caller.
            LogUtils.e(e);
            callback.callback(false);
        }
    }
}
