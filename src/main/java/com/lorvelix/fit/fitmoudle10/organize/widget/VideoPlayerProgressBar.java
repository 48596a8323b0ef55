/*
 * Draws a progress bar split into filled segments, one for each ratio passed to setRectFs.
 * onLayout turns the ratios into rectangles across the view's width, and onDraw paints them
 * beneath the normal progress drawing.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorvelix.fit.fitmoudle10.R;

import java.util.ArrayList;

public class VideoPlayerProgressBar  extends ProgressBar {
    private ArrayList<RectF> rectFs = new ArrayList<>();
    private Paint mPaint = new Paint();
    /**
     * Fractions of the full width, one per segment, in left-to-right order. While it is null,
     * layout builds no rectangles and nothing extra is drawn.
     */
    private ArrayList<Float> proRatio;

    public VideoPlayerProgressBar(Context context) {
        this(context, null);
    }

    public VideoPlayerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoPlayerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoPlayerProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (rectFs!=null){
            rectFs.clear();
        }
        if (proRatio!=null){
            float length = 0,width = right - left;

            for (int i=0;i<proRatio.size();i++){
                // segments after the first start with a 2px gap
                float start = i==0?length:length+2;
                // Each segment ends at the running sum of ratios times width. Example: width 300
                // with ratios 0.5 and 0.5 gives rectangles from 0 to 150 and from 152 to 300.
                RectF rectF = new RectF(start, 0, length +proRatio.get(i)*width, bottom-top);
                length = length+proRatio.get(i)*width;
                rectFs.add(rectF);
            }
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.color_1d2023));
        for (RectF rectF:rectFs){
            canvas.drawRect(rectF,mPaint);
        }
        // The segments are painted before super.onDraw, so the bar's own progress drawing lands on
        // top of them.
        super.onDraw(canvas);
    }

    /**
     * Only stores the list. The rectangles are rebuilt at the next layout pass, so ratios set
     * after layout show only once the view lays out again.
     */
    public void setRectFs(ArrayList<Float> spliteTime) {
        proRatio = spliteTime;
    }
}
