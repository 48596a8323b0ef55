/*
 * Collects bitmap helpers: decoding resources and local files with optional down-sampling,
 * cropping, rounding, scaling and rotating, saving to JPEG or PNG files, and downloading over
 * HttpURLConnection. Network loads run downloadBitmap through ThreadUtils.runOnIOThread;
 * getImageViewBitmap posts the result back to the UI thread, and setImageViewBitmap and
 * loadSimpleDraweeView build on it. Gallery picks are turned into a readable path by
 * callBackChoiceImgPath, decoded within a 1280-pixel bound by compressImage, and turned upright by
 * handleCameraPhoto. Saving goes through bitmapToImg, which saveImgToAlbum and saveToFile wrap
 * with a length check and an optional media-scanner broadcast.
 */
package com.lorvelix.fit.common.utils;

import com.facebook.common.internal.Supplier;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片处理工具：读取、缩放、裁剪、圆角、旋转、保存和下载
 */
public class ImageUtils {

    /**
     * 相册或拍照图片解码后最长边不超过这个值
     */
    private static final int MAX_PHOTO_SIDE = 1280;

    /**
     * 图片地址进入Glide前的统一处理：文字地址去掉首尾空格，其他类型（资源id、File、Uri等）原样返回
     */
    public static Object checkImgDisplayMonitor(Object url) {
        if (url instanceof String) {
            return ((String) url).trim();
        }
        return url;
    }

    /**
     * 读取资源图片
     */
    public static Bitmap readBitMapBase(Context context, int resId) {
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // decodeStream returns null when the resource is not a decodable image; the finally
            // closes the stream on both paths.
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * 从中间裁出正方形，边长为宽高中较小的一个
     */
    public static Bitmap getSqueBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A square bitmap comes back as the same instance, not a copy, so recycling the result
        // also recycles the input.
        if (width == height) {
            return bitmap;
        }
        int side = Math.min(width, height);
        // The offsets centre the crop: a 400×300 bitmap gives side 300 and starts at x=50, y=0.
        return Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
    }

