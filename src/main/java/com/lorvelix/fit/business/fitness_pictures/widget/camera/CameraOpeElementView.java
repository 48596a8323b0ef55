/*
 * Top control strip of the camera screen. setEleLayoutParams must be called once the layout's
 * children exist. It pins the strip to the parent's top, pads it below a transparent status bar,
 * and sends clicks on the close, flip and flash areas to the caller's listener.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;

public class CameraOpeElementView extends BaseCameraElementView
{
    public CameraOpeElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void setEleLayoutParams(View.OnClickListener mListener,Context mContext)
    {
        // Full width and wrap height, pinned to the top. This replaces the params from
        // the base constructor.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        this.setLayoutParams(params);

        // 4.4及以上系统状态栏透明，需留出状态栏高度
        String strMobileVer = String.valueOf(Build.VERSION.RELEASE);
        // The release string decides: "4.4.2" matches by substring, "7.1" matches because its
        // major number 7 is at least 5, and "4.3" gets no padding.
        if(!StringUtils.isNull(strMobileVer) && (strMobileVer.contains("4.4")
                || Integer.valueOf(strMobileVer.split("\\.")[0]) >= 5)){
            int statusBarHeight = CompDeviceInfoUtils.getStatusBarHeight(mContext);
            this.setPadding(0, statusBarHeight, 0, 0);
        }

        this.close_layout = (RelativeLayout) findViewById(R.id.close_layout);
        this.close_layout.setOnClickListener(mListener);

        this.flip_layout = (RelativeLayout) findViewById(R.id.flip_layout);
        this.flip_layout.setOnClickListener(mListener);

        this.flash_lamp_layout = (RelativeLayout) findViewById(R.id.flash_lamp_layout);
        this.flash_lamp_layout.setOnClickListener(mListener);
        // The flash icon itself gets no listener; its clicks are handled by the enclosing flash
        // area, and getFlashLampImg exposes the icon.
        this.flash_lamp = (ImageView) findViewById(R.id.flash_lamp);
    }

    public ImageView getFlashLampImg(){
        return this.flash_lamp;
    }
}
