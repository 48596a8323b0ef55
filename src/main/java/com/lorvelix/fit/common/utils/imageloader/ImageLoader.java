/*
 * Serves bitmaps to image views from an ImageCache first, then through ImageRun, and finally over
 * the network with Volley, driven from the main thread. get answers memory hits at once; on a miss
 * it reports a container with no bitmap, joins an in-flight request for the same URL if one
 * exists, or starts ImageRun with a handler. The handler either takes a bitmap from the message or
 * queues a CustomImageRequest, tracked in mInFlightRequests so duplicate URLs share one request.
 * Finished requests move into mBatchedResponses and are delivered together by a runnable posted
 * after mBatchResponseDelayMs.
 */
package com.lorvelix.fit.common.utils.imageloader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 用于加载和缓存远程图片。它的目的是一位数回复的实际工作从 {@link RequestQueue}
 *这个过程请求多个相同的图像是减少的。结果将被缓存使回复是快速的
 */
public class ImageLoader {
    
    private final RequestQueue mRequestQueue;

    /** Amount of time to wait after first response arrives before delivering all responses. */
    //在抛出所有响应之后等待第一次响应到达的时间
    private int mBatchResponseDelayMs = 100;
    
    //这个缓存们用在附近的缓存
    private final ImageCache mCache;
    
    //处理同步
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    
    
    /**
     * Non-null means a flush is already scheduled, so further responses just join
     * mBatchedResponses.
     */
    private Runnable mRunnable;

    //存储运行请求仍在飞行。这允许我们 handle-fold重叠请求请求相同的 URL 中
    private final HashMap<String, BatchedImageRequest> mInFlightRequests = new HashMap<String,BatchedImageRequest>();

    // 获取回复后存储有挂起的批处理请求的集合.
    private final HashMap<String, BatchedImageRequest> mBatchedResponses = new HashMap<String, BatchedImageRequest>();
    
    //处理图片回调时使用的锁，同一时间只处理一条消息
	private static final Object sDecodeLock = new Object();
	
	/**
	 * Passed unchanged as the last argument of ImageRun.start; 0 unless set by the three-argument
	 * constructor.
	 */
	private int type = 0;

