/*
 * Measures a video surface to the largest 16:9 box that fits the space its parent offers.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 动作视频的画面，宽高比固定为16:9，居中
 */
public class CustomTextureView extends TextureView {

    public CustomTextureView(Context context) {
        super(context);
    }

    public CustomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width > 0 && height > 0) {
            // With 2400x1080 the space is too wide, so width becomes 1080*16/9 = 1920. With
            // 1080x1080 the width stays and height becomes 1080*9/16 = 607. A zero side leaves
            // both sizes as offered.
            if (width * 9 > height * 16) width = height * 16 / 9;
            else height = width * 9 / 16;
        }
        setMeasuredDimension(width, height);
    }
}
