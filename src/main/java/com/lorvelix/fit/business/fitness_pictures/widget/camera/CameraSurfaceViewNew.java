/*
 * Provides the surface and user controls for a camera whose instance and parameters live in the
 * CameraInterface singleton, not in this view. The constructor registers the surface callbacks.
 * The view starts nothing when its surface appears, and only stops the shared camera through
 * doStopCamera when the surface is destroyed. Flash toggling, front/back switching and tap focus
 * each read the camera and parameters from CameraInterface, change them and write them back, so
 * the singleton and the device stay in step. switchCamera also resizes the view and sets the
 * display orientation, and it needs an Activity context from initCameraElement.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.util.CameraInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSurfaceViewNew extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Captured once in the constructor. switchCamera attaches every newly opened camera to this
     * holder.
     */
    private SurfaceHolder mSurfaceHolder;
    private Context context;

    //1:后置  0：前置
    private int cameraPosition = 1;

    public CameraSurfaceViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceHolder = getHolder();
        // The transparent format and the callback are set here, before the surface exists, so the
        // settings and surfaceDestroyed apply from the first surface onward.
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);
    }

    /**
     * The stored context is later used for device metrics and cast to Activity by
     * setCameraDisplayOrientation, so it must be an Activity.
     */
    public void initCameraElement(Context mContext){
        context = mContext;

        Log.e("相机 surfaceView 尺寸", FitApplication.screenHeight+
                "   x  "+FitApplication.screenWidth+"    "+
                String.valueOf((float)FitApplication.screenHeight/FitApplication.screenWidth));
    }

    /**
     * The ImageView tag is the only record of where the cycle stands: an empty tag or "自动" turns
     * the flash ON, "开启" turns it OFF, and "关闭" sets AUTO. Any other tag leaves the mode unchanged
     * but still reapplies the parameters. Exceptions, including an unsupported flash mode, are
     * only logged.
     */
    public void flashLamp(ImageView flash_lamp){
        try{
            Camera camera = CameraInterface.getInstance(null,null).getmCamera();

            if(camera != null){

                Camera.Parameters mParameter = CameraInterface.getInstance(null,null).getmParams();

                // String.valueOf turns a null tag into the text "null", so that case reaches
                // StringUtils.isNull as a string.
                String strTag = String.valueOf(flash_lamp.getTag());
                if(StringUtils.isNull(strTag) || "自动".equals(strTag))
                {
                    flash_lamp.setTag("开启");
                    flash_lamp.setImageResource(R.mipmap.flash_lamp_on_icon);
                    mParameter.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }
                else if("开启".equals(strTag))
                {
                    flash_lamp.setTag("关闭");
                    flash_lamp.setImageResource(R.mipmap.flash_lamp_off_icon);
                    mParameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                else if("关闭".equals(strTag))
                {
                    flash_lamp.setTag("自动");
                    flash_lamp.setImageResource(R.mipmap.flash_lamp_auto_icon);
                    mParameter.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }

                // These parameters carry the flash mode chosen in this call.
                CameraInterface.getInstance(null,null).setmParams(mParameter);
                //保存 闪光灯 状态
                camera.setParameters(mParameter);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Looks for the first camera id whose facing is opposite to cameraPosition. It stops and
     * releases the shared camera, opens that id, chooses new sizes, resizes the view, sets the
     * orientation, restarts the preview and flips cameraPosition. If no shared camera is open, or
     * no camera faces the other way, nothing changes. The two branches differ only in the target
     * facing and the new position.
     */
    public void switchCamera(View cover_plate){

        Camera.CameraInfo info = new Camera.CameraInfo();
        // 摄像头数量
        int number = Camera.getNumberOfCameras();
        Camera camera = CameraInterface.getInstance(null,null).getmCamera();
        for (int id = 0; id < number; id ++) {
            Camera.getCameraInfo(id, info);
            if (cameraPosition == 1)
            {
                // 现在是后置，变更为前置
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {// 代表摄像头的方位，CAMERA_FACING_FRONT前置
                    // CAMERA_FACING_BACK后置
                    // 切换
                    if(camera != null)
                    {
                        camera.stopPreview();
                        camera.release();
                        // Camera.open throws RuntimeException on failure, which the IOException
                        // handler below does not catch, so such a failure propagates to the
                        // caller.
                        camera = Camera.open(id);
                        // The new camera is stored in the singleton before configuration, so other
                        // methods never use the released one.
                        CameraInterface.getInstance(null,null).setmCamera(camera);
                        try
                        {
                            Camera.Parameters mParams = camera.getParameters();
                            mParams.setPictureFormat(ImageFormat.JPEG);

                            int initHeight = CompDeviceInfoUtils.getHasVirtualKey(context);

                            Camera.Size adapterSize = CompDeviceInfoUtils.findBestPictureResolution(camera,initHeight);

                            Camera.Size previewSize = CompDeviceInfoUtils.findBestPreviewResolution(camera,initHeight);

                            mParams.setPictureSize(adapterSize.width, adapterSize.height);
                            mParams.setPreviewSize(previewSize.width, previewSize.height);
                            // Height goes in as size1 and width as size2, because
                            // setPreViewLayoutParams compares size1 with the screen width and
                            // size2 with the screen height.
                            setPreViewLayoutParams(previewSize.height,previewSize.width);
                            camera.setParameters(mParams);
                            CameraInterface.getInstance(null,null).setmParams(mParams);
                            camera.setPreviewDisplay(mSurfaceHolder);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                        // The orientation is set after the parameters are applied and before the
                        // preview starts.
                        setCameraDisplayOrientation(context, id, camera);
                        camera.startPreview();
                        cover_plate.setVisibility(View.INVISIBLE);
                        cameraPosition = 0;
                    }
                    // Only the first matching camera is used, even if a device has several cameras
                    // with the same facing.
                    break;
                }
            }
            else
            {
                // 现在是前置， 变更为后置
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {// 代表摄像头的方位，CAMERA_FACING_FRONT前置
                    // CAMERA_FACING_BACK后置
                    // 切换
                    if(camera != null)
                    {
                        camera.stopPreview();
                        camera.release();
                        camera = Camera.open(id);
                        CameraInterface.getInstance(null,null).setmCamera(camera);
                        try
                        {
                            Camera.Parameters mParams = camera.getParameters();
                            mParams.setPictureFormat(ImageFormat.JPEG);

                            int initHeight = CompDeviceInfoUtils.getHasVirtualKey(context);

                            Camera.Size adapterSize = CompDeviceInfoUtils.findBestPictureResolution(camera,initHeight);

                            Camera.Size previewSize = CompDeviceInfoUtils.findBestPreviewResolution(camera,initHeight);

                            mParams.setPictureSize(adapterSize.width, adapterSize.height);
                            mParams.setPreviewSize(previewSize.width, previewSize.height);
                            setPreViewLayoutParams(previewSize.height,previewSize.width);
                            camera.setParameters(mParams);
                            CameraInterface.getInstance(null,null).setmParams(mParams);
                            camera.setPreviewDisplay(mSurfaceHolder);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                        setCameraDisplayOrientation(context, id, camera);
                        camera.startPreview();
                        cover_plate.setVisibility(View.INVISIBLE);
                        cameraPosition = 1;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Switches the stored parameters to auto focus so autoFocus can run. On success, after a 300
     * ms delay, it swaps the focus image to focus03 and calls pointFocus with the same touch
     * point. A failed focus leaves everything unchanged.
     */
    public void autoFocusAction(final ImageView focusImg, final float x, final float y)
    {
        final Camera camera = CameraInterface.getInstance(null,null).getmCamera();
        if(camera != null)
        {
            Camera.Parameters mParameter = CameraInterface.getInstance(null,null).getmParams();
            mParameter.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            camera.setParameters(mParameter);
            camera.autoFocus(new Camera.AutoFocusCallback()
            {
                @Override
                @SuppressLint("InlinedApi")
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success && focusImg != null)
                    {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                try{
                                    focusImg.setImageResource(R.drawable.focus03);
                                    pointFocus(x,y);
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        },300);

                    }
                }
            });
        }
    }

    /**
     * Cancels the running autofocus, sets one metering area around the touch point and then
     * switches to continuous-picture focus. Needs the shared camera to be open.
     */
    private void pointFocus(float x,float y){
        Camera camera = CameraInterface.getInstance(null,null).getmCamera();
        camera.cancelAutoFocus();
        Camera.Parameters mParameter = CameraInterface.getInstance(null,null).getmParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (mParameter.getMaxNumMeteringAreas() > 0){
                List<Camera.Area> areas = new ArrayList<Camera.Area>();
                // 触摸点转换到相机坐标系（-1000 ~ 1000，横竖对调）
                int rectY = (int)(-(x * 2000) / FitApplication.screenWidth + 1000);
                int rectX = (int)((y * 2000) / FitApplication.screenHeight - 1000);
                // Each edge sits 100 units from the centre. A centre within 100 of a border pins
                // that edge at ±1000, so rectX -950 gives left -1000 and right -850.
                int left = rectX < -900 ? -1000 : rectX - 100;
                int top = rectY < -900 ? -1000 : rectY - 100;
                int right = rectX > 900 ? 1000 : rectX + 100;
                int bottom = rectY > 900 ? 1000 : rectY + 100;
                Rect meteringRect = new Rect(left,top, right, bottom);
                // Camera.Area weights range from 1 to 1000, and this area gets 800.
                areas.add(new Camera.Area(meteringRect, 800));
                mParameter.setMeteringAreas(areas);
            }
            // On API 14 and above, continuous-picture focus is applied even when the device
            // supports no metering areas.
            mParameter.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(mParameter);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
       // Stops the shared camera when this surface goes away, even if another object opened it.
       CameraInterface.getInstance(null,null).doStopCamera();
    }

    public SurfaceHolder getSurfaceHolder(){
        return mSurfaceHolder;
    }

    /**
     * Scales a preview of size1 wide by size2 high up, keeping its aspect ratio, until it covers
     * the screen width and then the screen height. The layout is changed only when the result is
     * more than 45dp wider than the screen. The ratios are compared as float text, so only an
     * exact match skips the work.
     */
    public void setPreViewLayoutParams(int size1,int size2){
        if(!(String.valueOf((float)size2/size1)).equals(String.valueOf((float)FitApplication.screenHeight/FitApplication.screenWidth))){
            if(size1 < FitApplication.screenWidth){
                // Example on a 1080x1920 screen with a 1080x1440 preview: the width already fits,
                // the height 1440 is under 1920, so bi is 0.75 and the size becomes 1440x1920. At
                // density 3 that is more than 1080 + 135, so it is applied.
                double bi = (float)size1/size2;
                size2 = (int)(FitApplication.screenWidth/bi);
                size1 = FitApplication.screenWidth;
            }
            if(size2 < FitApplication.screenHeight){
                double bi = (float)size1/size2;
                size1 = (int)(FitApplication.screenHeight*bi);
                size2 = FitApplication.screenHeight;
            }
            if(size1 > FitApplication.screenWidth + CompDeviceInfoUtils.convertOfDip(context,45)){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size1, size2);
                setLayoutParams(params);
            }
            Log.e("相机 surfaceView 尺寸", size2+"   x  "+size1+"    "+String.valueOf((float)size2/size1));
        }
    }

    @SuppressLint("NewApi")
    private void setCameraDisplayOrientation(Context context, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Casting to Activity throws ClassCastException if the stored context is not an Activity.
        int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        // Example: a front sensor at 270 degrees with no screen rotation gives 270 and then (360 -
        // 270) % 360 = 90. A back sensor at 90 gives 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            // The second step undoes the mirroring that the front camera's preview applies.
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * switchCamera reads this value to choose the target facing, so it must match the camera
     * CameraInterface actually opened.
     */
    public void setCameraPosition(int cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public int getCameraPosition() {
        return cameraPosition;
    }
}
