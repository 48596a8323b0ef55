/*
 * Downloads videos into a shared cache directory and keeps an in-memory record of which sections
 * are downloading and their progress. Each file path is the cache directory plus a name generated
 * from the video URL, so downLoad, checkCacheExist and deleteCache all resolve the same file for a
 * given URL. Callers report progress with updateProgress and call removeFromDownloadingSet when a
 * download ends, because isDownloading stays true until then.
 */
package com.lorvelix.fit.common.utils.masterCache;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.DownloadViewHolder;
import com.lorvelix.fit.videopresenter.manager.cachemanager.FitVideoFileNameGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class MasterCacheManager {
    private static MasterCacheManager instance;
    //对当前正在下载的视频进行缓存  key:sectionId value:进度
    private Map<String, Integer> downloadingMap = new HashMap<>();
    private DownloadManager downloadManager;

    private MasterCacheManager() {
        downloadManager = new DownloadManager();

    }

    public static MasterCacheManager getInstance() {
        if (instance == null) {
            instance = new MasterCacheManager();
        }
        return instance;
    }

    public void downLoad(MasterCacheModel cacheDBModel, DownloadViewHolder downloadViewHolder) throws DbException {
        // A regular file sitting at the cache path is deleted so the directory can be created
        // there; mkdir creates only the last path segment, so its parent must already exist.
        File masterCacheFile = new File(VersionUpdateCheck.MASTER_CACHE_FILE_NAME);
        if (masterCacheFile.isFile()) {
            masterCacheFile.delete();
        }
        if (!masterCacheFile.exists()) {
            masterCacheFile.mkdir();
        }
        // Clears any leftover partial .download file for this URL before a new download starts.
        this.deleteDownLoadFile(cacheDBModel);
        // Marks the section as downloading at progress 0 before the download starts, so
        // isDownloading is true at once.
        downloadingMap.put(cacheDBModel.sectionId, 0);
        downloadManager.startDownload(cacheDBModel.videoURL, cacheDBModel.title, VersionUpdateCheck.MASTER_CACHE_FILE_NAME + "/" +
                FitVideoFileNameGenerator.generate(cacheDBModel.videoURL), true, true, downloadViewHolder);
    }

    /**
     * 从正在下载的集合中移除
     */
    public void removeFromDownloadingSet(String sectionId) {
        if (downloadingMap != null) {
            downloadingMap.remove(sectionId);
        }
    }

    public boolean isDownloading(String sectionId) {
        if (downloadingMap != null) {
            return downloadingMap.containsKey(sectionId);
        }
        return false;
    }

    public void updateProgress(String sectionId, int p) {
        if (downloadingMap != null) {
            downloadingMap.put(sectionId, p);
        }
    }

    public int getProgress(String sectionId) {
        if (downloadingMap != null) {
            return downloadingMap.get(sectionId);
        }
        return 0;
    }

    /**
     * 当前视频是否已经被缓存在本地
     */
    public boolean checkCacheExist(String url) {
        // Only the final file name is checked, so a partial .download file does not count as
        // cached.
        return new File(VersionUpdateCheck.MASTER_CACHE_FILE_NAME + "/" + FitVideoFileNameGenerator.generate(url)).exists();
    }

    public void deleteCache(List<MasterCacheModel> cacheDBModels) {
        for (MasterCacheModel cacheModel : cacheDBModels) {
            deleteCache(cacheModel);
        }
    }

    /**
     * Deletes only the finished video file and leaves the database record, which
     * MasterCacheDBManager.delete removes.
     */
    public void deleteCache(final MasterCacheModel cacheDBModel) {
        File file = new File(VersionUpdateCheck.MASTER_CACHE_FILE_NAME + "/" +
                FitVideoFileNameGenerator.generate(cacheDBModel.videoURL));
        if (file.exists()) {
            file.delete();
        }
    }

    public void deleteDownLoadFile(final MasterCacheModel cacheDBModel) {
        try {
            // For a URL whose generated name is N, the partial file is N.download inside the cache
            // directory; any exception is logged and swallowed.
            String path = String.format("%s/%s.download", VersionUpdateCheck.MASTER_CACHE_FILE_NAME,
                    FitVideoFileNameGenerator.generate(cacheDBModel.videoURL));
            File file = new File(path);
            LogUtils.d("CacheManager->deleteCache->缓存视频路径", file.getAbsolutePath());
            file.delete();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
