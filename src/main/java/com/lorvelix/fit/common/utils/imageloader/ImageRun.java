/*
 * Fetches a bitmap for a URL on a pooled background thread and reports it to a Handler as a
 * Message whose Bundle carries the URL under IMAGE_URL_EXTRA and the bitmap under BITMAP_EXTRA.
 * Each start call wraps its arguments in a new worker and submits it to the shared executor, so
 * initialize must run first. Type 1 downloads, downsamples and caches the image, while any other
 * type only reads mCache's disk copy.
 */
package com.lorvelix.fit.common.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorvelix.fit.common.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageRun implements Runnable {
	/**
	 * Shared by all workers and null until initialize runs, so calling start before then throws a
	 * NullPointerException.
	 */
	private static ThreadPoolExecutor executor;

	public final static String IMAGE_URL_EXTRA = "droidfu:extra_image_url";
	public final static String BITMAP_EXTRA = "droidfu:extra_bitmap";

	private Handler handler;
	private BitmapCache.OnImageLoaderFinishListener listener;

	private String imageUrl;
	private int type;
	private ImageLoader.ImageCache mCache;

	public static void initialize() {
		executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
	}

	private ImageRun(String imageUrl, ImageLoader.ImageCache mCache, Handler handler,
			int type) {
		this.imageUrl = imageUrl;
		this.handler = handler;
		this.mCache = mCache;
		this.type = type;
	}

	private ImageRun(String imageUrl, ImageLoader.ImageCache mCache, Handler handler) {
		this.imageUrl = imageUrl;
		this.handler = handler;
		this.mCache = mCache;
		this.type = 0;
	}

	/**
	 *
	 * @param imageUrl
	 *            imageURL
	 * @param mCache
	 *            mCache
	 * @param handler
	 *            handler
	 * @param type
	 *            类型 1:动作头像
	 *            0:TaskQueue.getInstance().loadImageView，BitmapCache
	 */
	public static void start(final String imageUrl, ImageLoader.ImageCache mCache,
			final Handler handler, int type) {
		ImageRun imageViewWorker = new ImageRun(imageUrl, mCache, handler,
				type);
		executor.submit(imageViewWorker);
	}

	public static void start(final String imageUrl, ImageLoader.ImageCache mCache,
			final Handler handler) {
		ImageRun imageViewWorker = new ImageRun(imageUrl, mCache, handler);
		executor.submit(imageViewWorker);
	}

	public void run() {
		try {
			Thread.sleep(100);
		} catch (Exception e) {
			LogUtils.e(e);
		}
		try {
			// Type 1 always reports what 0, even when the download returns null; other types
			// report what 0 on a disk hit and what 1 on a miss, with a null bitmap.
			if (type == 1) {
				//动作头像
				Bitmap bitmap = getRequestImg(imageUrl);
				notifyImageLoaded(imageUrl, bitmap, 0);
			}else {
				Bitmap bitmap = mCache.readValueFromDisk(imageUrl);
				if(bitmap != null){
					notifyImageLoaded(imageUrl, bitmap, 0);
				}else{
					notifyImageLoaded(imageUrl, bitmap, 1);
				}

			}
		} catch (Exception e) {
			// On an exception no message is sent, so the Handler never hears about this URL.
			LogUtils.e(e);
			System.gc();
		}
	}

	/**
	 * handler must be non-null, or sendMessage throws.
	 */
	public void notifyImageLoaded(String url, Bitmap bitmap, int what) {
		Message message = new Message();
		message.what = what;
		Bundle data = new Bundle();
		data.putString(IMAGE_URL_EXTRA, url);
		data.putParcelable(BITMAP_EXTRA, bitmap);
		message.setData(data);
		handler.sendMessage(message);
	}

	/**
	 * Returns null on any exception or OutOfMemoryError; a decoded bitmap is stored in mCache
	 * under the checked URL, not the URL passed in.
	 */
	private Bitmap getRequestImg(String strUrl) {
		strUrl = BitmapCache.checkImageUrl(strUrl);
		Bitmap bitmap = null;
		HttpURLConnection urlConnection = null;
		InputStream is = null;
		try {
			URL url = new URL(strUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(30 * 1000);
			urlConnection.setReadTimeout(30 * 1000);
			urlConnection.setDoInput(true);
			is = urlConnection.getInputStream();
			if (is != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The whole body is buffered in memory, 100 bytes per read, because it is decoded
				// twice from the same array.
				int len = 100;
				byte[] buf = new byte[len];
				while ((len = is.read(buf, 0, buf.length)) > 0) {
					baos.write(buf, 0, len);
				}
				buf = baos.toByteArray();
				baos.close();
				BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
				btmapOptions.inInputShareable = true;
				btmapOptions.inPurgeable = true;
				btmapOptions.inJustDecodeBounds = true; // 不用编码就可以获取图片基本数据
				BitmapFactory.decodeByteArray(buf, 0, buf.length, btmapOptions);
				btmapOptions.inJustDecodeBounds = false; // 用这个开关来控制是否生成bitmap
				btmapOptions.inSampleSize = 1;
				// The later checks override this value. For example, a 3000x3000 image gets 2 here
				// and keeps 2 because ceil(3000/2048) = 2, while a 1000-wide, 5000-tall image
				// skips this block and gets ceil(5000/2048) = 3.
				if (btmapOptions.outHeight > 1280) {
					if (btmapOptions.outWidth > 1280) {
						btmapOptions.inSampleSize = 2;
					}
				}
				// 设置缩放比例
				if (btmapOptions.outHeight > 2048) { // 根据高度进行压缩
					btmapOptions.inSampleSize = (int) Math
							.ceil(btmapOptions.outHeight / (float) 2048);
				} else if (btmapOptions.outWidth > 2048) { // 根据宽度进行压缩
					// Width is checked only when height is at most 2048, so a 3000-wide, 2000-tall
					// image gets ceil(3000/2048) = 2.
					btmapOptions.inSampleSize = (int) Math
							.ceil(btmapOptions.outWidth / (float) 2048);
				}
				bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length,
						btmapOptions);
				if (bitmap != null) {
					mCache.putBitmap(strUrl, bitmap);
				}
			}
		} catch (Exception e) {
			bitmap = null;
			LogUtils.e(e);
			System.gc();
		} catch (OutOfMemoryError e) {
			bitmap = null;
			System.gc();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
					LogUtils.e(e);
				}
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return bitmap;
	}
}
