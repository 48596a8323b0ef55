// Stand-in for the com.rong.map line-chart library (not served): one labelled axis position.
package com.rong.map.linechartview;

public class AxisValue {
    private float value;
    private String label;

    public AxisValue(float value) { this.value = value; }

    public float getValue() { return value; }

    public String getLabel() { return label != null ? label : String.valueOf(value); }

    public AxisValue setLabel(String label) { this.label = label; return this; }
}
