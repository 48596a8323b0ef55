/*
 * Downloads one music file into the music folder and reports its progress to the listener, tagged
 * with the caller's pos. One DownloadManager is created on the first call and kept for every later
 * download. Each call makes sure the folder exists, takes the save name from the URL, calls onLoad
 * and hands the work to the manager. The manager's callbacks turn into loaderPro, loaderFinish or
 * loaderFail. Waiting, start and cancel are ignored.
 */
package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.DownloadViewHolder;

import org.xutils.common.Callback;

import java.io.File;

/**
 * Downloads one piece of workout music into the music folder under its URL's file name; the
 * listener hears the progress (percent) and the end, by the music's position in its list.
 */
public class MusicDownLoadTool {

    public interface MusicDownLoadListener {
        void loaderFinish(int pos);

        void loaderFail(int pos);

        void loaderPro(int pos, int progress);

        void onLoad();
    }

    private final MusicDownLoadListener listener;
    /**
     * Null until the first startDownLoadMusic call, then shared by every download this tool
     * starts.
     */
    private DownloadManager downloadManager;

    public MusicDownLoadTool(Context context, MusicDownLoadListener listener) {
        this.listener = listener;
    }

    public void startDownLoadMusic(String url, final int pos) {
        try {
            if (downloadManager == null) downloadManager = new DownloadManager();
            new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME).mkdirs();
            // The save name is everything after the last slash, so "a/b/song.mp3" is saved as the
            // folder path plus "song.mp3". A URL with no slash gives index -1 + 1 = 0, so the
            // whole URL is appended.
            String savePath = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + url.substring(url.lastIndexOf("/") + 1);
            // Fires before the download is queued. If startDownload then throws, the catch below
            // only logs it, so the listener hears onLoad with no finish or fail.
            listener.onLoad();
            downloadManager.startDownload(url, "music", savePath, false, false, new DownloadViewHolder(null) {
                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current) {
                    // An unknown or zero total sends no progress. The product is computed in long
                    // before the division, so 3,000 of 12,000 bytes gives 300,000 / 12,000 = 25.
                    if (total > 0) listener.loaderPro(pos, (int) (current * 100 / total));
                }

                @Override
                public void onSuccess(File result) {
                    listener.loaderFinish(pos);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.e(ex);
                    listener.loaderFail(pos);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }
            });
        } catch (Exception e) {
            // Setup failures end here, such as a null url failing in substring, and reach the
            // listener only as the earlier onLoad, if that already ran.
            LogUtils.e(e);
        }
    }
}
