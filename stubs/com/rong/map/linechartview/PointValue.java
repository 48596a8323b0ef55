// Stand-in for the com.rong.map line-chart library (not served): one point of a line.
package com.rong.map.linechartview;

public class PointValue {
    private float x, y;
    private String label;

    public PointValue(float x, float y) { this.x = x; this.y = y; }

    public float getX() { return x; }

    public float getY() { return y; }

    public String getLabel() { return label; }

    public PointValue setLabel(String label) { this.label = label; return this; }

    /** Moves the point to its target position at once (the library animates towards it). */
    public PointValue setTarget(float x, float y) { this.x = x; this.y = y; return this; }
}
