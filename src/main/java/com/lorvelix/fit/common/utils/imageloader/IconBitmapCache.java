/*
 * A second memory LRU with the same byte budget as BitmapCache, sharing BitmapCache's disk
 * directory, MD5 file names and write-through. Reading from disk is refused unless a storage-write
 * permission check passes, and large images are downsampled as in BitmapCache. It also caches
 * bitmaps decoded from app resources under the resource id.
 */
package com.lorvelix.fit.common.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.collection.LruCache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.ImageLoader.ImageCache;

import java.io.File;
import java.io.FileInputStream;

public class IconBitmapCache implements ImageCache
{

	/**
	 * Same value as BitmapCache.DISK_CACHE_SDCARD; the constructor passes BitmapCache's copy.
	 */
	static final int DISK_CACHE_SDCARD = 1;

	private LruCache<String, Bitmap> mCache;

	private static IconBitmapCache singleton;

	/**
	 * Lazily builds the shared instance used by BitmapCache's getSingleton methods; construction
	 * re-runs BitmapCache.enableDiskCache.
	 */
	public static IconBitmapCache getInstance(){
		if(singleton == null ){
			singleton = new IconBitmapCache();
		}
		return singleton;
	}

    IconBitmapCache() {
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};

		BitmapCache.enableDiskCache(BaseApplication.appliContext, BitmapCache.DISK_CACHE_SDCARD);
    }

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		if ( bitmap == null || StringUtils.isNull(url)) {
			return;
		}
		mCache.put(url, bitmap);

		// The disk write goes through BitmapCache, so a file already present for the URL is left
		// as it is.
		if(!BitmapCache.isDisk(url)){
			BitmapCache.cacheToDisk(url, bitmap, 0);
		}
	}

	@Override
	public Bitmap readValueFromDisk(String key) {
		// Returns null unless CompDeviceInfoUtils reports WRITE_EXTERNAL_STORAGE as granted, even
		// when the directory is internal storage.
		if(!CompDeviceInfoUtils.checkPermission(BaseApplication.appliContext, "android.permission.WRITE_EXTERNAL_STORAGE")){
			return null;
		}
        File cachedFile = new File(BitmapCache.diskCacheDirectory + "/" + BitmapCache.getMd5(key));
        if (!cachedFile.exists())
            return null;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cachedFile);		} catch (Exception e) {
			LogUtils.e(e);
			return null;
		}

		try{

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inInputShareable = true;
		options.inPurgeable = true;
		options.inJustDecodeBounds = true;
		// The bounds-only decode consumes fis, which stays open until the outer finally while fis2
		// does the sized decode.
		BitmapFactory.decodeStream(fis, null, options);
	    options.inJustDecodeBounds = false;
	    options.inSampleSize = 1;
        if (options.outHeight > 2048) {
            options.inSampleSize = (int) Math.ceil((float) options.outHeight / 2048.0F);
        } else if (options.outWidth > 2048) {
            options.inSampleSize = (int) Math.ceil((float) options.outWidth / 2048.0F);
        }
	    Bitmap bitmap = null;
		FileInputStream fis2 = null;
		try {
			fis2 = new FileInputStream(cachedFile);
			bitmap = BitmapFactory.decodeStream(fis2, null, options);
			putBitmap(key, bitmap);
		} catch (Exception e) {
			LogUtils.e(e);
		} finally {
			FileUtils.closeQuietly(fis2);
		}
	    return bitmap;
		}catch (Exception e){
			LogUtils.e(e);
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}finally{
			FileUtils.closeQuietly(fis);
		}
		return null;
	}

	Bitmap getBitmapForResId(int resId){
		// Keys are the decimal text of the id, so resId 42 becomes "42"; they share this LRU with
		// URL keys but are never written to disk.
		Bitmap bitmap = mCache.get("" + resId);
		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(BaseApplication.appliContext.getResources(), resId);
			if(bitmap != null){
				mCache.put("" + resId, bitmap);
			}
		}
		return bitmap;
	}
}
