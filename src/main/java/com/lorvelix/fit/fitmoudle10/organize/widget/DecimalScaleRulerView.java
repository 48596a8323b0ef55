/*
 * Draws a horizontal ruler with one tick per tenth of spanValue around the current value and a
 * fixed mark at the centre, and turns horizontal drags into value changes. onTouchEvent gathers
 * finger movement in offset, and each whole itemSpacing becomes one step through setValueByTicks,
 * which rounds, clamps, reports and redraws. The leftover offset shifts the drawn ticks so they
 * follow the finger between steps.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带一位小数的刻度尺: one tick per tenth of spanValue, a long line with its number at each whole
 * value, a middle line at each half; dragging moves the value under the centre mark, which is kept
 * between the minimum and maximum and told to the listener.
 */
public class DecimalScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemSpacing = 28, maxLineHeight = 48, middleLineHeight = 38, minLineHeight = 24, textMarginHead = 18;
    private float value, minValue, maxValue = 100, spanValue = 1;
    /**
     * offset is drag distance not yet turned into ticks, positive when the finger moved left;
     * after each move it is smaller than one itemSpacing in size.
     */
    private float lastX, offset;
    private OnValueChangeListener listener;

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#c8c8c8"));
        linePaint.setStrokeWidth(3);
        textPaint.setColor(Color.parseColor("#9a9b9c"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(30);
        markPaint.setColor(Color.parseColor("#ffd208"));
        markPaint.setStrokeWidth(6);
    }

    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight, int textMarginHead, int textSize) {
        this.itemSpacing = itemSpacing;
        this.maxLineHeight = maxLineHeight;
        this.middleLineHeight = middleLineHeight;
        this.minLineHeight = minLineHeight;
        this.textMarginHead = textMarginHead;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void initViewParam(float defaultValue, float minValue, float maxValue, int spanValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.spanValue = spanValue;
        // The start value is clamped into range, so a default of 120 with a maximum of 100 shows
        // 100.
        this.value = Math.max(minValue, Math.min(maxValue, defaultValue));
        offset = 0;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastX - event.getX();
                lastX = event.getX();
                // Example: itemSpacing 28 and offset 60 give ticks 2 and leave offset 4; the cast
                // truncates toward zero, so a negative offset is handled the same way.
                int ticks = (int) (offset / itemSpacing);
                if (ticks != 0) {
                    offset -= ticks * itemSpacing;
                    setValueByTicks(ticks);
                }
                break;
            default:
                // Up, cancel and any other action drop the partial offset, so the ticks snap back
                // onto the value.
                offset = 0;
                invalidate();
        }
        return true;
    }

    private void setValueByTicks(int ticks) {
        float step = spanValue / 10f;
        // Rounding to one decimal keeps repeated float steps on tenths: value 5.0, spanValue 1 and
        // ticks 2 give 5.2.
        float newValue = Math.round((value + ticks * step) * 10) / 10f;
        value = Math.max(minValue, Math.min(maxValue, newValue));
        // The listener hears every step, even one clamped at an end that leaves the value
        // unchanged.
        if (listener != null) listener.onValueChange(value);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int tenths = Math.round(value * 10 / spanValue);
        // Two extra ticks past each half width keep the edges filled while offset shifts the ticks
        // by up to one spacing.
        int visible = (int) (centerX / itemSpacing) + 2;
        for (int i = -visible; i <= visible; i++) {
            int tick = tenths + i;
            float tickValue = tick * spanValue / 10f;
            if (tickValue < minValue || tickValue > maxValue) continue;
            float x = centerX + i * itemSpacing - offset;
            // Every tenth tick is long and labelled, and every other fifth tick is middle height:
            // with spanValue 1, tick 50 is a long line labelled 5 and tick 55 a middle one.
            int height = tick % 10 == 0 ? maxLineHeight : (tick % 5 == 0 ? middleLineHeight : minLineHeight);
            canvas.drawLine(x, 0, x, height, linePaint);
            if (tick % 10 == 0) {
                canvas.drawText(String.valueOf((int) tickValue), x, maxLineHeight + textMarginHead + textPaint.getTextSize(), textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, maxLineHeight + 8, markPaint);
    }
}
