/*
 * Draws filled dark rectangles behind the normal progress drawing, one for each fraction passed to
 * setRectFs, so the bar reads as segments. setRectFs only stores the fractions. onLayout clears
 * and rebuilds the rectangles from them, and onDraw paints the rectangles before ProgressBar draws
 * its own progress over them.
 */
package com.lorvelix.fit.fitmoudle3.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorvelix.fit.fitmoudle3.video.R;

import java.util.ArrayList;

public class VideoPlayerProgressBar extends ProgressBar {

    /**
     * Segment rectangles in the view's own coordinates, rebuilt on each layout pass and read by
     * onDraw.
     */
    private ArrayList<RectF> rectFs = new ArrayList<RectF>();
    private Paint mPaint = new Paint();
    private ArrayList<Float> proRatio;

    public VideoPlayerProgressBar(Context context) {
        this(context, null);
    }

    public VideoPlayerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoPlayerProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (rectFs != null) {
            rectFs.clear();
        }

        if (proRatio != null) {
            float right2 = 0;
            for (int i = 0; i < proRatio.size(); i++) {
                // Each segment after the first starts 2 pixels past the previous right edge,
                // leaving a gap; width 300 with ratios 0.5 and 0.5 gives 0..150 and 152..300.
                float leftSpace = (i == 0 ? 0 : 2);
                //获取占比线性数据
                float left2 = leftSpace + right2;
                right2 += proRatio.get(i) * (right - left);
                float bottom2 = bottom - top;
                RectF rectF = new RectF(left2, 0, right2, bottom2);
                rectFs.add(rectF);
            }
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.color_1d2023));
        for (RectF rect : rectFs) {
            canvas.drawRect(rect, mPaint);
        }
        // Called after the rectangles so the progress is painted on top of them.
        super.onDraw(canvas);
    }

    public void setRectFs(ArrayList<Float> proRatio) {
        this.proRatio = proRatio;
    }
}
