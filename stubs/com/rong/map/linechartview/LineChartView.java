// Stand-in for the com.rong.map line-chart library (not served): a View that draws the lines of
// its LineChartData between the values of its axes, with each point's label above it.
package com.rong.map.linechartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class LineChartView extends View {
    private LineChartData data = new LineChartData();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean interactive, zoomEnabled, scrollEnabled, selectionEnabled, viewportCalculation = true, touchEnabled;

    public LineChartView(Context context) { super(context); }

    public LineChartView(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChartData getLineChartData() { return data; }

    public void setLineChartData(LineChartData data) {
        this.data = data == null ? new LineChartData() : data;
        invalidate();
    }

    /**
     * These flags are only stored: the stub view never zooms, scrolls or selects values on touch,
     * unlike the library.
     */
    public void setInteractive(boolean interactive) { this.interactive = interactive; }

    public void setZoomEnabled(boolean zoomEnabled) { this.zoomEnabled = zoomEnabled; }

    public void setScrollEnabled(boolean scrollEnabled) { this.scrollEnabled = scrollEnabled; }

    public void setValueSelectionEnabled(boolean enabled) { this.selectionEnabled = enabled; }

    public void setViewportCalculationEnabled(boolean enabled) { this.viewportCalculation = enabled; }

    public void setValueTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                minX = Math.min(minX, p.getX()); maxX = Math.max(maxX, p.getX());
                minY = Math.min(minY, p.getY()); maxY = Math.max(maxY, p.getY());
            }
        }
        Axis axisY = data.getAxisYLeft();
        if (axisY != null) {
            for (AxisValue v : axisY.getValues()) {
                minY = Math.min(minY, v.getValue()); maxY = Math.max(maxY, v.getValue());
            }
        }
        if (minX > maxX) return;
        float pad = 40, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        float spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        paint.setTextSize(24);
        if (axisY != null && axisY.hasLines()) {
            // Grid lines always take this fixed grey, not the axis line colour the library
            // applies.
            paint.setColor(0xffe6e6e6);
            paint.setPathEffect(axisY.getPathEffect());
            for (AxisValue v : axisY.getValues()) {
                float y = pad + h - (v.getValue() - minY) / spanY * h;
                canvas.drawLine(pad, y, pad + w, y, paint);
            }
            paint.setPathEffect(null);
            paint.setColor(0xff9a9b9c);
            for (AxisValue v : axisY.getValues()) {
                canvas.drawText(v.getLabel(), 0, pad + h - (v.getValue() - minY) / spanY * h, paint);
            }
        }
        for (Line line : data.getLines()) {
            List<PointValue> points = line.getValues();
            paint.setStrokeWidth(line.getStrokeWidth());
            float lastX = 0, lastY = 0;
            for (int i = 0; i < points.size(); i++) {
                PointValue p = points.get(i);
                float x = pad + (p.getX() - minX) / spanX * w, y = pad + h - (p.getY() - minY) / spanY * h;
                paint.setColor(line.getColor());
                if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
                paint.setColor(line.getPointColor());
                canvas.drawCircle(x, y, line.getPointRadius(), paint);
                if (line.hasLabels() && p.getLabel() != null) {
                    paint.setColor(data.getValueLabelTextColor());
                    // centred over its point, kept inside the view (the last point lies at the right edge)
                    float tw = paint.measureText(p.getLabel());
                    canvas.drawText(p.getLabel(), Math.max(0, Math.min(x - tw / 2, getWidth() - tw)), y - 12, paint);
                }
                lastX = x; lastY = y;
            }
        }
    }
}
