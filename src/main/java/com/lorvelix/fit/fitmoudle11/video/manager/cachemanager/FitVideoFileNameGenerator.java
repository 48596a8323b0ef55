/*
 * Turns a video URL into a cache file name. The name is the last path segment's name plus the
 * extension, or the MD5 of the whole URL with the extension, if any, appended.
 */
package com.lorvelix.fit.fitmoudle11.video.manager.cachemanager;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * 以url中的文件名作为缓存文件名, 无法解析时使用url的md5
 */

public class FitVideoFileNameGenerator implements FileNameGenerator {
    /** 文件后缀的最大长度 */
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = getVideoName(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    /**
     * 获取名称
     */
    private String getVideoName(String url){
        String videoName;

        int lastSlashPos = url.lastIndexOf("/");
        String extension = getExtension(url);
        // The extension is a suffix of url, so its last index is where it starts, one past the
        // dot; for /v/clip.mp4 the name between slash and dot is clip.
        int lastDotPos = TextUtils.isEmpty(extension) ? -1 : url.lastIndexOf(extension);
        // When there is no extension or no slash before the name, the MD5 of the whole URL is used instead.
        if (lastSlashPos != -1 && lastSlashPos < lastDotPos - 1) {
            videoName = url.substring(lastSlashPos + 1, lastDotPos - 1);
        } else {
            videoName = ProxyCacheUtils.computeMD5(url);
        }

        return videoName;
    }

    /**
     * 获得文件的后缀
     */
    private String getExtension(String url) {
        // An extension counts only when the last dot follows the last slash and one to four
        // characters come after it: /v/clip.mp4 gives mp4, but clip.mp4?t=1 gives an empty string.
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex &&
                dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
