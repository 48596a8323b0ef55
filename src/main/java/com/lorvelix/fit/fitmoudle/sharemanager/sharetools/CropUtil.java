/*
 * Static helpers for share images: closing streams quietly, taking a square video thumbnail, and
 * writing a bitmap to a JPEG file under the app's external files directory. makeTempFile and
 * makeTempFile2 follow the same steps and differ only in how an exception is reported (LogUtils
 * versus printStackTrace). Both close their stream through closeIO in a finally block.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.sharetools;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropUtil{

    /**
     * 关闭流
     *
     * @param is
     * @param os
     */
    public static void closeIO(InputStream is, OutputStream os) {
        // Any exception is logged and not rethrown, so this can be called from a finally block
        // without replacing the original error.
        try {
            if (is != null)
                is.close();
            if (os != null)
                os.close();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 获取指视频的截图
     *
     * @param videoPath
     * @return
     */
    private static Bitmap retrieveVideoImageData(String videoPath) {
        int screenWidth = BaseApplication.screenWidth;
        final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        // Scales and center-crops the frame to a square whose side equals the screen width, for
        // example 1080 by 1080 on a 1080-pixel-wide screen. If no frame could be read, the null
        // source gives a null result.
        final Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, screenWidth,
                screenWidth, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * Writes the bitmap as a quality 100 JPEG into the app's external "camare" directory,
     * replacing any file of the same name. It returns the file only if it exists and is non-empty;
     * otherwise it returns null, including for a null bitmap.
     */
    public static File makeTempFile(Bitmap pBitmap_photo, String fileName) {
        if (pBitmap_photo == null) {
            return null;
        }
        // Files go into the "camare" folder of the external files directory. If that folder still
        // does not exist, opening the stream below throws and the method returns null.
        File mIMGDir = new File(BaseApplication.appliContext.getExternalFilesDir(null), "camare");
        if (!mIMGDir.exists()) {
            mIMGDir.mkdirs();
        }
        File file = new File(mIMGDir, fileName);
        FileOutputStream fos = null;
        boolean flag = false;
        try {
            // Opening the stream truncates any existing file of this name, so repeated calls with
            // one name overwrite the same file.
            fos = new FileOutputStream(file);

            // When compress returns false the stream stays open here, and closeIO closes it in
            // finally; closing an already closed FileOutputStream has no effect.
            if (pBitmap_photo.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
            // The size check rejects a file that was created but received no bytes, for example
            // when compression failed.
            if (file.exists() && file.length() > 0) {
                flag = true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            closeIO(null, fos);
        }
        if (flag == true) {
            return file;
        } else {
            return null;
        }

    }

    /**
     * 设置分享Bitmap.JpG
     *
     * @param pBitmap_photo 目标Bitmap资源
     * @param fileName      新文件名称
     * @return
     */
    public static File makeTempFile2(Bitmap pBitmap_photo, String fileName) {
        if (pBitmap_photo == null) {
            return null;
        }
        File mIMGDir = new File(BaseApplication.appliContext.getExternalFilesDir(null), "camare");
        if (!mIMGDir.exists()) {
            mIMGDir.mkdirs();
        }
        File file = new File(mIMGDir, fileName);
        FileOutputStream fos = null;
        boolean flag = false;
        try {
            fos = new FileOutputStream(file);

            if (pBitmap_photo.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
            if (file.exists() && file.length() > 0) {
                flag = true;
            }
        } catch (Exception e) {
            // Unlike makeTempFile, the error is printed as a stack trace rather than logged, and
            // the method still returns null.
            e.printStackTrace();
        } finally {
            closeIO(null, fos);
        }
        if (flag == true) {
            return file;
        } else {
            return null;
        }

    }
}
