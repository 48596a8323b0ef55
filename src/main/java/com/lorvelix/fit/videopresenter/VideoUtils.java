package com.lorvelix.fit.videopresenter;

import android.media.MediaMetadataRetriever;

import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;
import java.util.HashMap;

public class VideoUtils {

    /**
     * 根据资源地址获取已下载的训练资源路径。The query is dropped, so ".../v.mp4?t=1" looks for
     * "v.mp4" in the train folder. Returns null when the file is not downloaded, or when the path
     * already points into "/storage".
     */
    public static String getAlbumTrainPath(String videoPath) {
        String trainPath = VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME + "/";
        if (videoPath.contains("?")) {
            videoPath = videoPath.substring(0, videoPath.lastIndexOf("?"));
        }
        if (!videoPath.contains("/storage")) {
            File file = new File(trainPath + videoPath.substring(videoPath.lastIndexOf("/") + 1));
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 获取视频时长（毫秒）。A local file is read at once and its length returned. A url is read in
     * the background: this returns 0 and callback later receives the length. 0 also stands for a
     * video that can't be read.
     */
    public static float getVideoDuration(final String videoPath, final Callback<Float> callback) {
        if (videoPath == null) {
            return 0;
        }
        if (new File(videoPath).exists()) {
            return readDuration(videoPath);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                float duration = readDuration(videoPath);
                if (duration > 0 && callback != null) {
                    callback.callback(duration);
                }
            }
        }).start();
        return 0;
    }

    private static float readDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (new File(videoPath).exists()) {
                retriever.setDataSource(videoPath);
            } else {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Float.parseFloat(duration);
        } catch (Exception e) {
            LogUtils.e(e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }
}
