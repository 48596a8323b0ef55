/*
 * Draws a ring inside the view's bounds: a faint track around the full circle, then an arc of the
 * stored sweep in the stored colour, starting at the top and running clockwise. setValue clamps
 * the sweep, resolves the colour and requests a redraw.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The share card's ring: a grey track with an arc of sweep degrees (0..360) in the given colour.
 */
public class FatCampShareProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int sweep;
    private int color = Color.GRAY;

    public FatCampShareProgress(Context context) {
        this(context, null);
    }

    public FatCampShareProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(int sweep, int colorRes) {
        // Clamped to 0..360, so 450 draws a full ring and -10 draws no arc.
        this.sweep = Math.max(0, Math.min(360, sweep));
        this.color = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public int getValue() {
        return sweep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width and at least 4 px; a 120 px wide view gets a 10 px
        // stroke.
        float stroke = Math.max(4, getWidth() / 12f);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the stroke's outer edge stays inside the view.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.argb(40, 0, 0, 0));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(color);
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
