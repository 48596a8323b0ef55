/*
 * Wraps the old android.hardware.Camera API in one shared instance that opens a camera, sets JPEG
 * picture and preview sizes, shows the preview on a SurfaceHolder, swaps between front and back
 * cameras, and takes pictures. The status and surface-size listeners are static, so the last
 * non-null ones given to getInstance serve every later call. doStartPreview must run first: it
 * opens the camera on a worker thread, then configures it and starts the preview on the UI thread,
 * and reports onOpenSuccess or onOpenError. switchCamera and doTakePicture act on the camera it
 * stored, and doStopPreview releases it.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.IOException;
import java.util.List;

public class CameraHandler {
    /**
     * Camera now held: null before doStartPreview and after doStopPreview, and replaced through
     * setCamera when switchCamera opens another id.
     */
    private Camera camera;
    /**
     * Last parameter set written to the camera; doStartPreview reads it back after the preview
     * starts, so getParameters returns the values the driver accepted.
     */
    private Camera.Parameters parameters;
    private int cameraPosition = 1;     // 1后置 0前置
    private static CameraHandler cameraHandler;
    private static OnCameraStatusListener statusListener;
    private static OnSetSurSizeListener setSurSizeListener;
    /**
     * Gates doTakePicture; it becomes true only after startPreview returns and false again in
     * doStopPreview.
     */
    private boolean isPreviewing = false;

    /**
     * Creates the instance on first use; null arguments keep the listeners registered earlier,
     * which is why the internal calls pass null, null without losing them.
     */
    public static synchronized CameraHandler getInstance(OnCameraStatusListener mStatusListener, OnSetSurSizeListener mSetSurSizeListener) {
        if (null == cameraHandler) {
            cameraHandler = new CameraHandler();
        }
        if (null != mStatusListener) {
            statusListener = mStatusListener;
        }
        if (null != mSetSurSizeListener) {
            setSurSizeListener = mSetSurSizeListener;
        }
        return cameraHandler;
    }

    public void doStartPreview(final Context mContext, final SurfaceHolder surfaceHolder) {
        // Opening runs off the UI thread, and configuration returns to it through runOnUiThread,
        // so mContext must be an Activity; a failed cast is caught by the outer catch and reported
        // as onOpenError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Camera.open() with no id opens the first back-facing camera and returns null
                    // when the device has none.
                    camera = Camera.open();
                    if (camera == null) {
                        if (null != statusListener) {
                            statusListener.onOpenError();
                        }
                        return;
                    }
                    // Camera.open() gives the back camera, whichever one was in use before a pause.
                    cameraPosition = 1;

                    ((Activity) mContext).runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                parameters = camera.getParameters();
                                parameters.setPictureFormat(ImageFormat.JPEG);

                                Camera.Size picSize = CompDeviceInfoUtils.findBestPictureResolution(camera);

                                parameters.setPictureSize(picSize.width, picSize.height);

                                Camera.Size preSize = CompDeviceInfoUtils.findBestPreviewResolution(camera);

                                parameters.setPreviewSize(preSize.width, preSize.height);

                                if (null != setSurSizeListener) {
                                    // Width and height are swapped because the preview is turned
                                    // 90 degrees to portrait; a 1920x1080 preview is reported as
                                    // 1080 wide and 1920 high.
                                    setSurSizeListener.onSetSurSize(preSize.height, preSize.width);
                                }
                                // A fixed 90 degrees, unlike switchCamera, which works the angle
                                // out from the display rotation and the sensor mounting.
                                camera.setDisplayOrientation(90);
                                // A mode the camera lacks makes setParameters fail, so only the
                                // supported ones are set.
                                List<String> focusModes = parameters.getSupportedFocusModes();
                                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                }
                                List<String> flashModes = parameters.getSupportedFlashModes();
                                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                                }
                                // All settings are applied at once; a rejected set throws a
                                // RuntimeException, which the catch below turns into onOpenError.
                                camera.setParameters(parameters);

                                try {
                                    // The surface has to be attached before startPreview; an
                                    // IOException here means the surface could not be used.
                                    camera.setPreviewDisplay(surfaceHolder);
                                    camera.startPreview();
                                    isPreviewing = true;
                                    if (null != statusListener) {
                                        statusListener.onOpenSuccess();
                                    }
                                } catch (IOException e) {
                                    if (null != statusListener) {
                                        statusListener.onOpenError();
                                    }
                                }
                                parameters = camera.getParameters();
                            } catch (Exception e) {
                                if (null != statusListener) {
                                    statusListener.onOpenError();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    if (null != statusListener) {
                        statusListener.onOpenError();
                    }
                }
            }
        }).start();
    }

    /**
     * Reopens the camera that faces the other way: with position 1 it looks for the first
     * front-facing id, otherwise for the first back-facing one. The new camera is configured,
     * attached to the surface, oriented and started, and then the position flips. Nothing happens
     * when no camera is open or when no camera faces the other way. The loop stops at the first
     * match.
     */
    public void switchCamera(Context context, SurfaceHolder surfaceHolder){
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        // A local copy read through the shared instance; it shadows the field for the rest of the
        // method.
        Camera camera = CameraHandler.getInstance(null,null).getCamera();
        for(int i = 0; i < cameraCount; i++){
            Camera.getCameraInfo(i, cameraInfo);
            // The position is checked on each pass, but it changes only after a swap, and a break
            // follows every swap.
            if(CameraHandler.getInstance(null,null).getCameraPosition() == 1){
                if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    if(null != camera){
                        camera.stopPreview();
                        camera.release();
                        // The old camera is stopped and released before the new id is opened.
                        camera = Camera.open(i);
                        // Stores the new camera so that getCamera, doTakePicture and doStopPreview
                        // act on it from now on.
                        CameraHandler.getInstance(null,null).setCamera(camera);
                        try{
                            Camera.Parameters parameters = camera.getParameters();
                            parameters.setPictureFormat(ImageFormat.JPEG);

                            Camera.Size picSize = CompDeviceInfoUtils.findBestPictureResolution(camera);
                            Camera.Size preSize = CompDeviceInfoUtils.findBestPreviewResolution(camera);
                            parameters.setPictureSize(picSize.width, picSize.height);
                            parameters.setPreviewSize(preSize.width, preSize.height);

                            if (null != setSurSizeListener) {
                                // Same swap of width and height as in doStartPreview.
                                setSurSizeListener.onSetSurSize(preSize.height, preSize.width);
                            }
                            camera.setParameters(parameters);
                            CameraHandler.getInstance(null,null).setParameters(parameters);
                            camera.setPreviewDisplay(surfaceHolder);
                        }catch(IOException e){
                            // A failed surface attach reports onOpenError and returns before the
                            // orientation is set or the position changes.
                            e.printStackTrace();
                            if (null != statusListener) {
                                statusListener.onOpenError();
                            }
                            return;
                        }
                        // The angle comes from the display rotation and the sensor mounting of
                        // camera i.
                        this.setCameraDisplayOrientation(context, i, camera);
                        camera.startPreview();
                        // The position becomes 0, front, only after the new preview has started.
                        CameraHandler.getInstance(null,null).setCameraPosition(0);
                        if (null != statusListener) {
                            statusListener.onOpenSuccess();
                        }
                    }
                    break;
                }
            } else{
                // Mirror of the branch above: it moves from the front camera back to the first
                // back-facing one and sets the position to 1.
                if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK){
                    if(null != camera){
                        camera.stopPreview();
                        camera.release();
                        camera = Camera.open(i);
                        CameraHandler.getInstance(null,null).setCamera(camera);
                        try{
                            Camera.Parameters parameters = camera.getParameters();
                            parameters.setPictureFormat(ImageFormat.JPEG);

                            Camera.Size picSize = CompDeviceInfoUtils.findBestPictureResolution(camera);
                            Camera.Size preSize = CompDeviceInfoUtils.findBestPreviewResolution(camera);
                            parameters.setPictureSize(picSize.width, picSize.height);
                            parameters.setPreviewSize(preSize.width, preSize.height);

                            if (null != setSurSizeListener) {
                                setSurSizeListener.onSetSurSize(preSize.height, preSize.width);
                            }
                            camera.setParameters(parameters);
                            CameraHandler.getInstance(null,null).setParameters(parameters);
                            camera.setPreviewDisplay(surfaceHolder);
                        }catch(IOException e){
                            e.printStackTrace();
                            if (null != statusListener) {
                                statusListener.onOpenError();
                            }
                            return;
                        }
                        this.setCameraDisplayOrientation(context, i, camera);
                        camera.startPreview();
                        CameraHandler.getInstance(null,null).setCameraPosition(1);
                        if (null != statusListener) {
                            statusListener.onOpenSuccess();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * When a preview is running, captures a JPEG and passes its bytes to listener on a new thread.
     * Otherwise it calls onTakeSuccess(null) at once so the caller learns that no picture was
     * taken. On failure the exception is logged and the tag of view v is cleared.
     */
    public void doTakePicture(final TakePictureListener listener, final View v, final Context context){
        try {
            if(isPreviewing && (null != CameraHandler.getInstance(null,null).getCamera())) {
                CameraHandler.getInstance(null,null).getCamera().takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {

                    }
                }, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(final byte[] data, Camera camera) {
                        // The listener's handling of the bytes runs on its own thread, so it does
                        // not hold up the camera callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    if(null != listener){
                                        listener.onTakeSuccess(data);
                                    }
                                    // The preview stops once a picture is taken, so it is
                                    // restarted here for the next shot.
                                    CameraHandler.getInstance(null,null).getCamera().startPreview();
                                    isPreviewing = true;
                                }catch(Exception e){
                                    LogUtils.e(e);
                                    ((Activity)context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            v.setTag(null);
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                });
            }else{
                if(null != listener){
                    listener.onTakeSuccess(null);
                }
            }
        }catch(Exception e){
            LogUtils.e(e);
            v.setTag(null);
        }
    }

    /**
     * Works out the preview angle from the sensor mounting of camera cameraId and the current
     * display rotation, following the pattern for the Camera API.
     */
    private void setCameraDisplayOrientation(Context context, int cameraId, android.hardware.Camera camera){
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((Activity)context).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch(rotation){
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90;break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;

        }
        int result;
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            result = (info.orientation + degrees) % 360;
            // The front camera is mirrored, so the angle is turned back. With a front sensor at
            // 270 and ROTATION_0, (270+0)%360 = 270 and (360-270)%360 = 90.
            result = (360 - result) % 360;
        }else{
            // Adding 360 keeps the value non-negative: a back sensor at 90 with ROTATION_270 gives
            // (90-270+360)%360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }

        camera.setDisplayOrientation(result);
    }

    /**
     * The flag is cleared before stopPreview so doTakePicture will not start a capture. The field
     * is set to null after release so that a later doStartPreview opens a new camera.
     * RuntimeExceptions from the camera are only logged.
     */
    public void doStopPreview() {
        try{
            if (null != camera) {
                camera.setPreviewCallback(null);
                isPreviewing = false;
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }catch(RuntimeException e){
            LogUtils.e(e);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera.Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Camera.Parameters parameters) {
        this.parameters = parameters;
    }

    public void setCameraPosition(int cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public int getCameraPosition() {
        return cameraPosition;
    }

    public interface OnCameraStatusListener {
        void onOpenSuccess();
        void onOpenError();
    }

    public interface TakePictureListener{
        /**
         * Receives the JPEG bytes, or null when no preview was running.
         */
        void onTakeSuccess(final byte[] data);
    }
}
