// Stand-in for the com.rong.map line-chart library (not served): a line through points.
package com.rong.map.linechartview;

import java.util.ArrayList;
import java.util.List;

public class Line {
    private List<PointValue> values;
    private int color = 0xff33b5e5, pointColor = 0xff33b5e5, gradientStart, gradientEnd;
    /**
     * Only hasLabels is read when drawing. The stub keeps cubic, filled, gradient and pointBitmap
     * but always draws straight, unfilled segments with round points, unlike the library's curves
     * and fills.
     */
    private boolean cubic, filled, hasGradientToTransparent, pointBitmap, hasLabels;
    private int pointRadius = 6, strokeWidth = 3;

    public Line(List<PointValue> values) { setValues(values); }

    public List<PointValue> getValues() { return values; }

    public void setValues(List<PointValue> values) { this.values = values == null ? new ArrayList<PointValue>() : values; }

    public int getColor() { return color; }

    public Line setColor(int color) { this.color = color; return this; }

    public Line setCubic(boolean cubic) { this.cubic = cubic; return this; }

    public boolean isFilled() { return filled; }

    public Line setFilled(boolean filled) { this.filled = filled; return this; }

    public int getPointRadius() { return pointRadius; }

    public Line setPointRadius(int pointRadius) { this.pointRadius = pointRadius; return this; }

    public Line setHasGradientToTransparent(boolean has) { this.hasGradientToTransparent = has; return this; }

    public int getPointColor() { return pointColor; }

    public Line setPointColor(int pointColor) { this.pointColor = pointColor; return this; }

    public Line setPointBitmap(boolean pointBitmap) { this.pointBitmap = pointBitmap; return this; }

    public Line setGradientColors(int start, int end) { gradientStart = start; gradientEnd = end; return this; }

    public int getGradientStart() { return gradientStart; }

    public int getStrokeWidth() { return strokeWidth; }

    public Line setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; return this; }

    public boolean hasLabels() { return hasLabels; }

    public Line setHasLabels(boolean hasLabels) { this.hasLabels = hasLabels; return this; }
}
