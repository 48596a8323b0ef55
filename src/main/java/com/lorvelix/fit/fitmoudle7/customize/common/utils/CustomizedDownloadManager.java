/*
 * Downloads a plan's training videos into one local folder through the FileDownloader library,
 * reporting a percentage, success or error to a single OnDownloadListener. One shared instance
 * holds all state. startDownload resets that state, collects the URLs whose files are not yet on
 * disk, and after a confirmation dialog calls resumeDownload, which either builds a parallel queue
 * or restarts the existing one. The queue's listener sums the bytes of running and finished tasks
 * into a progress value, removes each finished URL, and reports success when none remain; an
 * error, stopDownload or a declined dialog resets the state through restore.
 */
package com.lorvelix.fit.fitmoudle7.customize.common.utils;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.utils.BigDecimalUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle7.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description：自定义训练视频下载工具类
 */
public class CustomizedDownloadManager {
    /**
     * Created on the first getInstance call; every caller then shares the same lists, counters and
     * listener.
     */
    private static CustomizedDownloadManager single;
    /**
     * Total size of the pending downloads in kilobytes, as convertSize and calculationProgress
     * treat it; 0 switches off progress reporting.
     */
    private int allSize = 0;
    /**
     * Bytes of tasks that have completed; completed adds each task's total here.
     */
    private int downloadSize = 0;
    /**
     * Query-stripped URLs still to download; completed removes each one as it finishes, and an
     * empty list means the job is done.
     */
    private ArrayList<String> downloadList = new ArrayList<>();
    private ArrayList<BaseDownloadTask> tasks = new ArrayList<>();
    private OnDownloadListener onDownloadListener;
    private FileDownloadQueueSet queueSet;
    private FileDownloadListener fileDownloadListener;
    /**
     * Last reported percentage; while a listener is set it only rises, so reports never go
     * backwards.
     */
    private float downProgress = 0;
    /**
     * Latest bytes reported by each running task, keyed by task id, so parallel tasks can be
     * summed.
     */
    private HashMap<Integer, Integer> runningBytes = new HashMap<>();

    private CustomizedDownloadManager() {

    }

    /**
     * The instance is created lazily, with no locking.
     */
    public static CustomizedDownloadManager getInstance() {
        if (single == null) {
            single = new CustomizedDownloadManager();
        }
        return single;
    }

