/*
 * Passes xUtils download callbacks on to an optional DownLoadListener: progress as a fraction
 * rounded to two places, success as onSuccess and error as onFailure; waiting, start and
 * cancellation report nothing.
 */
package com.lorvelix.fit.supportlib.download;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.BigDecimalUtils;

import java.io.File;

import org.xutils.common.Callback;

public class UpdateDownloadViewHolder extends DownloadViewHolder {

    /**
     * Stays null when the one-argument constructor is used, which is why every callback checks it.
     */
    FitInterfaceUtils.DownLoadListener downLoadListener;

    public UpdateDownloadViewHolder(DownloadInfo downloadInfo, FitInterfaceUtils.DownLoadListener downLoadListener) {
        this(downloadInfo);
        this.downLoadListener = downLoadListener;
    }

    public UpdateDownloadViewHolder(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    @Override
    public void onWaiting() {}

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current) {
        if(null != downLoadListener) {
            float percentage = -1;
            try {
                // Example: 512 of 2048 bytes gives 0.25; if rounding throws, percentage stays -1
                // and no update is sent.
                percentage = (float) BigDecimalUtils.round((float)current/total,2);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(percentage == -1){
                return;
            }
            downLoadListener.onLoading(percentage);
        }
    }

    @Override
    public void onSuccess(File result) {
        if(null != downLoadListener){
            downLoadListener.onSuccess();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if(null != downLoadListener){
            downLoadListener.onFailure();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {}

}
