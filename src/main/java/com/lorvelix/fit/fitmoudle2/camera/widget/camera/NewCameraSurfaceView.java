/*
 * Hosts the camera preview surface and turns taps into focus requests. The view registers itself
 * as its holder's callback and stops the preview through CameraHandler when the surface is
 * destroyed. setPreLayoutParams resizes the view to suit a preview size. autoFocusAction runs an
 * auto focus; after a success it swaps the ring icon and calls pointFocus, which sets a metering
 * area around the tap and switches to continuous focus. The camera and its parameters always come
 * from CameraHandler.getInstance(null, null).
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

import java.util.ArrayList;
import java.util.List;

public class NewCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Context context ;

    private SurfaceHolder mSurfaceHolder ;

    public NewCameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);
    }

    /**
     * Must run before setPreLayoutParams, which needs this context for its dip conversion.
     */
    public void initElement(Context mContext) {
        this.context = mContext ;
    }

    //根据相机预览高宽比，设置surfaceView的高宽
    public void setPreLayoutParams(int height, int width) {
        // The two ratios are compared as float strings, so only an exact float match leaves the
        // size alone.
        if(!String.valueOf((float)width / (float)height).equals(String.valueOf((float) BaseApplication.screenRealHeight / (float)BaseApplication.screenWidth))){
            if(height <= BaseApplication.screenWidth){ //高度不超过屏幕宽度
                width = (int) ((double) BaseApplication.screenWidth / ((float)height / (float)width));
                height = BaseApplication.screenWidth ;
            }else {
                if(width < BaseApplication.screenHeight){
                    // For example, with screenWidth 1080, screenHeight 1920, height 1200 and width
                    // 1600, height becomes 1920 × 0.75 = 1440 and width becomes 1920; since 1440
                    // is above 1080 plus 45 dp, the size is applied.
                    height = (int) ((double) BaseApplication.screenHeight * ((float)height / (float)width)) ;
                    width = BaseApplication.screenHeight ;
                }
            }

            //太窄时不调整
            if(height <= BaseApplication.screenWidth + CompDeviceInfoUtils.convertOfDip(context, 45)){
                return;
            }

            // The first argument of RelativeLayout.LayoutParams is the width, so the value held in
            // height becomes the view's width; in the example the view is 1440 px wide and 1920 px
            // tall.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(height, width);
            setLayoutParams(lp);
        }
    }

    //点击后自动对焦，成功后切换对焦图标并按点击位置对焦
    public void autoFocusAction(final ImageView focusImg, final float x, final float y) {
        Camera camera = CameraHandler.getInstance(null, null).getCamera() ;
        if(camera == null){
            return;
        }

        Camera.Parameters parameters = CameraHandler.getInstance(null, null).getParameters() ;
        // Auto mode must be active for autoFocus. A failed focus leaves the ring's icon unchanged
        // and skips pointFocus.
        parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(parameters);
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, final Camera camera) {
                if(success && focusImg != null){
                    // The 300 ms pause starts after a successful focus. Any exception from the
                    // icon change or from pointFocus is printed and swallowed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                focusImg.setImageResource(R.drawable.focus03);
                                pointFocus(x,y);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 300);
                }
            }
        });
    }

    //手动对焦
    @SuppressLint("NewApi")
    private void pointFocus(float x, float y) {
        Camera camera = CameraHandler.getInstance(null, null).getCamera();
        // Cancelling stops any auto focus still running before the mode switches to continuous
        // below.
        camera.cancelAutoFocus();
        Camera.Parameters parameters = CameraHandler.getInstance(null, null).getParameters();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (parameters.getMaxNumMeteringAreas() > 0){// 检查是否支持测光区域
                List<Camera.Area> areas = new ArrayList<Camera.Area>();
                // 屏幕 x 对应区域的上下方向，屏幕 y 对应区域的左右方向
                int top = Float.valueOf((-x * 2000 / BaseApplication.screenWidth + 1000)).intValue();
                int left = Float.valueOf((y * 2000 / BaseApplication.screenHeight - 1000)).intValue();
                // Near an edge only the outer side is clamped, so the area shrinks rather than
                // leaving the range; for example, left -950 gives -1000 to -850.
                int areaLeft = left < -900 ? -1000 : left - 100;
                int areaTop = top < -900 ? -1000 : top - 100;
                int right = left > 900 ? 1000 : left + 100;
                int bottom = top > 900 ? 1000 : top + 100;
                Rect focusArea = new Rect(areaLeft,areaTop,right,bottom);
                areas.add(new Camera.Area(focusArea, 800));
                parameters.setMeteringAreas(areas);
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        CameraHandler.getInstance(null,null).doStopPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }
}
