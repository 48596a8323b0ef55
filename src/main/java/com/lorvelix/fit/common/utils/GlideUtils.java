/*
 * Wraps Glide requests in static helpers that load a URL or other model into an ImageView. The
 * default options are centre crop, no animation and a chosen disk cache strategy, with optional
 * placeholders, rounded corners, a circle crop or a custom crop. Most view-loading helpers first
 * pass the model through ImageUtils.checkImgDisplayMonitor, then ask isCanload whether the view's
 * Activity is still alive, and skip the request if it is not. Other helpers preload URLs, find or
 * delete a URL's file in the disk cache, and clear both caches when a stored timestamp is missing
 * or at least 30 minutes old. Two helpers decode a model into a Bitmap delivered through a
 * QueueCallback, falling back to ImageUtils.urlToBitmap when Glide fails.
 */
package com.lorvelix.fit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.glidecache.GlideApp;
import com.lorvelix.fit.common.utils.glidecache.GlideCropTransform;
import com.lorvelix.fit.common.utils.glidecache.GlideRoundTransform;
import com.lorvelix.fit.common.utils.glidecache.OriginalKey;
import com.lorvelix.fit.common.utils.glidecache.SafeKeyGenerator;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GlideUtils {

    private static final String TAG = "GlideUtils";

    /**
     * Does the same default load as the two-argument overload but reports the outcome through
     * loadListener. loadListener is dereferenced in both callbacks, so it must not be null. If
     * isCanload refuses the load, the listener is never called.
     */
    public static void loadImgByDefault(Object mUrl, ImageView mImageView, final OnImageLoadListener loadListener) {
        // The value returned by checkImgDisplayMonitor, not the caller's argument, is what Glide
        // receives.
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loadListener.onLoadResult(false);
                            // Returning false lets Glide go on to its normal handling of the
                            // target, so the view still receives the error drawable or the image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadListener.onLoadResult(true);
                            return false;
                        }
                    })
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    public static void loadImgByDefault(Object mUrl, ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    /**
     * The same resource serves as both placeholder and error image, so the view shows it while
     * loading and keeps it if the load fails.
     */
    public static void loadImgByDefault(Object mUrl, int mDefaultImg, ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(mDefaultImg)
                    .error(mDefaultImg)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl).apply(mOptions)
                    .into(mImageView);
        }
    }

    /**
     * Delegates with CornerType.ALL, so every corner is rounded by the given radius.
     */
    public static void loadImgByRadius(Object mUrl, float radius, ImageView mImageView) {
        loadImgByRadius(mUrl, radius, GlideRoundTransform.CornerType.ALL, mImageView);
    }

    public static void loadImgByRadius(Object mUrl, int mDefaultImg, float radius, ImageView mImageView) {
        loadImgByRadius(mUrl, mDefaultImg, radius, GlideRoundTransform.CornerType.ALL, mImageView);
    }

    public static void loadImgByRadius(Object mUrl, float radius, GlideRoundTransform.CornerType cornerType, ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .transform(new GlideRoundTransform(mImageView.getContext(), radius, cornerType));

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    public static void loadImgByRadius(Object mUrl, int mDefaultImg, float radius, GlideRoundTransform.CornerType cornerType, ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(mDefaultImg)
                    .error(mDefaultImg)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new GlideRoundTransform(mImageView.getContext(), radius, cornerType));

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .thumbnail(loadTransform(mImageView.getContext(), mDefaultImg, cornerType, radius))
                    .into(mImageView);
        }
    }

    public static void loadImgByCircle(Object mUrl, ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .optionalTransform(new CircleCrop());

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    public static void loadImgByCircle(Object mUrl, int mDefaultImg, ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(mDefaultImg)
                    .error(mDefaultImg)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .optionalTransform(new CircleCrop());

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    public static void loadImgByAdjust(Object mUrl, final ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mImageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    public static void loadImgByAdjust(Object mUrl, int mDefaultImg, final ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(mDefaultImg)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            mImageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    /**
     * The actual cropping is done by GlideCropTransform, using the given real width, real height
     * and crop type; the disk strategy matches the other transformed loads.
     */
    public static void loadImgByCrop(Object mUrl, int realWidth, int realHeight, GlideCropTransform.CropType cropType, final ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .transform(new GlideCropTransform(realWidth, realHeight, cropType));

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    public static void loadImgByCrop(Object mUrl, int mDefaultImg, int realWidth, int realHeight, GlideCropTransform.CropType cropType, final ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(mDefaultImg)
                    .error(mDefaultImg)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new GlideCropTransform(realWidth, realHeight, cropType));

            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    /**
     * Builds the thumbnail request used only by the five-argument loadImgByRadius. It is returned
     * unstarted, because the main request starts it alongside itself.
     */
    private static RequestBuilder<Drawable> loadTransform(Context mContext, int mDefaultImg,
                                                          GlideRoundTransform.CornerType cornerType, float radius) {
        RequestOptions transOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(mContext, radius, cornerType));

        return Glide.with(mContext)
                .asDrawable()
                .load(mDefaultImg)
                .apply(transOptions);
    }

    /**
     * The caller's options are applied unchanged; no default crop, cache strategy or placeholder
     * is added here.
     */
    public static void loadImgByOptions(RequestOptions mOptions, Object mUrl, ImageView mImageView) {
        mUrl = ImageUtils.checkImgDisplayMonitor(mUrl);
        if (isCanload(mImageView.getContext())) {
            Glide.with(mImageView.getContext())
                    .asDrawable()
                    .load(mUrl)
                    .apply(mOptions)
                    .into(mImageView);
        }
    }

    public static void downloadImgCache(String mUrl) {
        // The cast requires checkImgDisplayMonitor to return a String for a String input, or a
        // ClassCastException escapes. Preloading with the application context fetches and caches
        // the image without any view or Activity lifecycle.
        mUrl = (String) ImageUtils.checkImgDisplayMonitor(mUrl);
        GlideApp.with(BaseApplication.appliContext)
                .load(mUrl)
                .preload();
    }

    /**
     * This overload skips checkImgDisplayMonitor and preloads the URL exactly as given.
     */
    public static void downloadImgCache(Context mContext, String mUrl) {
        GlideApp.with(mContext)
                .load(mUrl)
                .preload();
    }

    /**
     * The request lifecycle follows the context argument, while isCanload checks the view's own
     * context. The model is not passed through checkImgDisplayMonitor.
     */
    public static void loadCacheImg(Context context, String mImgUrl, ImageView mImageView) {
        if (isCanload(mImageView.getContext())) {
            GlideApp.with(context)
                    .asBitmap()
                    .load(mImgUrl)
                    .centerCrop()
                    .into(mImageView);
        }
    }

    public static void removeImgCache(String imgUrl) {
        File file = getCacheFile(imgUrl);
        // The result of delete is ignored; an empty URL or a missing entry makes this a no-op.
        if (file != null && file.exists()) file.delete();
    }

    /**
     * Looks up the disk-cache entry for a URL. It builds an OriginalKey from the URL and Glide's
     * empty signature, turns it into a string with SafeKeyGenerator, then reads that key from the
     * DiskLruCache in the cache directory. It returns null for an empty URL, a missing entry or an
     * IOException.
     */
    public static File getCacheFile(String imgUrl) {
        if (StringUtils.isNull(imgUrl)) return null;

        OriginalKey originalKey = new OriginalKey(imgUrl, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeKey = safeKeyGenerator.getSafeKey(originalKey);
        try {
            // Opens the cache with app version 1, one value per entry and a 250 MiB limit (250 ×
            // 1024 × 1024 = 262,144,000 bytes).
            DiskLruCache diskLruCache = DiskLruCache.open(new File(BaseApplication.appliContext.getCacheDir(), "image_manager_disk_cache"), 1, 1, 250L * 1024 * 1024);
            try {
                DiskLruCache.Value value = diskLruCache.get(safeKey);
                // Index 0 is the only value slot, since the cache was opened with one value per
                // entry.
                return value != null ? value.getFile(0) : null;
            } finally {
                // Closing in finally releases the journal handle even when get throws.
                diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void clearImageDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so on the main looper the
            // call moves to a new thread. An exception thrown inside that thread is not caught by
            // this try.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearImageMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // silently does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) { //判断是否在主线程中
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both image caches when no timestamp is stored, or when the stored one is at least
     * 1800 seconds away from now. Example: stored 10:00:00 and now 10:29:59 gives 1799, so nothing
     * happens; at 10:30:00 the difference is 1800 and the tag is rewritten, then both caches are
     * cleared. A parse failure is caught, so nothing is cleared and the tag stays as it was.
     */
    public static void checkImgMemoryCacheIsExpire() {
        try {
            String expireTag = SharePreferenceUtils.getClearImgMemoryCacheTag(BaseApplication.appliContext);
            if (!StringUtils.isNull(expireTag)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date expireDate = sdf.parse(expireTag);
                // Integer division truncates to whole seconds before abs, so a stored time in the
                // future counts the same as one in the past.
                long diff = Math.abs((new Date().getTime() - expireDate.getTime()) / 1000);
                if (diff >= 30 * 60) {
                    // The new tag is written with DateUtils.getStrCurrentTime, so that string must
                    // parse with the pattern above on the next call.
                    SharePreferenceUtils.putClearImgMemoryCacheTag(BaseApplication.appliContext, DateUtils.getStrCurrentTime());
                    clearImageMemoryCache(BaseApplication.appliContext);
                    clearImageDiskCache(BaseApplication.appliContext);
                }
            } else {
                SharePreferenceUtils.putClearImgMemoryCacheTag(BaseApplication.appliContext, DateUtils.getStrCurrentTime());
                clearImageMemoryCache(BaseApplication.appliContext);
                clearImageDiskCache(BaseApplication.appliContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide.with throws for a destroyed Activity, so every view load checks here first. It returns
     * false when no Activity can be resolved from the context or when that Activity is destroyed.
     */
    private static boolean isCanload(Context context) {
        Activity activity = CompDeviceInfoUtils.getActivity(context);
        if (activity == null) return false;
        if (activity.isDestroyed()) {
            LogUtils.e(TAG, "isCanload：" + activity.getLocalClassName() + "--destroy");
        }
        return !activity.isDestroyed();
    }

    /**
     * Receives true when the image is ready and false when loading fails.
     */
    public interface OnImageLoadListener {
        void onLoadResult(boolean isSuccess);
    }

    public static void loadUrlToBitmap(Context context, Object url, final QueueCallback queueCallback) {
        // Index 0 of this trace is this method itself, so stackTrace[1] is the caller. It is
        // captured now, because the failure log runs later on another thread.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        Object source = ImageUtils.checkImgDisplayMonitor(url);

        // Both early exits report null to the callback synchronously, before any request starts.
        if (!isCanload(context)) {
            if (queueCallback != null) queueCallback.onResponse(null);
            return;
        }

        if (source == null) {
            if (queueCallback != null) queueCallback.onResponse(null);
            return;
        }
        GlideApp.with(context)
                .asBitmap()
                .load(source)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // On a Glide failure, the model's string form is retried through
                        // ImageUtils.urlToBitmap. Its response is moved to the UI thread before
                        // being passed to queueCallback and logged with the user id, error
                        // message, caller and URL.
                        ImageUtils.urlToBitmap(String.valueOf(model), new QueueCallback() {
                            @Override
                            public void onResponse(Object response) {
                                ThreadUtils.runOnUIThread(() -> {
                                    if (queueCallback != null) queueCallback.onResponse(response);

                                    StringBuilder desStr = new StringBuilder();
                                    desStr.append("loadUrlToBitmap:用户Id:").append(BaseApplication.userModel != null ? BaseApplication.userModel.userId : "");
                                    if (e != null) {
                                        desStr.append("异常信息：").append(e.getMessage());
                                    }
                                    desStr.append("来源：").append(stackTrace[1].getClassName()).append("--").append(stackTrace[1].getLineNumber()).append("行，");
                                    String url = String.valueOf(source);
                                    LogUtils.e("loadUrlToBitmap:", desStr.append("加载链接：").append(StringUtils.isNull(url) ? "链接为空" : url).toString());
                                });
                            }

                            // If the fallback reports an error, nothing is forwarded to
                            // queueCallback.
                            @Override
                            public void onErrorResponse() {
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // On success the Bitmap reaches the caller here, in the listener, rather
                        // than through the target below.
                        if (queueCallback != null) queueCallback.onResponse(resource);
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>() {

            // The empty target exists only so that into can start the request; results are
            // delivered by the listener.
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

            }
        });
    }

    /**
     * Behaves like loadUrlToBitmap, including the null early exits and the UI-thread fallback, but
     * records no caller and logs nothing on failure.
     */
    public static void loadUrlToBitmap02(Context context, Object url, final QueueCallback queueCallback) {
        Object source = ImageUtils.checkImgDisplayMonitor(url);

        if (!isCanload(context)) {
            if (queueCallback != null) queueCallback.onResponse(null);
            return;
        }

        if (source == null) {
            if (queueCallback != null) queueCallback.onResponse(null);
            return;
        }
        GlideApp.with(context)
                .asBitmap()
                .load(source)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        ImageUtils.urlToBitmap(String.valueOf(model), new QueueCallback() {
                            @Override
                            public void onResponse(Object response) {
                                ThreadUtils.runOnUIThread(() -> {
                                    if (queueCallback != null) queueCallback.onResponse(response);
                                });
                            }

                            @Override
                            public void onErrorResponse() {
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (queueCallback != null) queueCallback.onResponse(resource);
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

            }
        });
    }
}