    /**
     * Takes the URL list with per-file sizes; the sizes are summed into allSize, which is the only
     * way this overload differs from the other one.
     */
    public void startDownload(ArrayList<CustomizeModel.CustomUrlEntity> downUrlList, final Context context, final OnDownloadListener listener,DialogInterface dialogInterface) {
        this.restore();
        this.onDownloadListener = listener;
        for (CustomizeModel.CustomUrlEntity item : downUrlList) {
            // Drops the query string, so "h/a.mp4?t=1" becomes "h/a.mp4"; the file on disk is then
            // named "a.mp4".
            String realUrl = item.linkUrl.contains("?") ? item.linkUrl.split("\\?")[0] : item.linkUrl;
            // Files already on disk and repeated URLs are skipped, so their sizes are not counted
            // either.
            if (!new File(getFilePath() + getFileName(realUrl)).exists() && !downloadList.contains(realUrl)) {
                downloadList.add(realUrl);
                // linkSize is parsed with string2Int before it is added to the total.
                allSize = allSize + StringUtils.string2Int(item.linkSize);
            }
        }
        // When nothing is left to fetch, success is reported at once and no dialog appears.
        if (downloadList.size() == 0){
            if (onDownloadListener != null){
                onDownloadListener.onSuccess();
            }
            return;
        }
        // Without a network, onError and the toast run only when a listener was given.
        if (!CompDeviceInfoUtils.checkNetwork()){
            if (onDownloadListener != null){
                onDownloadListener.onError();
                ToastUtils.makeToast(context,StringUtils.getStringResources(R.string.common_005));
            }
            return;
        }
        // For any APN type other than "1", the dialog shows the total size from convertSize. The
        // positive button checks the network again before starting; any other button reports an
        // error and resets the state.
        if (!"1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext))) {
            if (onDownloadListener != null) {
                dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                        if (which == android.content.DialogInterface.BUTTON_POSITIVE){
                            if (!CompDeviceInfoUtils.checkNetwork()){
                                ToastUtils.makeToast(context,StringUtils.getStringResources(R.string.common_005));
                                return;
                            }
                            if (onDownloadListener != null){
                                onDownloadListener.onLoading(0.1f);
                            }
                            resumeDownload();
                        }else {
                            if (onDownloadListener != null){
                                onDownloadListener.onError();
                            }
                            restore();
                        }
                    }
                }, context, StringUtils.getStringResources(R.string.common_109), String.format(StringUtils.getStringResources(R.string.common_110),convertSize()));
            }
        } else {
            // For APN type "1" only a confirm dialog is shown; dismissing it does nothing, so the
            // collected list stays until the next restore.
            dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(android.content.DialogInterface dialog, int which) {
                    if (which == android.content.DialogInterface.BUTTON_POSITIVE){
                        if (onDownloadListener != null){
                            onDownloadListener.onLoading(0.1f);
                        }
                        resumeDownload();
                    }
                }
            }, context, "", "下载当前课程全部视频预计时间会较长，确定要下载吗？");
        }
    }

    /**
     * Same flow as the other overload, except that the total size is passed in as mSize instead of
     * being summed per URL.
     */
    public void startDownload(ArrayList<String> urlList,int mSize, final Context context,final OnDownloadListener listener,DialogInterface dialogInterface) {
        this.restore();
        this.onDownloadListener = listener;
        for (String singleUrl : urlList) {
            String realUrl = singleUrl.contains("?") ? singleUrl.split("\\?")[0] : singleUrl;
            if (!new File(getFilePath() + getFileName(realUrl)).exists() && !downloadList.contains(realUrl)) {
                downloadList.add(realUrl);
            }
        }
        allSize = mSize;
        if (downloadList.size() == 0){
            if (onDownloadListener != null){
                onDownloadListener.onSuccess();
            }
            return;
        }
        if (!CompDeviceInfoUtils.checkNetwork()){
            if (onDownloadListener != null){
                onDownloadListener.onError();
                ToastUtils.makeToast(context,StringUtils.getStringResources(R.string.common_005));
            }
            return;
        }
        if (!"1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext))) {
            if (onDownloadListener != null) {
                dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                        if (which == android.content.DialogInterface.BUTTON_POSITIVE){
                            if (!CompDeviceInfoUtils.checkNetwork()){
                                ToastUtils.makeToast(context,StringUtils.getStringResources(R.string.common_005));
                                return;
                            }
                            if (onDownloadListener != null){
                                onDownloadListener.onLoading(0.1f);
                            }
                            resumeDownload();
                        }else {
                            if (onDownloadListener != null){
                                onDownloadListener.onError();
                            }
                            restore();
                        }
                    }
                }, context, StringUtils.getStringResources(R.string.common_109), String.format(StringUtils.getStringResources(R.string.common_110),convertSize()));
            }
        } else {
            dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(android.content.DialogInterface dialog, int which) {
                    if (which == android.content.DialogInterface.BUTTON_POSITIVE){
                        if (onDownloadListener != null){
                            onDownloadListener.onLoading(0.1f);
                        }
                        resumeDownload();
                    }
                }
            }, context, "", "下载当前课程全部视频预计时间会较长，确定要下载吗？");
        }
    }
    /**
     * 续传下载
     */
    public void resumeDownload() {
        // Nothing is queued, for example after restore or once every file is done, so the call
        // does nothing.
        if (downloadList.size() == 0){
            return;
        }
        FileDownloader.getImpl().setMaxNetworkThreadCount(10);
        // A null listener means no queue is active, so a fresh one is built: stale task data is
        // cleared and one task per URL is created in the shared folder.
        if (fileDownloadListener == null) {
            FileDownloader.getImpl().clearAllTaskData();
            fileDownloadListener = getListener();
            queueSet = new FileDownloadQueueSet(fileDownloadListener);
            for (String singleUrl : downloadList) {
                BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(singleUrl).setPath(getFilePath() + getFileName(singleUrl));
                tasks.add(baseDownloadTask);
            }
            // Each task is retried once before error fires, and the tasks run in parallel rather
            // than one after another.
            queueSet.setAutoRetryTimes(1);
            queueSet.downloadTogether(tasks);
            queueSet.start();
        } else {
            // Restarting reuses the existing tasks, so the byte counters are cleared and rebuilt
            // from their new reports; downProgress keeps the last value because it only rises.
            downloadSize = 0;
            runningBytes.clear();
            queueSet.reuseAndStart();
        }
        // Resends the saved percentage at once, so the caller sees where the download stood before
        // its pause.
        if (downProgress > 0){
            if (onDownloadListener != null){
                onDownloadListener.onLoading(downProgress);
            }
        }
    }

    /**
     * 暂停下载
     */
    public void pauseDownload() {
        // Pausing is keyed by the queue listener, so it only takes effect while a queue is active.
        if (fileDownloadListener != null){
            FileDownloader.getImpl().pause(fileDownloadListener);
        }
    }

    /**
     * allSize is in kilobytes: 512 gives "512KB", and 1536 gives 1536/1024 rounded to one decimal,
     * "1.5MB".
     */
    public String convertSize() {
        if (allSize < 1024){
            return allSize + "KB";
        }else {
            return BigDecimalUtils.round((allSize * 1.0d)/1024,1) + "MB";
        }
    }

    /**
     * 视频下载监听事件
     */
    private FileDownloadListener getListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {

                LogUtils.e("onProgress--", "下载id:" + baseDownloadTask.getId() + "---下载进度：" + soFarBytes + "---总进度：" + totalBytes);
                // Without a known total the percentage cannot be computed, and calculationProgress
                // would divide by zero.
                if (allSize == 0){
                    return;
                }
                // soFarBytes now covers every running task, not only this one.
                runningBytes.put(baseDownloadTask.getId(), soFarBytes);
                soFarBytes = 0;
                for (int bytes : runningBytes.values()) {
                    soFarBytes += bytes;
                }
                if (onDownloadListener != null){
                    // Progress is finished bytes plus the sum of running bytes; a lower value is
                    // ignored and the previous percentage is sent again.
                    if (downProgress < calculationProgress(downloadSize + soFarBytes)){
                        downProgress = calculationProgress(downloadSize + soFarBytes);
                        onDownloadListener.onLoading(downProgress);
                    }else {
                        onDownloadListener.onLoading(downProgress);
                        return;
                    }
                }else {
                    downProgress = calculationProgress(downloadSize + soFarBytes);
                }
                LogUtils.e("下载进度--", String.valueOf(calculationProgress(downloadSize + soFarBytes)));
            }

            @Override
            protected void completed(BaseDownloadTask baseDownloadTask) {
                LogUtils.e("下载进度--", "completed");
                // The finished task's bytes move from the running sum into downloadSize, so they
                // are counted once.
                runningBytes.remove(baseDownloadTask.getId());
                if (allSize != 0){
                    downloadSize = (int) (downloadSize + baseDownloadTask.getLargeFileTotalBytes());
                }
                // getUrl returns the URL the task was created with, which is the query-stripped
                // string stored in downloadList, so the removal matches.
                downloadList.remove(baseDownloadTask.getUrl());
                // Clearing fileDownloadListener makes the next resumeDownload build a new queue
                // instead of restarting this one.
                if (downloadList.size() == 0) {
                    fileDownloadListener = null;
                    downProgress = 0;
                    if (onDownloadListener != null) {
                        onDownloadListener.onSuccess();
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                LogUtils.e("下载进度--", "error");
                // The listener is captured first because restore sets the field to null;
                // pauseDownload also runs before restore, while the queue listener still exists.
                OnDownloadListener listener = onDownloadListener;
                pauseDownload();
                restore();
                if (listener != null){
                    listener.onError();
                }
            }

            @Override
            protected void warn(BaseDownloadTask baseDownloadTask) {
                LogUtils.e("下载进度--", "warn");
            }

        };
    }

    /**
     * 计算下载进度，并保留一位小数
     */
    private float calculationProgress(int soFarBytes) {
        // Bytes divided by allSize times 1024, kept to three decimals and then multiplied by 100;
        // for example, 1048576 bytes out of 2048 KB gives 0.5, which is 50.0.
        double a = new BigDecimal(String.valueOf(soFarBytes)).divide(new BigDecimal(String.valueOf(allSize * 1024)), 3, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;
        BigDecimal b = new BigDecimal(Double.toString(a));
        // The rounding is done again on the decimal form to one place, so a double artifact such
        // as 33.300000000000004 comes back as 33.3.
        return (float) b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private String getFilePath() {
        return VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME + "/";
    }

    private String getFileName(String fileName) {
        // Keeps the text after the last "/", so a URL ending in "/v/a.mp4" gives "a.mp4".
        String[] nameList = fileName.split("/");
        return nameList[nameList.length - 1];
    }

    public void stopDownload() {
        this.pauseDownload();
        this.restore();
        // Pausing first stops the active queue; restore then drops the listener and the lists.
        this.downProgress = 0;
    }

    /**
     * Leaves queueSet untouched.
     */
    public void restore() {
        // Resets all counters and lists and detaches both listeners, so a later resumeDownload
        // finds nothing queued until startDownload collects URLs again.
        downloadSize = 0;
        downProgress = 0;
        runningBytes.clear();
        allSize = 0;
        downloadList = new ArrayList<>();
        tasks = new ArrayList<>();
        onDownloadListener = null;
        fileDownloadListener = null;
    }

    /**
     * onLoading receives a percentage from 0 to 100 with one decimal; 0.1 is also sent as soon as
     * the user confirms.
     */
    public interface OnDownloadListener {
        void onLoading(float percentage);

        void onSuccess();

        void onError();
    }
}
