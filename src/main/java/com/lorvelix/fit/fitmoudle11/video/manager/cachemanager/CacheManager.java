/*
 * Holds one lazily built HTTP proxy cache server for video playback. It caches into a fixed
 * directory, names files with FitVideoFileNameGenerator and caps the cache at one gibibyte.
 * destroy shuts the server down and clears it, so the next getProxy builds a fresh one. The delete
 * helpers remove files in that directory directly and log exceptions instead of throwing them.
 */
package com.lorvelix.fit.fitmoudle11.video.manager.cachemanager;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;

public class CacheManager {
    private static HttpProxyCacheServer proxy;

    /**
     * 获取缓存服务
     */
    static public HttpProxyCacheServer getProxy(){

        return proxy == null ? (proxy = newProxy()) : proxy;
    }


    public static void destroy(){
        if (null != proxy) {
            proxy.shutdown();

            proxy = null;

            System.gc();
        }
    }

    /**
     * 创建缓存服务
     */
    static private HttpProxyCacheServer newProxy() {

        // A regular file at the cache path would stop mkdir, so it is deleted first; mkdir changes
        // nothing if the directory already exists.
        File file = new File(VersionUpdateCheck.KANKAN_VIDEO_FILE_NAME);
        if (file.isFile()) {
            file.delete();
        }

        file.mkdir();


        // The cap 1 * 1024 * 1024 * 1024 is 1073741824 bytes, which still fits in an int.
        return new HttpProxyCacheServer.Builder(BaseApplication.appliContext)
                .cacheDirectory(file)
                // 指定缓存在本地的文件名称生成策略
                .fileNameGenerator(new FitVideoFileNameGenerator())
                .maxCacheSize(1 * 1024 * 1024 * 1024)
                .build();
    }

    public static void deleteAllVideoOLCache() {

        try {
            // 清除所有视频缓存
            File[] files = new File(VersionUpdateCheck.KANKAN_VIDEO_FILE_NAME).listFiles();
            for (File file : files) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static void deleteCacheDownFile(Context mContext, final String url){
        try {
            String format = "%s/%s.download";
            // Path is the absolute cache directory, then the generated name for url, then
            // .download; a url ending in /clip.mp4 gives clip.mp4.download.
            File fileLock = new File(String.format(format, new File(VersionUpdateCheck.KANKAN_VIDEO_FILE_NAME).getAbsolutePath(), new FitVideoFileNameGenerator().generate(url)));
            LogUtils.d("CacheManager->deleteCacheDownFile->缓存视频路径", fileLock.getAbsolutePath());
            fileLock.delete();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
