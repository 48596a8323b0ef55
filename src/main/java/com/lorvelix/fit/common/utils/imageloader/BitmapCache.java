/*
 * Keeps decoded bitmaps in a memory LRU sized in bytes and mirrors them to a disk directory whose
 * files are named by the MD5 hex of the image URL. Creating the instance runs enableDiskCache,
 * which picks external storage when it is mounted or the app files directory otherwise, sets the
 * static diskCacheDirectory and, when that directory exists, starts a background thread that
 * deletes old files. putBitmap writes through to disk when no file exists yet, and
 * readValueFromDisk decodes a file back, downsampling large images and refilling memory. The
 * getSingleton methods look up memory, then disk, through IconBitmapCache, and otherwise start
 * ImageRun, whose result reaches callers through a Handler.
 */
package com.lorvelix.fit.common.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.collection.LruCache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.ImageLoader.ImageCache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Date;

/**
 * The static members are shared with IconBitmapCache, which calls diskCacheDirectory, getMd5,
 * isDisk and cacheToDisk directly, so both caches read and write the same files.
 */
public class BitmapCache implements ImageCache {
	
	/**
	 * Memory tier keyed by URL; eviction follows the byte sizes from sizeOf, least recently used
	 * first.
	 */
	private LruCache<String, Bitmap> mCache;
	
	private static BitmapCache bitmapCache;
	
	/**
	 * Lazily creates the shared instance on first call; that call also enables the disk cache
	 * through the constructor.
	 */
	public static BitmapCache getInstance(){
		if(bitmapCache == null){
			bitmapCache = new BitmapCache();
		}
		return bitmapCache;
	}

