/*
 * Download callback that merges per-file progress into one figure for a batch of files and reports
 * it to a DownLoadListener. The batch state lives in static fields of BaseApplication:
 * downLoadsize is the number of files, count the number finished, and progressCount the running
 * fraction. onSuccess counts finished files; when the last one arrives, it clears that state,
 * tells the listener and starts a FileDownload of CommonUtils.fileList. onError clears the state
 * and reports failure.
 */
package com.lorvelix.fit.supportlib.download;

import android.util.Log;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.io.File;

import org.xutils.common.Callback;

public class DefaultDownloadViewHolder extends DownloadViewHolder {
    FitInterfaceUtils.DownLoadListener downLoadListener;

    public DefaultDownloadViewHolder(DownloadInfo info, FitInterfaceUtils.DownLoadListener downLoadListener) {
        super(info);
        this.downLoadListener = downLoadListener;
    }

    /**
     * Without a listener, progress and errors are ignored, but onSuccess still increments the
     * shared count.
     */
    public DefaultDownloadViewHolder(DownloadInfo info) {
        super(info);
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
        Log.d("onStarted", "===============");
    }

    @Override
    public void onLoading(long total, long current) {
        if(downLoadListener!=null){
            // Each callback adds current divided by (total times file count times four) to the
            // shared running total.
            float progress = current / (total * BaseApplication.downLoadsize * 4);
            BaseApplication.progressCount = BaseApplication.progressCount + progress;
            // Applies only while a file other than the first or the last is downloading. The total
            // is raised to the share of files already finished, or else this callback's increment
            // is taken back.
            if (BaseApplication.count != 0 && BaseApplication.count + 1 != BaseApplication.downLoadsize) {
                float finishedFilesProgress = BaseApplication.count / BaseApplication.downLoadsize;
                if (BaseApplication.progressCount < finishedFilesProgress) {
                    BaseApplication.progressCount = finishedFilesProgress;
                } else {
                    BaseApplication.progressCount = BaseApplication.progressCount - progress;
                }
            }
            // Values of 1 or more are not reported; completion reaches the listener only through
            // onSuccess.
            if (BaseApplication.progressCount < 1) {
                downLoadListener.onLoading(BaseApplication.progressCount);
            }
            Log.d("onLoading", "2======progress====" + BaseApplication.progressCount);
        }
    }

    @Override
    public void onSuccess(File result) {
        Log.e("onSuccess", result.toString());
        BaseApplication.count++;
        // The batch is complete when count reaches downLoadsize. The counters are reset before the
        // listener is told, so a new batch starts from zero.
        if (downLoadListener != null && BaseApplication.downLoadsize == BaseApplication.count) {
            BaseApplication.count = 0;
            BaseApplication.progressCount = 0;
            BaseApplication.downLoadsize = 0;
            downLoadListener.onSuccess();
            Log.d("onSuccess", "2======FitApplication.count====" + BaseApplication.count);
            FileDownload fileDownload =new FileDownload();
            // A follow-up list in CommonUtils.fileList, when present, is downloaded next with
            // FileDownload.
            if(CommonUtils.fileList!=null) {
                fileDownload.startDownLoad(CommonUtils.fileList);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (downLoadListener != null) {
            BaseApplication.count = 0;
            BaseApplication.progressCount = 0;
            BaseApplication.downLoadsize = 0;
            downLoadListener.onFailure();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.d("onCancelled", "2======" + cex);
    }
}
