/*
 * Minimal download callback that only logs start, error and cancellation, and leaves progress and
 * success unhandled.
 */
package com.lorvelix.fit.supportlib.download;

import android.util.Log;

import java.io.File;

import org.xutils.common.Callback;

public class FileDownloadViewHolder extends DownloadViewHolder {

    public FileDownloadViewHolder(DownloadInfo info) {
        super(info);
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {
        Log.d("onStarted", "===============");
    }

    /**
     * Unlike DefaultDownloadViewHolder, it does not touch the shared BaseApplication counters.
     */
    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("onError", "2======" + ex);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.d("onCancelled", "2======" + cex);
    }
}