    /**
     * 四角为圆角的图片，roundPx为圆角半径（像素）。失败时返回null
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        try {
            // ARGB_8888 is used so that the area outside the rounded rectangle can stay
            // transparent.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent before the mask is drawn.
            canvas.drawARGB(0, 0, 0, 0);
            // The rounded rectangle is drawn first as a mask in the paint's default opaque colour.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps source pixels only where the mask was drawn, so the bitmap shows inside
            // the rounded shape and the corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Exception | OutOfMemoryError e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap createBitmapBySize(Bitmap bitmap, int width, int height) {
        // The true flag turns on bilinear filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 保存图片到dirPath/fileName，目录不存在时创建。type为"1"时存为JPEG，其他存为PNG。
     * 返回保存的文件，保存失败时文件可能不存在
     */
    public static File bitmapToImg(Bitmap bitmap, String dirPath, String fileName, String type) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 matters only for JPEG; PNG is lossless and ignores it.
            if ("1".equals(type)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
        }
        // An IOException is only logged, and the File is returned in every case, so saveImgToAlbum
        // and saveToFile judge success by its length.
        return file;
    }

    /**
     * 读取本地图片，sampleSize为缩小的倍数（1原图，2宽高各一半）。文件不存在或无法解码时返回null
     */
    public static Bitmap getImageBitmap(String filePath, int sampleSize) {
        if (StringUtils.isNull(filePath) || !new File(filePath).exists()) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Values below 1 are raised to 1; BitmapFactory rounds other values down to a power of
            // two, so 3 acts like 2.
            options.inSampleSize = Math.max(1, sampleSize);
            return BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 在后台线程下载图片，下载结果（失败时为null）在该后台线程回调onResponse
     */
    public static void urlToBitmap(final String url, final QueueCallback callback) {
        // The callback runs on the IO thread, so it must not touch views; failure arrives as
        // onResponse(null), and onErrorResponse is not called here.
        ThreadUtils.runOnIOThread(() -> callback.onResponse(downloadBitmap(url)));
    }

    /**
     * 在后台线程下载图片，结果（失败时为null）在主线程回调onResponse
     */
    public static void getImageViewBitmap(final String url, final QueueCallback callback) {
        // The download runs off the main thread, then the result moves to the UI thread so callers
        // can set it on views directly.
        ThreadUtils.runOnIOThread(() -> {
            final Bitmap bitmap = downloadBitmap(url);
            ThreadUtils.runOnUIThread(() -> callback.onResponse(bitmap));
        });
    }

    /**
     * 显示网络图片: the progress dialog shows until the picture at url is in imageView (or failed).
     */
    public static void setImageViewBitmap(Context context, final android.widget.ImageView imageView, String url, final com.lorvelix.fit.common.interfaces.dialog.DialogInterface dialog) {
        // The dialog opens before the load starts and is closed from onResponse, which
        // getImageViewBitmap calls on the main thread for success and failure alike.
        dialog.createProgressDialog(context, "请稍后...");
        getImageViewBitmap(url, new QueueCallback() {
            @Override
            public void onResponse(Object bitmap) {
                dialog.closeDialog();
                if (bitmap != null) imageView.setImageBitmap((Bitmap) bitmap);
            }

            @Override
            public void onErrorResponse() {
                // getImageViewBitmap reports only through onResponse, so that path does not reach
                // this method.
                dialog.closeDialog();
            }
        });
    }

    private static Bitmap downloadBitmap(String strUrl) {
        if (StringUtils.isNull(strUrl)) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            connection = (HttpURLConnection) new URL(strUrl).openConnection();
            // The 30-second limits on connecting and on reading keep a stalled server from holding
            // the IO thread indefinitely.
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setDoInput(true);
            is = connection.getInputStream();
            // decodeStream returns null for a body that is not a decodable image.
            return BitmapFactory.decodeStream(is);
        } catch (Exception | OutOfMemoryError e) {
            LogUtils.e(e);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
            if (connection != null) {
                // disconnect after the stream is closed releases the connection on both the
                // success and failure paths.
                connection.disconnect();
            }
        }
    }

    /**
     * 启动页广告视频的本地路径：ALBUM_FILE_BASE_PATH/adVideo/链接最后一段，与广告视频下载的保存位置相同
     */
    public static String getAdVideoName(String url) {
        String[] urlArray = url.split("/");
        return VersionUpdateCheck.ALBUM_FILE_BASE_PATH + "adVideo/" + urlArray[urlArray.length - 1];
    }

    /**
     * 相册返回的Uri对应的本地路径。file类型直接取路径；content类型先查媒体库，
     * 查不到路径时把内容复制到缓存目录再返回复制的文件
     */
    public static String callBackChoiceImgPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // The DATA column holds a filesystem path; a provider that gives no such column, or a
            // path that does not exist, falls through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                // The existence check sends a stale or unreachable path on to the copy instead of
                // returning it.
                if (!StringUtils.isNull(path) && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy always gets a .jpg name in the choiceImg cache folder, whatever the real
        // format; the millisecond time keeps names apart.
        File copyFile = new File(FileUtils.getDiskCacheDir("choiceImg"), System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(copyFile);
            byte[] buffer = new byte[8192];
            int count;
            // If openInputStream returned null, read throws NullPointerException here, and the
            // Exception catch deletes the copy and returns null.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            LogUtils.e(e);
            // A failed copy is deleted so that a truncated file is never returned.
            copyFile.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        return copyFile.getAbsolutePath();
    }

    /**
     * 按比例解码本地图片，最长边不超过MAX_PHOTO_SIDE。无法解码时返回null
     */
    public static Bitmap compressImage(String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the header into outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // Zero or negative sizes mean the file is missing or not a decodable image.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            // Doubling keeps the value a power of two, which inSampleSize honours; 4000×3000 gives
            // 4000/2=2000 and then 4000/4=1000 ≤ 1280, so sampleSize 4 and about 1000×750.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PHOTO_SIDE) {
                sampleSize *= 2;
            }
            // inJustDecodeBounds must be reset, or the second decode would again return no pixels.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 按照片EXIF中的方向把图片转正，没有方向信息时原样返回
     */
    public static Bitmap handleCameraPhoto(Bitmap bitmap, String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing tag defaults to NORMAL, which leaves degree 0 and the bitmap untouched.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are matched; mirrored orientations keep degree 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            // An unreadable file only logs the error and keeps degree 0.
            LogUtils.e(e);
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A turn of 90 or 270 swaps width and height in the new bitmap; the input is not recycled
        // here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存图片到相册（应用的图片目录），并通知媒体库。listener收到保存的路径，失败时为""
     */
    public static void saveImgToAlbum(OnSaveImgListener listener, Bitmap bitmap, Context context) {
        // getExternalFilesDir(DIRECTORY_PICTURES) is app-specific storage and is null when
        // external storage is unavailable; the empty path is reported then.
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        File file = dir == null ? null : bitmapToImg(bitmap, dir.getAbsolutePath(), DateUtils.getCurDateTime() + ".jpg", "1");
        // A zero length means nothing was written; both failure cases go to saveSuccess with ""
        // because the listener has no separate failure callback.
        if (file == null || file.length() == 0) {
            listener.saveSuccess("");
            return;
        }
        // The scan broadcast asks the media scanner to index the new file.
        context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        listener.saveSuccess(file.getAbsolutePath());
    }

    public interface OnSaveImgListener {
        void saveSuccess(String fileUrl);
    }

    /**
     * SimpleDraweeView 显示网络图片：ratio 为宽高比（-1 不限）；图片在后台下载，主线程显示。
     */
    public static void loadSimpleDraweeView(final SimpleDraweeView view, float ratio, String url) {
        // The aspect ratio is applied before the url check, so an empty url still sizes the view.
        if (ratio > 0) view.setAspectRatio(ratio);
        if (StringUtils.isNull(url)) return;
        getImageViewBitmap(url, new QueueCallback() {
            @Override
            public void onResponse(Object bitmap) {
                // This runs on the main thread; a failed download leaves the view's current image
                // in place.
                if (bitmap != null) view.setImageBitmap((Bitmap) bitmap);
            }

            @Override
            public void onErrorResponse() {
            }
        });
    }

    /**
     * Lets SimpleDraweeView inflate. Fresco's image pipeline needs the support library, which this
     * androidx build can't link, so its views get no pipeline controller: they show what
     * loadSimpleDraweeView or setImageBitmap give them.
     */
    public static void initSimpleDraweeView() {
        SimpleDraweeView.initialize(new Supplier<SimpleDraweeControllerBuilder>() {
            @Override
            public SimpleDraweeControllerBuilder get() {
                return new SimpleDraweeControllerBuilder() {
                    @Override
                    public SimpleDraweeControllerBuilder setCallerContext(Object callerContext) {
                        return this;
                    }

                    @Override
                    public SimpleDraweeControllerBuilder setUri(Uri uri) {
                        return this;
                    }

                    @Override
                    public SimpleDraweeControllerBuilder setUri(String uriString) {
                        return this;
                    }

                    @Override
                    public SimpleDraweeControllerBuilder setOldController(DraweeController oldController) {
                        return this;
                    }

                    @Override
                    public DraweeController build() {
                        return null;
                    }
                };
            }
        });
    }

    /**
     * 保存拍摄的照片: a jpg named by the time in dirPath; scan tells the media library, recycle
     * frees the bitmap once written. The file's path, or "" when it could not be written.
     */
    public static String saveToFile(String dirPath, boolean scan, Bitmap bitmap, boolean recycle, Context context) {
        // The bitmap is written as JPEG (type "1") before it may be recycled, since compress needs
        // its pixels.
        File file = bitmapToImg(bitmap, dirPath, DateUtils.getCurDateTime() + ".jpg", "1");
        // Recycling happens even when writing failed, so callers passing recycle=true must not
        // reuse the bitmap.
        if (recycle) bitmap.recycle();
        // bitmapToImg never returns null, so the length check is what detects a failed write.
        if (file == null || file.length() == 0) return "";
        if (scan) context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /** The picture turned clockwise by angle degrees. */
    public static Bitmap pictureRotation(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A positive angle turns clockwise and a negative one counter-clockwise; 90 or 270 swaps
        // width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
