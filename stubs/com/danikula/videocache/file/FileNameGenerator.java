// Stand-in for danikula's AndroidVideoCache (not served): names a video's cache file after its url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
