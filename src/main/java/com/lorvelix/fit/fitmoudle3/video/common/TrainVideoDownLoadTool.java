/*
 * Maps a video URL to a file under the video album folder by dropping any query string and keeping
 * the last path segment.
 */
package com.lorvelix.fit.fitmoudle3.video.common;

import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;

/**
 * 课程视频下载到的目录：ALBUM_VIDEO_FILE_NAME下的训练视频文件夹，文件名为地址的最后一段（不含参数）
 */
public class TrainVideoDownLoadTool {

    /**
     * 训练视频文件夹名
     */
    public static String convertTrainName() {
        return VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME;
    }

    /**
     * A null URL counts as not downloaded, and a directory of that name does not count.
     */
    public static boolean checkVideoExists(String folderName, String url) {
        return url != null && new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + folderName, fileName(url)).isFile();
    }

    /**
     * 视频下载后的本地路径
     */
    public static String getAlbumTrainPath(String url) {
        // The URL must not be null here.
        return new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + convertTrainName(), fileName(url)).getAbsolutePath();
    }

    private static String fileName(String url) {
        // Cuts at the last '?', then keeps what follows the last '/': "a/b/c.mp4?t=1" gives
        // "c.mp4", and a URL with no '/' is kept whole.
        if (url.contains("?")) url = url.substring(0, url.lastIndexOf("?"));
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