    public BitmapCache() {
		// The budget is in bytes because sizeOf counts bytes. Example: with 256 MB max memory the
		// cache holds 32 MB. Divided before the cast, so a heap over 2 GB still gives a positive size.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Charges each entry its pixel buffer size; a bitmap 100 rows high with 400 row
				// bytes counts as 40,000 bytes against the budget.
				return value.getRowBytes() * value.getHeight();
			}
		};
        // Runs on every construction, so each new instance resets diskCacheDirectory and may
        // launch another cleanup pass; BaseApplication.appliContext must already be set, since
        // getApplicationContext is called on it.
        enableDiskCache(BaseApplication.appliContext, DISK_CACHE_SDCARD);
    }

	@Override
	public Bitmap getBitmap(String url) {
		// Memory lookup only; a miss returns null and does not fall back to disk, which callers do
		// through readValueFromDisk.
		return mCache.get(url);
	}

	@Override
	public void putBitmap(final String url, final Bitmap bitmap) {
        try {
            // Null bitmaps and empty URLs are ignored; any exception from the cache or the disk
            // write is logged, not thrown.
            if (bitmap != null && !StringUtils.isNull(url)) {
                mCache.put(url, bitmap);

                // Writes only when no file exists for the URL's MD5 name, so an existing file is
                // never refreshed here; type 0 selects the quality-90 path in bitmap2Bytes.
                if (!isDisk(url)) {
                    cacheToDisk(url, bitmap, 0);
                }
            }
        } catch (Exception e) {
			LogUtils.e(e);
        }
	}

    // 是否开启SD卡缓存
    private static boolean isDiskCacheEnabled = false;

    // 定义SD卡缓存
    public static final int DISK_CACHE_SDCARD = 1;

    // SD卡缓存路径
    public static String diskCacheDirectory;

    /**
     * 启用缓存
     * @param context
     * @param location
     * @return
     */

    public static boolean enableDiskCache(Context context, int location) {
        String root = null;

        // 获取应用程序上下文
         context = context.getApplicationContext();

        // 确认SD卡缓存         
        if (location == DISK_CACHE_SDCARD
            && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            // Used only when location is DISK_CACHE_SDCARD and the storage state is MEDIA_MOUNTED;
            // any other location value falls to the files directory.
            root = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Android/data/fit/find.image.cache";
        } else // 默认缓存到app内
        {
            File cacheDir = context.getFilesDir();

            // Without a files directory disk caching is turned off and diskCacheDirectory keeps
            // whatever value it had before.
            if (cacheDir == null) {
                isDiskCacheEnabled = false;
                return false;
            }

            root = cacheDir.getAbsolutePath();
        }

        // 设置缓存目录跟结尾
        setRootDir(root);

        // 构建缓存目录
        File dir = new File(diskCacheDirectory);

        // mkdirs returns true only when it created the directory, so the .nomedia marker is made
        // on first setup only; a failure to create it is logged and ignored.
        if (dir.mkdirs()) {
            File noMedia = new File(diskCacheDirectory, ".nomedia");
            try {
                noMedia.createNewFile();
            } catch (Exception e) {
				LogUtils.e(e);
            }
        }

        // The flag is true whether the directory was just made or already present; the cleanup
        // thread starts only in that case.
        isDiskCacheEnabled = dir.exists();
        // 后台清理过期缓存
        if (isDiskCacheEnabled) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BitmapCache.sanitizeDiskCache();
                }
            }).start();
        }
        return isDiskCacheEnabled;
    }
	
	private static void setRootDir(String rootDir) {
		String suffix = "ImageCache";
		// The path is rootDir followed directly by the StringSupport.underscore result for the
		// whitespace-stripped suffix; no separator is added here, and every file path later
		// appends '/' plus an MD5 name.
		diskCacheDirectory = rootDir + StringSupport.underscore(suffix.replaceAll("\\s", ""));
	}
	
	/**
	 * 轮循缓存数据
	 */

	private static void sanitizeDiskCache() {
		try {
			File cacheDir = new File(diskCacheDirectory);
			File[] cachedFiles = cacheDir.listFiles();

			// cachedFiles可能为null
			if (cachedFiles == null)
				return;

			// Only the top level of the directory is scanned, and any exception ends the pass
			// after logging.
			for (File f : cachedFiles) {
				// Age is in whole minutes since last modification: 14400 minutes is 10 days, a
				// hard limit for any file, while after 5760 minutes, or 4 days, only files over
				// 20480 bytes go. Example: a 30,000-byte file 5 days old is deleted, a 10,000-byte
				// one is kept.
				long fileLifetime = (new Date().getTime() - f.lastModified()) / (1000 * 60);

				if (fileLifetime >= 14400L) {
					// 超过硬性限制
					f.delete();
				} else if (f.length() > 20480L && fileLifetime >= 5760L) {
					// 超过软限制，而且文件太大
					f.delete();
				}
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}
	
	/**
	 * 缓存文件到磁盘上
	 * @param url
	 * @param data
	 */

	public static void cacheToDisk(String url, Bitmap data, int iType) {
		// The name is the 32-character MD5 hex of the URL, the same name isDisk and both
		// readValueFromDisk methods compute, so the URL string must match exactly to hit.
		File cachedFile = new File(diskCacheDirectory + "/" + getMd5(url));

		try {
			cachedFile.createNewFile(); // 如果存在，则不会创建新文件
			// Registers the file for deletion when the VM exits normally, on top of the age-based
			// cleanup.
			cachedFile.deleteOnExit();
			writeValueToDisk(cachedFile, data, iType);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}
	
	/**
	 * 通过Bitmap转化并写入磁盘文件
	 * @param file
	 * @param imageData
	 * @throws IOException
	 */
	
	protected static void writeValueToDisk(File file, Bitmap imageData, int iType) throws IOException {
		try {
			if (imageData != null) {
				// The whole image is compressed into memory before the file is opened; the stream
				// is closed in finally even when the write fails.
				byte[] data = bitmap2Bytes(imageData, iType);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				try {
					bos.write(data);
				} finally {
					bos.close();
				}
			}
		} catch (Exception e) {
			LogUtils.e(e);
			// Any failure removes the file so a partial file is not later taken as a cache hit by
			// isDisk.
			file.delete();
		}
	}

	private static byte[] bitmap2Bytes(Bitmap bm, int iType) {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    
	    // iType 1 compresses to PNG with quality 100, every other value with quality 90.
	    if(iType == 1){
	    	bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    }else{
	    	bm.compress(Bitmap.CompressFormat.PNG, 90, baos);
	    }
	    return baos.toByteArray();
	}
	
	public static String getMd5(String value) {
		MessageDigest digest = null;
		try {
			// The digest covers value.getBytes() in the platform default charset, so value must be
			// non-null.
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			LogUtils.e(e);
		}

		digest.update(value.getBytes());

		return getHashString(digest);
	}
	
	private static String getHashString(MessageDigest digest) {
		StringBuilder builder = new StringBuilder();

		for (byte b : digest.digest()) {
			// Each digest byte becomes two lowercase hex digits, high nibble first: byte 0xA3
			// gives "a" then "3", so the 16-byte MD5 yields 32 characters; masking with 0xf keeps
			// the sign of negative bytes out of the high digit.
			builder.append(Integer.toHexString((b >> 4) & 0xf));
			builder.append(Integer.toHexString(b & 0xf));
		}

		return builder.toString();
	}
	
	/**
	 * True when a file exists under the MD5 name, whatever its size or age; no decode is tried.
	 */
	public static boolean isDisk(String imageUri){
		File cachedFile = new File(diskCacheDirectory + "/" + getMd5(imageUri));
		if(cachedFile.exists()){
			return true;
		}
		return false;
	}
	
	public interface OnImageLoaderFinishListener {
		/**
		 * Receives the bitmap, or null, together with the name the handler was given.
		 */
		void onLoadFinish(Bitmap bitmap, String imgName);
	}

	@Override
	public Bitmap readValueFromDisk(String key) {
        try {
            File cachedFile = new File(diskCacheDirectory + "/" + getMd5(key));
            if (!cachedFile.exists())
                return null;

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(cachedFile);
            } catch (Exception e) {
				LogUtils.e(e);
				return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inInputShareable = true;
            options.inPurgeable = true;
            // This first pass fills only outWidth and outHeight and uses up the stream, so the
            // file is reopened for the real decode.
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeStream(fis, null, options);
            } finally {
                FileUtils.closeQuietly(fis);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Height is checked first and width only when height is within 2048. Example: a
            // 5000-wide, 1000-high image gets ceil(5000 / 2048) = 3; a 1000-wide, 5000-high one
            // gets 3 from its height.
            if (options.outHeight > 2048) {
                options.inSampleSize = (int) Math.ceil((float) options.outHeight / 2048.0F);
            } else if (options.outWidth > 2048) {
                options.inSampleSize = (int) Math.ceil((float) options.outWidth / 2048.0F);
            }
            Bitmap bitmap = null;
            try {
                FileInputStream fullFis = new FileInputStream(cachedFile);
                try {
                    bitmap = BitmapFactory.decodeStream(fullFis, null, options);
                } finally {
                    FileUtils.closeQuietly(fullFis);
                }
                // Refills the memory tier; the file already exists, so putBitmap does not rewrite
                // it, and a null result from a failed decode is skipped.
                putBitmap(key, bitmap);
            } catch (Exception e) {
				LogUtils.e(e);
            }
        return bitmap;
        } catch (Exception e) {
			LogUtils.e(e);
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Non-static inner Handler built with Handler(), which binds to the constructing thread's
     * Looper, so the getSingleton methods must run on a thread that has one.
     */
    private class DefaultImageLoaderHandler extends Handler {
		int type;
		String url;
		QueueCallback callback;
		OnImageLoaderFinishListener listener;
    	
    	public DefaultImageLoaderHandler(QueueCallback call, int ty){
    		this.callback = call;
    		this.type = ty;
    	}
    	
		public DefaultImageLoaderHandler(int ty, String strUrl, OnImageLoaderFinishListener mListener) {
    		this.type = ty;
    		this.url = strUrl;
    		this.listener = mListener;
		}

		@Override
        public final void handleMessage(Message msg) {
			// Only message code 0 is acted on; the bitmap is read from the message data, and
			// callback and listener are each called when non-null.
			if(msg.what == 0){
				Bitmap bitmap = msg.getData().getParcelable("droidfu:extra_bitmap");

				if (callback != null) {
					callback.onResponse(bitmap);
				}
				if(listener != null){
					listener.onLoadFinish(bitmap, url);
				}
			}
		}
	}
	
    
    /**
     * Looks up the shared IconBitmapCache, not this instance's LRU. A memory or disk hit calls
     * back synchronously and is returned; otherwise null is returned and the callback later runs
     * from the handler. An empty URL requires a non-null callback.
     */
    public Bitmap getSingletonImage(String imgUrl, int type, final QueueCallback callback) {
    	if (StringUtils.isNull(imgUrl)){
    		callback.onResponse(null);
    		return null;
    	}
		String request_url = checkImageUrl(imgUrl);

        // 先尝试从内存中获取
        Bitmap bitmap = IconBitmapCache.getInstance().getBitmap(request_url);
        // 如果内存中存在，则返回效果
        if (bitmap == null) {
			// 从磁盘中获取
			bitmap = IconBitmapCache.getInstance().readValueFromDisk(request_url);
			if (bitmap == null) {
				if (StringUtils.isNull(imgUrl)) {
					callback.onResponse(null);
				} else {
					ImageRun.initialize();
					// The handler carries the callback and type; the last argument given to
					// ImageRun is 1 whatever type is.
					ImageRun.start(request_url, IconBitmapCache.getInstance(), new DefaultImageLoaderHandler(callback, type), 1);
				}
			} else {
				if (callback != null) {
					callback.onResponse(bitmap);
				}
			}
        } else {
			if (callback != null) {
				callback.onResponse(bitmap);
			}
        }
        return bitmap;
	}
    
    /**
     * Same lookup order as getSingletonImage, but reports through an OnImageLoaderFinishListener
     * and passes the original imgUrl, not request_url, as the name; an empty URL needs a non-null
     * listener and reports a null name.
     */
    public Bitmap getSingletonImage02(String imgUrl, int type, OnImageLoaderFinishListener listener) {
    	if (StringUtils.isNull(imgUrl)){
    		listener.onLoadFinish(null, null);
    		return null;
    	}
		String request_url = checkImageUrl(imgUrl);

        // 先尝试从内存中获取
        Bitmap bitmap = IconBitmapCache.getInstance().getBitmap(request_url);
        // 如果内存中存在，则返回效果
        if (bitmap == null) {
			// 从磁盘中获取
			bitmap = IconBitmapCache.getInstance().readValueFromDisk(request_url);
			if (bitmap == null) {
				if (StringUtils.isNull(imgUrl)) {
					listener.onLoadFinish(null, null);
				} else {
					ImageRun.initialize();
					ImageRun.start(request_url, IconBitmapCache.getInstance(), new DefaultImageLoaderHandler(type, imgUrl, listener), 1);
				}
			} else {
				if (listener != null) {
					listener.onLoadFinish(bitmap, imgUrl);
				}
			}
        } else {
			if (listener != null) {
				listener.onLoadFinish(bitmap, imgUrl);
			}
        }
        return bitmap;
	}
    
    //获取和显示分享图片，即无论是否有图片，都回调
	public Bitmap getSingletonShareImage(String imgUrl, int type, final QueueCallback callback) {
		// Unlike getSingletonImage, an empty URL still goes through ImageRun with a null URL, so
		// the callback arrives later from the handler instead of directly.
		if (StringUtils.isNull(imgUrl)){
			ImageRun.initialize();
			ImageRun.start(null, IconBitmapCache.getInstance(), new DefaultImageLoaderHandler(callback, type), 1);
    		return null;
    	}
		String request_url = checkImageUrl(imgUrl);
		
        // 先尝试从内存中获取
        Bitmap bitmap = IconBitmapCache.getInstance().getBitmap(request_url);
        // 如果内存中存在，则返回效果
        if (bitmap == null) {
			// 从磁盘中获取
			bitmap = IconBitmapCache.getInstance().readValueFromDisk(request_url);
			if (bitmap == null) {
				if (StringUtils.isNull(imgUrl)) {
					callback.onResponse(null);
				} else {
					ImageRun.initialize();
					ImageRun.start(request_url, IconBitmapCache.getInstance(), new DefaultImageLoaderHandler(callback, type), 1);
				}
			} else {
				if (callback != null) {
					callback.onResponse(bitmap);
				}
			}
        } else {
			if (callback != null) {
				callback.onResponse(bitmap);
			}
        }
        return bitmap;
	}
    
    /**
     * Returns requestUrl as passed, null included; the result is used as the memory and disk key.
     */
    public static String checkImageUrl(String requestUrl){
		try {
			if(requestUrl == null || "".equals(requestUrl)){
			}else if(requestUrl.contains("http")){
			}else if(requestUrl.contains("/storage")){
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}
    	return requestUrl;
    }
}
