/*
 * Launches the system camera or gallery from an Activity and turns the returned image into a
 * SystemPhotoModel holding the path, a compressed and camera-adjusted bitmap, and its size as
 * strings. The two request codes let the Activity's result handler tell the flows apart: 999 pairs
 * with resultData and the returned Intent, and 998 pairs with resultDataCarme and the file path
 * saved before capture.
 */
package com.lorvelix.fit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;

import com.lorvelix.fit.common.model.SystemPhotoModel;
import com.lorvelix.fit.uicommon.R;

import java.io.File;

/**
 * 从系统相册获取图片工具类
 */
public class SystemPhotoUtils {

    // 打开照片后返回的requsetCode
    public final static int RESULT_ACTIVITY_CODE = 999;
    public final static int RESULT_ACTIVITYC_CODE = 998;

    /**
     * Must be an Activity, since both open methods cast it to start an activity for result;
     * resultData resolves the image path with this field, not its own parameter.
     */
    Context mContext;

    public SystemPhotoUtils(Context mContext){
        this.mContext = mContext;
    }

    // 打开系统相机: the photo is written to a new file whose path is kept for resultDataCarme
    public void openSystemCarme(){
        // Saved before launching because the camera writes into this file and returns no path of
        // its own.
        String path = FileUtils.getPhotopath();
        SharePreferenceUtils.putMakePripathSijiao(mContext, path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(new File(path)));
        ((Activity) mContext).startActivityForResult(intent, RESULT_ACTIVITYC_CODE);
    }

    // 打开系统相册
    public void openSystemPhoto(){
        try{
            Intent intent = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // 4.4以下版本
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }else{
                // 4.4以上版支持编辑
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }

            ((Activity) mContext).startActivityForResult(intent, RESULT_ACTIVITY_CODE);

        }catch (Exception e){
            e.printStackTrace();
            // 无法打开时、直接打开相册
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((Activity) mContext).startActivityForResult(intent, RESULT_ACTIVITY_CODE);
        }
    }

    /**
     * Three outcomes: a model with every field null when the Intent carries no URI; null when the
     * file is over the size limit, cannot be decoded, or any step throws, including a null Intent;
     * and otherwise a filled model. Toasts use the parameter context.
     */
    public SystemPhotoModel resultData(Context mContext, Intent data){
        SystemPhotoModel model =  new SystemPhotoModel();
        try {
            model.originalUri = data.getData();
            if(model.originalUri == null){
                return model;
            }

            model.url_pri = ImageUtils.callBackChoiceImgPath(this.mContext, model.originalUri);

            //判断是否超过允许的容量
            if (model.url_pri != null && FileUtils.getFileSize(new File(model.url_pri))) {
                ToastUtils.makeToast(mContext.getString(R.string.fit_app_208));
                return null;
            }

            Bitmap bitmap = ImageUtils.compressImage(model.url_pri);
            if (bitmap == null) {
                ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.common_214));
                return null;
            }

            model.bitmap =  ImageUtils.handleCameraPhoto(bitmap,model.url_pri);
            // Stored as decimal strings, for example a 1080 by 1920 bitmap gives "1080" and
            // "1920", measured after handleCameraPhoto rather than from the compressed input.
            model.width_pri = "" + model.bitmap.getWidth();
            model.height_pri = "" + model.bitmap.getHeight();
        } catch (Exception e) {
            LogUtils.e(e);
            model = null;
        }
        return model;
    }

    /**
     * Unlike resultData there is no size check and no exception guard; a null return means only
     * that the path could not be decoded.
     */
    public SystemPhotoModel resultDataCarme(Context mContext,String path) {
        SystemPhotoModel model = new SystemPhotoModel();
        model.url_pri = path;
        Bitmap bitmap = ImageUtils.compressImage(path);
        if (bitmap == null) {
            ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.common_215));
            return null;
        }
        model.bitmap = ImageUtils.handleCameraPhoto(bitmap, model.url_pri);
        model.width_pri = "" + model.bitmap.getWidth();
        model.height_pri = "" + model.bitmap.getHeight();

        return model;
    }
}
