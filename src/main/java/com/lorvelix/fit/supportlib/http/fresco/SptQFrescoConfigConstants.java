/*
 * Cache size limits for the image pipeline: the memory cache is a fifth of the process's max heap
 * (a 256 MB heap gives 51.2 MB), and the disk cache is a fixed 40 MB.
 */
package com.lorvelix.fit.supportlib.http.fresco;

public class SptQFrescoConfigConstants {

    /**
     * 当前进程最大可用内存
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();

    /**
     * 内存缓存最大空间，取最大可用内存的五分之一
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE/5;

    /**
     * 当前进程最大磁盘缓存 40 MB
     */
    public static final int MAX_DISK_CACHE_SIZE = 40*1024*1024;
}
