// Stand-in for the com.rong.map line-chart library (not served): an axis with its values.
package com.rong.map.linechartview;

import android.graphics.PathEffect;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    private List<AxisValue> values = new ArrayList<>();
    /**
     * The stub stores the tilted-labels flag but never reads it, so labels stay level, unlike the
     * library, which tilts them.
     */
    private boolean hasLines, hasTiltedLabels;
    private int lineColor;
    private PathEffect pathEffect;

    public Axis() { }

    public Axis(List<AxisValue> values) { setValues(values); }

    public List<AxisValue> getValues() { return values; }

    public Axis setValues(List<AxisValue> values) { this.values = values == null ? new ArrayList<AxisValue>() : values; return this; }

    public boolean hasLines() { return hasLines; }

    public Axis setHasLines(boolean hasLines) { this.hasLines = hasLines; return this; }

    public Axis setHasTiltedLabels(boolean hasTiltedLabels) { this.hasTiltedLabels = hasTiltedLabels; return this; }

    public int getLineColor() { return lineColor; }

    public Axis setLineColor(int lineColor) { this.lineColor = lineColor; return this; }

    public PathEffect getPathEffect() { return pathEffect; }

    public Axis setPathEffect(PathEffect pathEffect) { this.pathEffect = pathEffect; return this; }
}
