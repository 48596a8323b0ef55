/*
 * Finds which video links in a list are not yet on disk, downloads them one at a time through a
 * FileDownloader queue set, and reports percent progress, success or error to one
 * OnDownloadListener. startDownload calls restore, fills downloadList and allSize, then starts at
 * once or first asks the user through a choice dialog when the network type is not "1".
 * resumeDownload builds the queue or reuses it. The listener from getListener moves downloadSize
 * forward and empties downloadList as files complete. One shared instance holds all of this state
 * for every caller.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.utils.BigDecimalUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.LstUrlModel;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.presenter.find.FindPresenterImpl;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class FileDownloadManager {

    private static FileDownloadManager single = null;

    private FileDownloadManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static FileDownloadManager getInstance() {
        if (single == null) {
            single = new FileDownloadManager();
        }
        return single;
    }

    /**
     * 用于获取网络类型的上下文
     */
    private Context mContext;
    /**
     * 需下载的所有文件大小
     */
    private int allSize = 0;
    /**
     * 已下载的大小
     */
    private int downloadSize = 0;
    /**
     * 待下载的数据包
     */
    private ArrayList<String> downloadList = new ArrayList<>();
    /**
     * fileDown集合
     */
    private ArrayList<BaseDownloadTask> tasks = new ArrayList<>();

    /**
     * 文件下载进度监听
     */
    private FileDownloadListener fileDownloadListener;
    /**
     * 文件队列
     */
    private FileDownloadQueueSet queueSet;
    /**
     * 下载进度
     */
    private float downProgress = 0;

    /**
     * 开始下载文件
     */
    public void startDownload(ArrayList<LstUrlModel> lstUrlModels, final Context context, final OnDownloadListener listener, DialogInterface dialogInterface) {

        //重置download所有的属性
        restore();
        // restore does not reset downProgress, so it is cleared here and a new batch starts from
        // zero.
        downProgress = 0;

        // Kept for the network-type check in the completed callback.
        this.mContext = context;
        // Set after restore, because restore nulls the listener.
        this.onDownloadListener = listener;

        for (LstUrlModel lstUrl : lstUrlModels) {

            // The query part is cut off, so the file name and the duplicate check depend only on
            // the path: "x/a.mp4?t=1" becomes "x/a.mp4" and is saved as "a.mp4".
            String tempUrl;
            if (lstUrl.linkUrl.contains("?")) {
                tempUrl = lstUrl.linkUrl.split("\\?")[0];
            } else {
                tempUrl = lstUrl.linkUrl;
            }

            // Files already under the video folder are skipped, and a repeated link is counted
            // once, so allSize sums linkSize only for distinct missing files. convertSize and
            // calculationProgress treat that sum as KB.
            if (!(new File(getFilePath() + getFileName(tempUrl))).exists()) {
                if (!downloadList.contains(tempUrl)) {
                    allSize += StringUtils.string2Int(lstUrl.linkSize);
                    downloadList.add(tempUrl);
                }
            }
        }

        // When nothing is missing, the caller gets success at once and the network is never
        // touched.
        if (downloadList.size() == 0) {
            if (onDownloadListener != null) {
                onDownloadListener.onSuccess();
            }
            return;
        }

        // With no network the caller gets onError. The toast is inside the listener check, so it
        // only appears when a listener was passed.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            if (onDownloadListener != null) {
                onDownloadListener.onError();
                ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.common_005));
            }
            return;
        }

        // Any network type other than "1" needs confirmation in a dialog that shows convertSize.
        // If no listener was passed, this branch does nothing and no download starts.
        if (!"1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext))) {
            if (onDownloadListener != null) {
                dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                        if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                            // The network is checked again because it may have dropped while the
                            // dialog was open. Returning here also skips the report below.
                            if (!CompDeviceInfoUtils.checkNetwork()) {
                                ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.common_005));
                                return;
                            }
                            if (onDownloadListener != null) {
                                // Sends 1 before the first real progress callback arrives.
                                onDownloadListener.onLoading(1);
                            }
                            resumeDownload();
                        } else {
                            if (onDownloadListener != null) {
                                onDownloadListener.onError();
                            }
                            // Declining clears the batch and drops the listener.
                            restore();
                        }
                        // Runs for both answers and passes whether the positive button was chosen.
                        FindPresenterImpl findPresenterImpI = new FindPresenterImpl();
                        findPresenterImpI.distributionAction(context, "", "2", which == android.content.DialogInterface.BUTTON_POSITIVE, "|!||!||!|1");
                    }
                }, context, StringUtils.getStringResources(R.string.common_109), String.format(StringUtils.getStringResources(R.string.common_110), convertSize()));
            }
        } else {
            resumeDownload();
        }
    }

    /**
     * 恢复下载
     */
    public void resumeDownload() {

        if (downloadList.size() == 0) {
            return;
        }

        FileDownloader.getImpl().clearAllTaskData();

        // A null fileDownloadListener means no queue exists yet, because the field starts null and
        // both restore and the last completed file set it to null. A new queue gets one task per
        // pending URL, saved to the path startDownload checked, and runs them in sequence with one
        // automatic retry. Otherwise the existing queue is restarted with reuseAndStart.
        if (fileDownloadListener == null) {
            fileDownloadListener = getListener();
            queueSet = new FileDownloadQueueSet(fileDownloadListener);
            for (String lstUrl : downloadList) {
                BaseDownloadTask task = FileDownloader.getImpl().create(lstUrl)
                        .setPath(getFilePath() + getFileName(lstUrl));
                tasks.add(task);
            }
            queueSet.setAutoRetryTimes(1);
            queueSet.downloadSequentially(tasks);
            queueSet.start();
        } else {
            queueSet.reuseAndStart();
        }
        // The last known percent is sent again, so a resumed display does not fall back to zero.
        if (downProgress > 0 && onDownloadListener != null) {
            onDownloadListener.onLoading(downProgress);
        }
    }

    /**
     * 暂停下载
     */
    public void pauseDownload() {
        // Pauses the tasks bound to the shared listener. It does nothing before the first
        // resumeDownload or after restore.
        if (fileDownloadListener != null) {
            FileDownloader.getImpl().pause(fileDownloadListener);
        }
    }

    /**
     * onLoading gets a percent from 0 to 100 with one decimal, or 1 right after the user confirms.
     * onSuccess fires when all missing files finish or none were missing. onError fires on no
     * network, on a declined dialog, or on a task error.
     */
    public interface OnDownloadListener {
        void onLoading(float progress);

        void onSuccess();

        void onError();
    }

    /**
     * allSize is in KB. For example, 900 gives "900KB", and 1536 gives 1536 / 1024.0 = 1.5,
     * rounded by BigDecimalUtils, followed by "MB".
     */
    public String convertSize() {
        if (allSize < 1024) {
            return allSize + "KB";
        } else {
            return BigDecimalUtils.round((allSize / 1024.0), 1) + "MB";
        }
    }

    /**
     * Every callback checks this for null, because restore clears it.
     */
    private OnDownloadListener onDownloadListener;

    private FileDownloadListener getListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // An allSize of zero would make calculationProgress divide by zero, so progress is
                // ignored when no sizes were given.
                if (allSize == 0) {
                    return;
                }
                if (onDownloadListener != null) {
                    // soFarBytes covers only the current task, so the bytes of finished files are
                    // added to it. While a listener is attached, downProgress only grows, so a
                    // task that restarts at zero does not move the percent backwards.
                    if (downProgress < calculationProgress(downloadSize + soFarBytes)) {
                        downProgress = calculationProgress(downloadSize + soFarBytes);
                        onDownloadListener.onLoading(downProgress);
                    } else {
                        onDownloadListener.onLoading(downProgress);
                    }
                } else {
                    // Without a listener, the value is still stored so that resumeDownload can
                    // report it later.
                    downProgress = calculationProgress(downloadSize + soFarBytes);

                }
                LogUtils.e("下载进度--", String.valueOf(calculationProgress(downloadSize + soFarBytes)));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils.e("下载进度--", "completed");
                // Ignores URLs that are no longer pending, such as callbacks after restore. URLs
                // match because tasks were created from the stripped entries in downloadList.
                if (!downloadList.contains(task.getUrl())) {
                    return;
                }
                // Adds the finished file's full byte size, so the next task's progress is counted
                // on top of it.
                downloadSize += task.getLargeFileTotalBytes();
                downloadList.remove(task.getUrl());
                if (downloadList.size() == 0) {
                    // Clearing this makes the next resumeDownload build a fresh queue.
                    fileDownloadListener = null;
                    downProgress = 0;
                    if (onDownloadListener != null) {
                        onDownloadListener.onSuccess();
                    }
                    // The completion report carries whether the network type is "1".
                    String connectionType = "1".equals(CompDeviceInfoUtils.getAPNType(mContext)) ? "1" : "0";
                    MiddleManager.getInstance().getFindPresenterImpl(null, null)
                            .statsVideoDownLoadFinish(connectionType, "", "|!||!||!|1");
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

                LogUtils.e("下载进度--", "error");
                // The failed URL stays in downloadList, and its bytes are not added to
                // downloadSize.
                if (onDownloadListener != null) {
                    onDownloadListener.onError();
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtils.e("下载进度--", "warn");

            }
        };
    }

    /**
     * 计算已下载的百分比
     */
    private float calculationProgress(int currentSize) {
        // Computes bytes done over allSize * 1024 to three decimals, multiplies by 100 and rounds
        // to one decimal. For example, allSize 1000 and currentSize 512000 give 512000 / 1024000 =
        // 0.500, which is 50.0.
        BigDecimal b = new BigDecimal(String.valueOf(currentSize));
        BigDecimal total = new BigDecimal(String.valueOf(allSize * 1024));
        BigDecimal progress = b.divide(total, 3, BigDecimal.ROUND_HALF_UP);
        double t = progress.doubleValue() * 100;
        BigDecimal resultBig = new BigDecimal(Double.toString(t));
        return (float) resultBig.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private String getFilePath() {
        // The folder where files are checked for and saved, built from two VersionUpdateCheck
        // constants plus a slash.
        return VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME + "/";
    }

    private String getFileName(String url) {
        // Returns the last path segment, so "x/y/a.mp4" gives "a.mp4". split drops trailing empty
        // strings, so "x/y/" gives "y".
        String[] arr = url.split("/");
        return arr[arr.length - 1];
    }

    public void stopDownload() {
        // Must come before restore, because restore nulls fileDownloadListener and pauseDownload
        // would then do nothing.
        pauseDownload();
        restore();
        downProgress = 0;
    }

    /**
     * 重置download所有的属性
     */
    public void restore() {
        // Also drops both listeners, so the completed callback ignores late events and nothing
        // reaches the old caller.
        downloadSize = 0;
        allSize = 0;
        downloadList = new ArrayList<>();
        tasks = new ArrayList<>();
        onDownloadListener = null;
        fileDownloadListener = null;
    }
}
