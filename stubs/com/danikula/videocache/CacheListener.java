// Stand-in for danikula's AndroidVideoCache (not served): told how much of a video is cached.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