    /**
     *构造函数
     */
    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
        type = 0;
    }
    
    public ImageLoader(RequestQueue queue, ImageCache imageCache, int type) {
        mRequestQueue = queue;
        mCache = imageCache;
        this.type = type;
    }

    
    /**
     * A resource id of 0 means leave the view as it is: no error image on failure, no default
     * image when the container has no bitmap. The immediate call from get on a miss carries a null
     * bitmap and so shows the default.
     */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId) {
        return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}

			@Override
			public void onBegin() {
				
			}
        };
    }
    
    public ImageContainer get(UImageView imgView, String requestUrl, final ImageListener listener) {
        // Passes 0 for both sizes; the five-argument get does not use them.
        return get(imgView, requestUrl, listener, 0, 0);
    }

    //从缓存 / 网络获得图片的主要接口。
    //使用 requestUrl 作为缓存的键
    public ImageContainer get(final UImageView imgView, final String requestUrl, final ImageListener imageListener, int maxWidth, int maxHeight) {
        // imageListener must be non-null; it is called synchronously once, with the bitmap on a
        // hit or with null on a miss.
        ImageContainer imageContainer = null;
		try {
			/* 始终在主线程中 */
			throwIfNotOnMainThread();

			// 先尝试从内存中获取
			Bitmap cachedBitmap = mCache.getBitmap(requestUrl);
			
			// A hit container has a null cache key and listener, so cancelRequest on it does
			// nothing.
			if (cachedBitmap != null) {
				//如果存在处理回复
				imageContainer = new ImageContainer(cachedBitmap, requestUrl, null, null);
				imageListener.onResponse(imageContainer, true);
				return imageContainer;
			}
			
			/*图像库没有图片，排队的请求*/
			imageContainer = new ImageContainer(null, requestUrl, requestUrl, imageListener);
			
			/*第一次更新，并要求获得的图像 */
			imageListener.onResponse(imageContainer, true);

			/*需要创建一个新的请求吗? */
			BatchedImageRequest request = mInFlightRequests.get(requestUrl);
			// Joining an existing request only adds this container; no ImageRun or network work is
			// started.
			if (request != null) {
				request.addContainer(imageContainer);
				return imageContainer;
			}
			
			ImageRun.initialize();
			// mInFlightRequests gets an entry only later, when the handler starts a network
			// request, so two gets before then each start ImageRun.
			ImageRun.start(requestUrl, mCache, new DefaultImageLoaderHandler(imageContainer, imageListener, imgView), type);

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is printed and a GC requested; the result may then be null or a
			// container whose load never started.
			System.gc();
		}
        return imageContainer;
    }

    /**
     * Created inside get on the main thread, so Handler() binds to the main Looper and messages
     * run on it.
     */
    private class DefaultImageLoaderHandler extends Handler {

		ImageListener imageListener;
		ImageContainer container;
		UImageView mainImageView;

		public DefaultImageLoaderHandler(ImageContainer imageContainer, ImageListener listener, UImageView imgView) {
			this.container = imageContainer;
			this.imageListener = listener;
			this.mainImageView = imgView;
		}

		@Override
        public final void handleMessage(Message msg) {
			try {
				// sDecodeLock is static, so message handling is serialised across all ImageLoader
				// instances.
				synchronized (sDecodeLock) {
					Bundle bundle = msg.getData();
					final String url = bundle.getString("droidfu:extra_image_url");
					// The view's tag must be set and equal the message URL; a view rebound to
					// another URL fails the check and the stale result is dropped.
					if (!mainImageView.getTag().equals(url)) {
						return;
					}

					// Code 0 carries a bitmap; any other code asks for a network fetch, which is
					// skipped entirely when SharePreferenceUtils.getKEY_2G() is true.
					if (msg.what == 0) {
						container.mBitmap = bundle.getParcelable("droidfu:extra_bitmap");
						container.mListener.onResponse(container, false);
					} else if (!SharePreferenceUtils.getKEY_2G()) {
						imageListener.onBegin();
						BatchedImageRequest inFlight = mInFlightRequests.get(url);
						if (inFlight != null) {
							inFlight.addContainer(container);
							return;
						}
						try {
							// Requests RGB_565 with 0 for both maximum sizes; success and error
							// both route back through the URL key.
							CustomImageRequest request = new CustomImageRequest(url, new Response.Listener<Bitmap>() {
								@Override
								public void onResponse(Bitmap response) {
									onGetImageSuccess(url, response);
								}
							}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									onGetImageError(url, error);
								}
							});
							mRequestQueue.add(request);
							// Registered so later gets or messages for this URL attach their
							// containers instead of fetching again.
							mInFlightRequests.put(url, new BatchedImageRequest(request, container));
						} catch (Exception e) {
							LogUtils.e(e);
						}
					}
				}
			} catch (Exception e) {
				LogUtils.e(e);
			}
		}
	}
	
    /**
     * 图片缓存：内存中取、存，以及从磁盘读取
     */
    public interface ImageCache {
        public Bitmap getBitmap(String url);

        public void putBitmap(String url, Bitmap bitmap);

        /**
         * 磁盘中没有时返回null
         */
        public Bitmap readValueFromDisk(String key);
    }

    //从磁盘和网络获取到一个图像集合的"request" *调用方差LE(对象)*依赖于是否分页缓存存在。
    public interface ImageListener extends Response.ErrorListener {
        /**
         * Listens on a bitmap response.
         * @param response The resulting bitmap.
         * @param isImmediate True if this was returned synchronously from a cache.
         */
        public void onResponse(ImageContainer response, boolean isImmediate);
        
        public void onBegin();
    }

    /**
     * 一次图片请求的容器。
     * 可通过 {@link #cancelRequest()} 取消仍在挂起的请求。
     */
    public class ImageContainer {

        /** The most relevant bitmap for the container. */
    	private Bitmap mBitmap;

        /** The cache key that was associated with the request */
    	private final String mCacheKey;

        /** The request URL that was requested. */
        private final String mRequestUrl;

        /** The listener to notify when the bitmap is ready. */
        private final ImageListener mListener;

        /**
         * cacheKey is the request URL for queued containers and null for memory hits;
         * cancelRequest uses it as the key into both maps.
         */
        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
            mCacheKey = cacheKey;
            mListener = listener;
        }

        /**
         * 状态已取消这位ImageContainer。如果以前没有排队，那么 mListener将为空。
         */
        public void cancelRequest() {
            if (mListener == null) {
                return;
            }

            BatchedImageRequest request = mInFlightRequests.get(mCacheKey);
            if (request != null) {
            	//如果这是在飞容器，摘掉了容器，如果没有其他容器使用它，取消这个请求
                boolean canceled = request.removeContainerAndCancelIfNecessary(this);
                if (canceled) {
                    mInFlightRequests.remove(mCacheKey);
                }
            } else {
            	//这个容器可能在批处理容器，它所有触及，本地数则不需要
                request = mBatchedResponses.get(mCacheKey);
                if (request != null) {
                    request.removeContainerAndCancelIfNecessary(this);
                    // An emptied batch entry is removed so the flush runnable does not visit it.
                    if (request.mContainers.size() == 0) {
                        mBatchedResponses.remove(mCacheKey);
                    }
                }
            }
        }

        /**
         * Returns the bitmap associated with the request URL if it has been loaded, null otherwise.
         */
        public Bitmap getBitmap() {
            return mBitmap;
        }

        /**
         * 返回请求URL 的相关被请求的。
         */
        public String getRequestUrl() {
            return mRequestUrl;
        }
    }

    /**
     * 跟踪一个请求以及关心其结果的所有 ImageContainer。
     */
    private class BatchedImageRequest {
        /** The request being tracked */
    	private final Request<?> mRequest;

        /** The result of the request being tracked by this item */
    	private Bitmap mResponseBitmap;

        /** The error of the request being tracked by this item, or null on success */
    	private VolleyError mError;

        /** List of all of the active ImageContainers that are interested in the request */
    	private final LinkedList<ImageContainer> mContainers = new LinkedList<ImageContainer>();
        
        /**
         * Constructs a new BatchedImageRequest object
         * @param request The request being tracked
         * @param container The ImageContainer of the person who initiated the request.
         */
        public BatchedImageRequest(Request<?> request, ImageContainer container) {
            mRequest = request;
            mContainers.add(container);
        }

        /**
         * Adds another ImageContainer to the list of those interested in the results of the
         * request.
         */
        public void addContainer(ImageContainer container) {
            mContainers.add(container);
        }

        /**
         *检测并取消在飞容器的容器  *如果请求已被取消，某些返回 true
         */
        public boolean removeContainerAndCancelIfNecessary(ImageContainer container) {
            // Returns true exactly when the list ends up empty, after calling cancel on the
            // request.
            mContainers.remove(container);
            if (mContainers.size() == 0) {
                mRequest.cancel();
                return true;
            }
            return false;
        }
    }

    /**
     * 处理完成的成功请求。记录在缓存中的结果
     */
    private void onGetImageSuccess(String cacheKey, Bitmap response) {
        
        // Cached before delivery, so a get for the same URL that runs before the batch flush gets
        // a memory hit.
        mCache.putBitmap(cacheKey, response);

        // Removing the entry means later gets for this URL no longer join this request; with no
        // entry the result is cached but no container is told.
        BatchedImageRequest request = mInFlightRequests.remove(cacheKey);
        if (request != null) {
            request.mResponseBitmap = response;
            batchResponse(cacheKey, request, null);
        }
    }

    /**
     * 处理完成的错误请求
     */
    private void onGetImageError(String cacheKey, VolleyError error) {
        
        //处理缓存的或队列请求
        BatchedImageRequest request = mInFlightRequests.remove(cacheKey);
        if (request != null) {
            batchResponse(cacheKey, request, error);
        }
    }

    /**
     * 在下一个批处理提交之前在队列容器 *开始新阶段计时器，如果需要的话
     */
    private void batchResponse(String cacheKey, BatchedImageRequest request, final VolleyError error) {
        // A null error marks success; the flush then copies mResponseBitmap into every container
        // of this request.
        request.mError = error;
        mBatchedResponses.put(cacheKey, request);
        // 如果这是唯一的请求，启动可执行对象提交所有杰出的回复
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    for (BatchedImageRequest bir : mBatchedResponses.values()) {
                        for (ImageContainer container : bir.mContainers) {
                            
                        	//它可能已经被取消了，在这种情况下listener 空
                            if (container.mListener == null) {
                                continue;
                            }
                            if (bir.mError == null) {
                                container.mBitmap = bir.mResponseBitmap;
                                container.mListener.onResponse(container, false);
                            } else {
                                container.mListener.onErrorResponse(bir.mError);
                            }
                        }
                    }
                    // Clearing and nulling mRunnable at the end lets the next response schedule a
                    // fresh flush.
                    mBatchedResponses.clear();
                    mRunnable = null;
                }
            };
            // Example: responses at 0 ms and 40 ms both land in mBatchedResponses and are
            // delivered together at 100 ms; a response at 120 ms starts a new batch.
            mHandler.postDelayed(mRunnable, mBatchResponseDelayMs);
        }
    }

    /* 检查当前线程是否是应用程序的主工作线程。必须从所有公共方法调用此线程的图像载入程序。 */ 
    private void throwIfNotOnMainThread() {
        // Comparing Loopers keeps the unsynchronised maps touched from get only on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

}
