/*
 * Compresses images with the Luban library and reports progress through the PressCallBack
 * interface. The Bitmap entry point first saves the bitmap as a full-quality JPEG in a cache
 * directory, named by the current millisecond timestamp, then hands that file to Luban. The File
 * entry point sends an existing file straight to Luban. On success the callback gets the
 * compressed file and its decoded Bitmap. On failure it gets the original image instead, so the
 * caller always has something to show.
 */
package com.lorvelix.fit.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.lorvelix.fit.common.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LuBanUtils {

    /**
     * Callers may pass null for this callback; every invocation below is guarded, so compression
     * then runs with no notifications.
     */
    public interface PressCallBack {
        void callBackStart(); void callBackSuccess(File pFile, Bitmap pBitmap); void callBackError(Bitmap pBitmap);
    }

    // 鲁班图片压缩
    public static void luBanPressBitmap(final Bitmap oBitmap, final PressCallBack pressCallBack) {
        try {
            // The directory lives under the app cache chosen by getDiskCacheDir; the millisecond
            // timestamp becomes the JPEG's base name.
            String path = new File(getDiskCacheDir(), "fitCompressTempFile").getPath();
            long timestamp = System.currentTimeMillis();
            luBanPressBitmap(oBitmap, path, timestamp + "", pressCallBack);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static void luBanPressBitmap(final File oFile, final PressCallBack pressCallBack){
        try {
            // ignoreBy(100) sets the size threshold, in KB, below which Luban leaves a file
            // uncompressed.
            Luban.with(BaseApplication.appliContext).load(oFile).ignoreBy(100).
                    setCompressListener(new OnCompressListener() { //设置回调
                        @Override public void onStart() {
                            if(null != pressCallBack){
                                pressCallBack.callBackStart();
                            }
                        }
                        @Override public void onSuccess(File pFile) {
                            if(null != pressCallBack){
                                // Decodes the compressed output so the caller receives both the
                                // file and a ready Bitmap.
                                pressCallBack.callBackSuccess(pFile,BitmapFactory.decodeFile(pFile.getAbsolutePath()));
                            }
                        }
                        @Override public void onError(Throwable e) {
                            if(null != pressCallBack){
                                // On failure this variant decodes the untouched source file as the
                                // fallback image.
                                pressCallBack.callBackError(BitmapFactory.decodeFile(oFile.getAbsolutePath()));
                            }
                        }
                    }).launch();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /**
     * 第一步：将图片以 JPEG 格式保存到指定目录
     *
     * 第二步：使用鲁班压缩保存的图片
     **/
    public static void luBanPressBitmap(final Bitmap oBitmap,String fileName,
                                        String strPath,final PressCallBack pressCallBack) {
        FileOutputStream out = null;
        try {

            // A regular file already at the directory path is deleted and replaced by a directory,
            // so the JPEG can always be created inside it.
            File file = new File(fileName);
            if (!file.exists()) file.mkdirs();
            else if(!file.isDirectory()){
                file.delete();
                file.mkdirs();
            }

            // 图片名
            File tempFile = new File(file, strPath + ".jpg");
            // Removes a stale image with the same name so the new bitmap is written to a fresh
            // file.
            if(tempFile.exists()) tempFile.delete();

            String filePath = tempFile.toString();

            out = new FileOutputStream(filePath);
            // Quality 100 keeps the intermediate JPEG as close to the bitmap as possible, leaving
            // the size reduction to Luban.
            oBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            Luban.with(BaseApplication.appliContext).load(tempFile).ignoreBy(100).
                    setCompressListener(new OnCompressListener() { //设置回调
                        @Override public void onStart() {
                           if(null != pressCallBack){
                               pressCallBack.callBackStart();
                           }
                        }
                        @Override public void onSuccess(File pFile) {
                            if(null != pressCallBack){
                                pressCallBack.callBackSuccess(pFile,BitmapFactory.decodeFile(pFile.getAbsolutePath()));
                            }
                        }
                        @Override public void onError(Throwable e) {
                            if(null != pressCallBack){
                                // This variant falls back to the in-memory bitmap that was passed
                                // in.
                                pressCallBack.callBackError(oBitmap);
                            }
                        }
                    }).launch();
        } catch (Exception e) {
            LogUtils.e(e);
            // Errors while preparing or saving the JPEG, before Luban runs, are also reported as
            // callBackError with the original bitmap.
            if(null != pressCallBack){
                pressCallBack.callBackError(oBitmap);
            }
        } finally {
            try {
                // Closes the JPEG output stream once launch() has been called.
                if (out != null) out.close();
            } catch (Exception e) {
               LogUtils.e(e);
            }
        }
    }

    // 取得缓存目录
    private static File getDiskCacheDir() {
        File cachePath;
        // Uses the external cache when external storage is mounted or cannot be removed, and
        // otherwise the internal app cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable())
            cachePath = BaseApplication.appliContext.getExternalCacheDir();
        else cachePath = BaseApplication.appliContext.getCacheDir();
        return cachePath;
    }
}
