/*
 * Runs the camera screen's top bar, which holds the close, flip and flash buttons. initElement
 * must run first: it wires the three button areas to the shared click listener and stores the
 * context that onCameraChangeTitleUI and flashLamp need. flashLamp steps the flash through three
 * modes and keeps the current mode, as a string resource value, in the flash icon's tag. It then
 * pushes the new mode to the camera held by CameraHandler.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

public class NewCameraTitleView extends RelativeLayout {

    private Context mContext;

    protected RelativeLayout close_layout ;
    protected RelativeLayout flip_layout ;
    protected RelativeLayout flash_lamp_layout ;

    protected ImageView flash_lamp ;

    public NewCameraTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewCameraTitleView initElement(View.OnClickListener mListener, Context context){
        this.mContext = context ;

        close_layout = findViewById(R.id.close_layout) ;
        close_layout.setOnClickListener(mListener);

        flip_layout = findViewById(R.id.flip_layout) ;
        flip_layout.setOnClickListener(mListener);

        flash_lamp_layout = findViewById(R.id.flash_lamp_layout) ;
        flash_lamp_layout.setOnClickListener(mListener);

        flash_lamp = findViewById(R.id.flash_lamp);
        return this ;
    }

    public void onCameraChangeTitleUI(int dataPosition){
        // Position 0 gets a transparent bar, and any other position gets a solid color.
        int colorId = dataPosition == 0 ? android.R.color.transparent : R.color.color_1d2023 ;
        setBackgroundColor(ContextCompat.getColor(mContext,colorId));
    }

    //设置闪光灯，有 auto，open,close 三种模式
    public void flashLamp() {
        // Camera errors are printed and swallowed, so a failed flash change leaves the screen
        // running, with the flash icon and tag restored to the previous mode.
        Object oldTag = null;
        Drawable oldIcon = null;
        try {
            Camera camera = CameraHandler.getInstance(null,null).getCamera();
            if(camera != null){
                // The old tag and icon are captured only once a camera exists, so the restore in
                // the catch block runs only when a camera call fails after this point.
                oldTag = flash_lamp.getTag();
                oldIcon = flash_lamp.getDrawable();
                Camera.Parameters parameters = CameraHandler.getInstance(null,null).getParameters();
                // Each call moves the tag one step. A tag that StringUtils.isNull accepts, or
                // model2_030, becomes model2_031 with the flash on; model2_031 becomes model2_032
                // with the flash off; model2_032 becomes model2_030 with the flash on auto. Any
                // other tag leaves the mode and the icon as they were.
                String flashTag = String.valueOf(flash_lamp.getTag());
                if (StringUtils.isNull(flashTag) || mContext.getResources().getString(R.string.model2_030).equals(flashTag)) {
                    //自动模式
                    flash_lamp.setTag(mContext.getResources().getString(R.string.model2_031));
                    flash_lamp.setImageResource(R.mipmap.flash_lamp_on_icon);
                    parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_ON);
                } else if (mContext.getResources().getString(R.string.model2_031).equals(flashTag)) {
                    //开模式
                    flash_lamp.setTag(mContext.getResources().getString(R.string.model2_032));
                    flash_lamp.setImageResource(R.mipmap.flash_lamp_off_icon);
                    parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                } else if (mContext.getResources().getString(R.string.model2_032).equals(flashTag)) {
                    //关模式
                    flash_lamp.setTag(mContext.getResources().getString(R.string.model2_030));
                    flash_lamp.setImageResource(R.mipmap.flash_lamp_auto_icon);
                    parameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_AUTO);
                }
                camera.setParameters(parameters);
                // Reading the parameters back from the camera and storing them in CameraHandler
                // keeps what its getParameters returns in step with the flash mode just applied.
                CameraHandler.getInstance(null,null).setParameters(camera.getParameters());
            }
        } catch (Exception e) {
            if (oldIcon != null) {
                flash_lamp.setTag(oldTag);
                flash_lamp.setImageDrawable(oldIcon);
            }
            e.printStackTrace();
        }
    }
}
