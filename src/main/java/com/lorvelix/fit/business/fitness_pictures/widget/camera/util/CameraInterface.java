/*
 * Manages one shared Camera object: it opens the camera, sets up and starts a preview on a
 * SurfaceHolder, takes a JPEG, and releases the camera. Callers get the singleton from
 * getInstance, which also replaces the static listeners when given non-null ones. They then call
 * doOpenCamera, doStartPreview, doTakePicture and finally doStopCamera. The isPreviewing flag
 * controls whether a capture may start. A capture is decoded on a background thread, downsampled,
 * rotated by bitmapHandler and cropped to a square below a title band. It is then saved, and the
 * path, or null, goes to TakeListener. Finally the preview restarts under the instance lock that
 * doStopCamera also holds.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;

import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * 相机实现类
 */
public class CameraInterface {
    /**
     * Null until doOpenCamera succeeds and again after doStopCamera; each use below checks for
     * null first or runs only after a successful preview.
     */
    private Camera mCamera;
    /**
     * Holds the latest parameters. It is re-read after the preview starts so it matches what the
     * driver accepted, and getmParams exposes it.
     */
    private Camera.Parameters mParams;
    /**
     * Angle in degrees that bitmapHandler uses to choose a rotation; as an int field it starts at
     * 0.
     */
    private int orientations;
    private static CameraInterface mCameraInterface;
    /**
     * Set to true only after startPreview returns. doTakePicture clears it before capturing, so
     * taps during a capture are refused.
     */
    private boolean isPreviewing;
    /**
     * Static, so it is shared by every caller of getInstance; a later call with a null listener
     * keeps the earlier one.
     */
    private static TakeListener listener;
    private static OnReadyPreviewListener rListener;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private CameraInterface() {
        isPreviewing = false;
    }

    /**
     * 单例工厂方法
     */
    public synchronized static CameraInterface getInstance(TakeListener mListener, OnReadyPreviewListener mRListener) {
        // Synchronized on the class, so concurrent first calls still create only one instance.
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        // Null arguments leave the stored listeners unchanged rather than clearing them.
        if (mListener != null){
            listener = mListener;
        }
        if (mRListener != null){
            rListener = mRListener;
        }
        return mCameraInterface;
    }

    /**
     * 打开Camera
     */
    public void doOpenCamera(CamOpenOverCallback callback) {
        // The callback receives "0" when open succeeds and "1" when it throws; the exception is
        // also logged.
        String camState = "0";
        try {
            mCamera = Camera.open();
            callback.cameraHasOpened(camState);
        } catch (Exception ex) {
            camState = "1";
            callback.cameraHasOpened(camState);
            LogUtils.e(ex);
        }
    }

