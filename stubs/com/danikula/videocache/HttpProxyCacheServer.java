// Stand-in for danikula's AndroidVideoCache (not served). No local proxy runs here: a video whose
// file is complete in the cache directory plays from that file, any other plays from its url.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    /** The cached file's uri when the video is cached, else the url itself. */
    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(cacheFile(url)).toString() : url;
    }

    /** A cached video reports 100 percent at once; nothing else is downloaded here to report. */
    public void registerCacheListener(CacheListener cacheListener, String url) {
        if (isCached(url)) cacheListener.onCacheAvailable(cacheFile(url), url, 100);
    }

    /** No listener is kept here (see registerCacheListener), so there is none to drop. */
    public void unregisterCacheListener(CacheListener cacheListener) {
    }

    public boolean isCached(String url) {
        return url != null && cacheFile(url).isFile();
    }

    public void shutdown() {
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator = url -> ProxyCacheUtils.computeMD5(url);

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        /** Nothing is downloaded here, so the cache never grows past what is already there. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
