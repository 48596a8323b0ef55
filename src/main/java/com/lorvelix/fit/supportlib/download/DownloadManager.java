package com.lorvelix.fit.supportlib.download;

import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Downloads files through xUtils, resuming a partial file where the row asks for it. Each
 * instance keeps its own running downloads, and stopAllDownload cancels only those.
 */
public class DownloadManager {

    /**
     * Rows of the "download" database; the callers that save rows through it catch the exception.
     */
    DbManager db;

    private final List<Callback.Cancelable> runningList = new ArrayList<>();

    public DownloadManager() {
        db = x.getDb(new DbManager.DaoConfig().setDbName("download").setDbVersion(1));
    }

    /**
     * Starts downloading url into savePath. A row with the same label and path is reused, else a
     * new one is saved. The view holder hears the progress on the main thread.
     */
    public synchronized void startDownload(String url, String label, String savePath, boolean autoResume,
                                           boolean autoRename, final DownloadViewHolder viewHolder) throws DbException {
        String fileSavePath = new File(savePath).getAbsolutePath();
        DownloadInfo downloadInfo = db.selector(DownloadInfo.class)
                .where("label", "=", label)
                .and("fileSavePath", "=", fileSavePath)
                .findFirst();
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);
            downloadInfo.setLabel(label);
            downloadInfo.setFileSavePath(fileSavePath);
            downloadInfo.setAutoResume(autoResume);
            downloadInfo.setAutoRename(autoRename);
            db.saveBindingId(downloadInfo);
        }
        viewHolder.update(downloadInfo);

        RequestParams params = new RequestParams(url);
        params.setAutoResume(downloadInfo.isAutoResume());
        params.setAutoRename(downloadInfo.isAutoRename());
        params.setSaveFilePath(downloadInfo.getFileSavePath());
        params.setCancelFast(true);
        final Callback.Cancelable[] cancelable = new Callback.Cancelable[1];
        cancelable[0] = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                viewHolder.onWaiting();
            }

            @Override
            public void onStarted() {
                viewHolder.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (isDownloading) {
                    viewHolder.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(File result) {
                viewHolder.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e(ex);
                viewHolder.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                viewHolder.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                synchronized (DownloadManager.this) {
                    runningList.remove(cancelable[0]);
                }
            }
        });
        runningList.add(cancelable[0]);
    }

    /**
     * Cancels every download this instance started and that is still running.
     */
    public synchronized void stopAllDownload() {
        for (Callback.Cancelable cancelable : new ArrayList<>(runningList)) {
            cancelable.cancel();
        }
        runningList.clear();
    }
}
