/*
 * Builds one Fresco ImagePipelineConfig lazily through a process-wide singleton that keeps the
 * Context from the first getInstance call. getImagePipelineConfig first applies configureCaches
 * (memory cache of a fifth of max heap, 40 MB disk cache in the app cache dir) and a request
 * logging listener. It then sets the bitmap memory supplier and main disk cache again with fixed
 * values, plus RGB_565 decoding, before building. Because the later setters write the same builder
 * fields, the built config carries the 20 MB/100-image memory cache and the 50 MB external disk
 * cache, while the logging listener stays.
 */
package com.lorvelix.fit.supportlib.http.fresco.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Sets;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.lorvelix.fit.supportlib.http.fresco.SptQFrescoConfigConstants;

import java.io.File;

public class SptQImagePipelineConfigFactory {

    /**
     * This is the subdirectory in the cache.
     */
    public static final String IMAGE_PIPELINE_CACHE_DIR = "lorveLix.imagepipeline_cache";

    /**
     * Lazily built image pipeline configuration.
     */
    private ImagePipelineConfig imagePipelineConfig;

    /**
     * Used only when the config is first built; held for the singleton's lifetime.
     */
    private Context mContext;
    private static SptQImagePipelineConfigFactory instance;

    private SptQImagePipelineConfigFactory(Context context) {
        mContext = context;
    }

    /**
     * Once the instance exists, the context passed on later calls is ignored and only the first
     * caller's context is used.
     */
    public static SptQImagePipelineConfigFactory getInstance(Context context) {
        if (instance == null) {
            instance = new SptQImagePipelineConfigFactory(context);
        }
        return instance;
    }

    /**
     * Initialize the image Pipeline configuration
     * @return the image pipeline configuration
     */
    public ImagePipelineConfig  getImagePipelineConfig() {
        // Built once; every later call returns the same config object.
        if (imagePipelineConfig == null) {
            ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(mContext);
            configureCaches(configBuilder, mContext);
            configureLoggingListeners(configBuilder);

            // App-named folder under the external storage root; the disk cache lives in its
            // "fresco" subfolder.
            File diskCacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.lorvelix.fit/img");

            Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
                @Override
                public MemoryCacheParams get() {
                    // 缓存图片的最大内存空间 20mb
                    int maxMemoryCache = 20 * ByteConstants.MB;
                    // 缓存图片的最大数量 100
                    int maxImageCache = 100;
                    // 驱逐队列的最大空间
                    int maxEvictionQueueSize = Integer.MAX_VALUE;
                    // 驱逐队列的最大数量
                    int maxEvictionQueueEntries = Integer.MAX_VALUE;
                    // 缓存中最大的单个图片尺寸
                    int maxCacheEntrySize = Integer.MAX_VALUE;
                    // Caps the decoded bitmap cache at 20 MB and 100 entries; the eviction queue
                    // and single-entry size are left effectively unbounded at Integer.MAX_VALUE.
                    MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(maxMemoryCache,
                            maxImageCache,
                            maxEvictionQueueSize,
                            maxEvictionQueueEntries,
                            maxCacheEntrySize);
                    return bitmapCacheParams;
                }
            };

            // 50 * ByteConstants.MB is 52,428,800 bytes, since Fresco's MB is 1024 * 1024.
            DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder().setMaxCacheSize(50 * ByteConstants.MB)
                    .setBaseDirectoryPath(diskCacheDir)
                    .setBaseDirectoryName("fresco").build();

            // RGB_565 stores 2 bytes per pixel and drops alpha, so a 1080x1920 bitmap takes
            // 4,147,200 bytes instead of 8,294,400 with ARGB_8888.
            imagePipelineConfig = configBuilder.setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                    .setMainDiskCacheConfig(diskCacheConfig).setBitmapsConfig(Bitmap.Config.RGB_565).build();
        }
        return imagePipelineConfig;
    }

    /**
     * Configure Cache config parameters of the image Pipeline Configuration
     *
     * @param configBuilder The configuration builder to update
     * @param context       the Application Context
     */
    private static void configureCaches(ImagePipelineConfig.Builder configBuilder, Context context) {
        // Cache size for decoded images
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                SptQFrescoConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                SptQFrescoConfigConstants.MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE
        );
        // The supplier returns the same params object on every get call.
        configBuilder.setBitmapMemoryCacheParamsSupplier(
                new Supplier<MemoryCacheParams>() {
                    @Override
                    public MemoryCacheParams get() {
                        return bitmapCacheParams;
                    }
                }
        ).setMainDiskCacheConfig(
                // Cache for disk storage
                DiskCacheConfig.newBuilder()
                        .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                        .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                        .setMaxCacheSize(SptQFrescoConfigConstants.MAX_DISK_CACHE_SIZE)
                        .build()
        );
    }

    /**
     * Configure the listeners used to be notified of the request lifeCycle
     *
     * @param configBuilder The configuration builder to update
     */
    private static void configureLoggingListeners(ImagePipelineConfig.Builder configBuilder) {
        // Every image request from the pipeline is reported to a RequestLoggingListener.
        configBuilder.setRequestListeners(Sets.<RequestListener>newHashSet(new RequestLoggingListener()));
    }

}