    /**
     * 开启预览
     */
    public void doStartPreview(SurfaceHolder holder, int height) {
        try {
            // A second call while previewing stops the preview, then reapplies parameters and
            // restarts it.
            if (isPreviewing) {
                mCamera.stopPreview();
                isPreviewing = false;
            }
                if (mCamera != null) {
                    // Parameters are read fresh so changes start from the camera's current state,
                    // not an old snapshot.
                    mParams = mCamera.getParameters();
                    mParams.setPictureFormat(ImageFormat.JPEG);

                    // Both sizes are chosen for the same height passed in by the caller.
                    Camera.Size adapterSize = CompDeviceInfoUtils.findBestPictureResolution(mCamera, height);
                    Camera.Size previewSize = CompDeviceInfoUtils.findBestPreviewResolution(mCamera, height);

                    mParams.setPictureSize(adapterSize.width, adapterSize.height);
                    Log.e("相机  图片尺寸", adapterSize.width + "   x   " + adapterSize.height+ "    " + (float)adapterSize.width/adapterSize.height);
                    mParams.setPreviewSize(previewSize.width, previewSize.height);
                    Log.e("相机  预览尺寸", previewSize.width + "   x   " + previewSize.height + "    " + (float)previewSize.width/previewSize.height);
                    // Runs before the preview starts so the listener can size its surface. For
                    // example, a 1920x1080 preview gives initSurfaceView(1080, 1920).
                    if (rListener != null){
                        rListener.initSurfaceView(previewSize.height, previewSize.width);
                    }
                    // This rotates only the on-screen preview; captured JPEG data is not rotated
                    // by it, which is why bitmapHandler rotates the decoded picture.
                    mCamera.setDisplayOrientation(90);

                    // Continuous-picture focus is chosen from API 14, otherwise auto. It is
                    // applied only if the device lists that mode; if not, focus stays as it was.
                    boolean canContinuousFocus = Build.VERSION.SDK_INT >= 14;
                    String focusMode = canContinuousFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_AUTO;
                    List<String> focusModes = mParams.getSupportedFocusModes();
                    if (focusModes != null && focusModes.contains(focusMode)) {
                        mParams.setFocusMode(focusMode);
                    }
                    List<String> flashModes = mParams.getSupportedFlashModes();
                    if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        mParams.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    }
                    // If the driver rejects a value it throws; the outer catch swallows it, the
                    // preview is not started and isPreviewing stays false.
                    mCamera.setParameters(mParams);

                    try {
                        mCamera.setPreviewDisplay(holder);
                        mCamera.startPreview();
                        isPreviewing = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mParams = mCamera.getParameters();
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 停止预览  释放相机
     */
    public synchronized void doStopCamera() {
        // Synchronized on the instance, the same lock the capture thread takes before restarting
        // the preview. After release, that thread sees a null camera and skips the restart.
        if (null != mCamera) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 拍照
     * 图片压缩  图片裁剪  图片保存
     */
    public void doTakePicture(final int cameraPosition, final Context mContext) {
        // A capture needs an open camera with an active preview; otherwise the listener gets null
        // at once.
        if (isPreviewing && (mCamera != null)) {
            // Cleared before takePicture so a second tap is refused until the preview has
            // restarted.
            isPreviewing = false;
            mCamera.takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // Decoding, cropping and saving run on a new thread, off the thread that
                    // delivers the picture callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                BitmapFactory.Options opt = new BitmapFactory.Options();
                                opt.inInputShareable = true;
                                opt.inPurgeable = true;
                                // A bounds-only decode fills outWidth and outHeight without
                                // allocating pixels.
                                opt.inJustDecodeBounds = true;
                                BitmapFactory.decodeByteArray(data, 0, data.length, opt);
                                int size = CompDeviceInfoUtils.calculateInSampleSize(opt, FitApplication.screenWidth, FitApplication.screenHeight);
                                opt.inJustDecodeBounds = false;
                                opt.inPurgeable = true;

                                // 边长超过 2048 时的最小缩放倍数，最终取两者中较大的
                                int capSampleSize = 1;
                                // Width is checked only when height is within 2048. For example,
                                // 3264x2448 gives ceil(2448/2048) = 2. If the screen-based size is
                                // 4, it wins and inSampleSize becomes 4.
                                if (opt.outHeight > 2048) {
                                    capSampleSize = (int) Math.ceil(opt.outHeight / (float) 2048);
                                } else if (opt.outWidth > 2048) {
                                    capSampleSize = (int) Math.ceil(opt.outWidth / (float) 2048);
                                }
                                if (size > capSampleSize) {
                                    opt.inSampleSize = size;
                                } else {
                                    opt.inSampleSize = capSampleSize;
                                }

                                // The second decode uses the chosen inSampleSize and returns the
                                // real, reduced bitmap.
                                Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
                                cameraBitmap = bitmapHandler(cameraBitmap, cameraPosition);

                                String strRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

                                int statusH = CompDeviceInfoUtils.getStatusBarHeight(mContext);
                                int titleH = CompDeviceInfoUtils.convertOfDip(FitApplication.appliContext, 45);
                                // The major version is parsed from the release string, so "5.1.1"
                                // gives 5 and sets the flag. A non-numeric major part throws, and
                                // the listener gets null.
                                String strMobileVer = String.valueOf(android.os.Build.VERSION.RELEASE);
                                boolean need6AdaptFlg = false;
                                if (!(StringUtils.isNull(strMobileVer))) {
                                    need6AdaptFlg = Integer.valueOf(strMobileVer.split("\\.")[0]) >= 5;
                                }

                                // 前置相机在 5.0 及以上系统需加上状态栏高度
                                if (cameraPosition == Camera.CameraInfo.CAMERA_FACING_FRONT && need6AdaptFlg) {
                                    titleH = titleH + statusH;
                                }
                                // A square whose side is the bitmap width minus 4 is cut from x =
                                // 0 and y = titleH. If titleH plus that side exceeds the height,
                                // createBitmap throws and the listener gets null.
                                int cameraSize = cameraBitmap.getWidth() - 4;
                                cameraBitmap = Bitmap.createBitmap(cameraBitmap, 0, titleH, cameraSize, cameraSize);
                                String imagePath = ImageUtils.saveToFile(strRootPath, true, cameraBitmap,
                                        cameraPosition != Camera.CameraInfo.CAMERA_FACING_FRONT, mContext);
                                // This runs on the background thread, so the listener must switch
                                // threads itself before touching views.
                                if (listener != null) {
                                    listener.onTakeSuccess(imagePath);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Any failure during decode, crop or save reports null, the same
                                // value used when a capture is refused.
                                if (listener != null) {
                                    listener.onTakeSuccess(null);
                                }
                            } finally {
                                // takePicture stops the preview, so it is restarted once the save
                                // has finished or failed, unless the camera was released meanwhile.
                                synchronized (CameraInterface.this) {
                                    if (mCamera != null) {
                                        try {
                                            mCamera.startPreview();
                                            isPreviewing = true;
                                        } catch (RuntimeException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }).start();
                }
            });
        } else {
            if (listener != null) {
                listener.onTakeSuccess(null);
            }
        }
    }

    /**
     * orientations 相机旋转的角度
     * cameraPosition 相机是前置还是后置
     */
    private Bitmap bitmapHandler(Bitmap mBitmap, int cameraPosition) {
        // Above 45 up to 135 rotates 180; above 135 and below 225 rotates 270; 225 to 325 rotates
        // 0. At 45 or below, or above 325, it rotates -90 for the back camera and 90 otherwise, so
        // the default of 0 gives -90 for the back camera.
        Matrix matrixs = new Matrix();
        if ((orientations <= 325) && (orientations > 45)) {
            if ((orientations > 45) && (orientations <= 135)) {
                matrixs.setRotate(180);
            } else if ((orientations > 135) && (orientations < 225)) {
                matrixs.setRotate(270);
            } else {
                matrixs.setRotate(0);
            }
        } else {
            if (cameraPosition == Camera.CameraInfo.CAMERA_FACING_BACK){
                matrixs.setRotate(-90);
            } else {
                matrixs.setRotate(90);
            }
        }
        // The matrix is applied while copying the whole bitmap, with filtering on.
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrixs, true);
    }

    /**
     * Gets the saved image path, or null when a capture was refused or failed.
     */
    public interface TakeListener {
        void onTakeSuccess(String strUrl);
    }

    public interface OnReadyPreviewListener {
        void initSurfaceView(int height, int width);
    }

    /**
     * Gets "0" or "1" from doOpenCamera.
     */
    public interface CamOpenOverCallback {
        void cameraHasOpened(String result);
    }

    /**
     * Returns the live camera, or null when none is open.
     */
    public Camera getmCamera() {
        return mCamera;
    }

    public void setmCamera(Camera mCamera) {
        this.mCamera = mCamera;
    }

    public Camera.Parameters getmParams() {
        return mParams;
    }

    public void setmParams(Camera.Parameters mParams) {
        this.mParams = mParams;
    }
}
