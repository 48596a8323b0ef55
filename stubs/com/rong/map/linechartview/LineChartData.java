// Stand-in for the com.rong.map line-chart library (not served): the lines and axes of a chart.
package com.rong.map.linechartview;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class LineChartData {
    private List<Line> lines = new ArrayList<>();
    private Axis axisXBottom, axisYLeft;
    private int labelBackgroundColor, labelsTextColor = 0xff313131;
    /**
     * Label background and typeface are only stored, so stub labels get no background and the
     * default typeface, unlike the library.
     */
    private boolean labelBackgroundAuto;
    private Typeface labelTypeface;

    public List<Line> getLines() { return lines; }

    public void setLines(List<Line> lines) { this.lines = lines == null ? new ArrayList<Line>() : lines; }

    public Axis getAxisXBottom() { return axisXBottom; }

    public void setAxisXBottom(Axis axis) { axisXBottom = axis; }

    public Axis getAxisYLeft() { return axisYLeft; }

    public void setAxisYLeft(Axis axis) { axisYLeft = axis; }

    public void setValueLabelBackgroundColor(int color) { labelBackgroundColor = color; }

    public void setValueLabelBackgroundAuto(boolean auto) { labelBackgroundAuto = auto; }

    public int getValueLabelTextColor() { return labelsTextColor; }

    public void setValueLabelsTextColor(int color) { labelsTextColor = color; }

    public Typeface getValueLabelTypeface() { return labelTypeface; }

    public void setValueLabelTypeface(Typeface typeface) { labelTypeface = typeface; }
}
