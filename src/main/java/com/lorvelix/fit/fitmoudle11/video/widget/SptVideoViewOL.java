/*
 * Sizes a TextureView for video in a fixed landscape shape, ignoring the measure specs its parent
 * passes. The height is the smaller of the real screen height and the screen width, and the width
 * is that height divided by 0.56.
 */
package com.lorvelix.fit.fitmoudle11.video.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

public class SptVideoViewOL extends TextureView {

    private int mVideoWidth;
    private int mVideoHeight;

    private int currentWidth = BaseApplication.screenWidth;
    private int currentHeight = BaseApplication.screenHeight;
    private Context mContext;

    public SptVideoViewOL(Context context) {
        super(context);
    }

    public SptVideoViewOL(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SptVideoViewOL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public SptVideoViewOL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    /**
     * Only the zero check in onMeasure reads these values; they do not change the measured size.
     */
    public void setCurrentSize(int currentWidth, int currentHeight){
        this.currentWidth = currentWidth;
        this.currentHeight = currentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        LogUtils.e("SptVideoViewOL--","onMeasure");
        // mContext stays null after the one-argument constructor, so in that case this refresh of
        // device dimensions never runs.
        if(mContext instanceof Activity){
            if(currentHeight ==0 || currentWidth == 0){
                CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
            }
        }

        float defaultRatio = (float) 0.56;
        mVideoHeight = Math.min(BaseApplication.screenRealHeight, BaseApplication.screenWidth);
        // Example: a height of 1080 gives 1080 / 0.56 = 1928.57, truncated to a width of 1928.
        mVideoWidth = (int) (mVideoHeight /defaultRatio);
        setMeasuredDimension(mVideoWidth, mVideoHeight);
    }
}
