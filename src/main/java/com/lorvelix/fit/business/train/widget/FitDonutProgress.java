/*
 * Draws a gray full ring and, over it, a colored arc from the top whose sweep follows progress.
 * setProgress requests a redraw, and every size is worked out again from the view's current size
 * on each draw.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度圈：a ring whose arc shows the progress (0..100) of a course's video download.
 */
public class FitDonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public FitDonutProgress(Context context) {
        this(context, null);
    }

    public FitDonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..100 are held to the nearest end. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side and the oval is inset by it. A 100x100 view
        // gives stroke 10 and oval 10..90, leaving 5 px outside the stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x6A, 0x5C));
        // -90 starts at twelve o'clock, and each percent is 3.6 degrees, so 25 sweeps 90 degrees
        // clockwise.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, paint);
    }
}
