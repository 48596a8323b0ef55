/*
 * Static helpers for a line chart of girth or weight values. getLineChartData builds a styled
 * dataset holding exactly one line, and replaceChartData later swaps that line's points in place.
 * initChartView configures the view and turns off automatic viewport calculation, so callers must
 * set the Y range themselves. getSurroundRange, getYMax and getYMin supply those bounds. The
 * girth-type codes "0" to "6" map to localized names and back through two matching lookup methods,
 * and three formatters build two-line X-axis labels from a WeightModel2.
 */
package com.lorvelix.fit.fitmoudle10.organize.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.rong.map.linechartview.Line;
import com.rong.map.linechartview.LineChartData;
import com.rong.map.linechartview.LineChartView;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.util.ArrayList;
import java.util.List;

public class ChartViewManager {

    /**
     * @Description LineChartView组件样式设置
     */
    public static LineChartData getLineChartData(List<PointValue> values) {
        List<Line> lines = new ArrayList<Line>();
        // Cubic smoothing draws a curved line through the points rather than straight segments
        // between them.
        Line line = new Line(values).setColor(Color.parseColor("#ffd208")).setCubic(true);
        line.setFilled(true);
        line.setPointRadius(3);
        line.setHasGradientToTransparent(true);
        line.setPointColor(Color.parseColor("#ffd208"));
        line.setPointBitmap(true);
        // The fill fades from the opaque line colour to the same hue with a zero alpha byte, so
        // the area under the curve fades out.
        line.setGradientColors(Color.parseColor("#ffd208"), Color.parseColor("#00ffd208"));
        line.setStrokeWidth(2);
        line.setHasLabels(true);/*是否显示每个点的数据*/
        lines.add(line);
        LineChartData data = new LineChartData();
        // A zero colour with auto background turned off leaves the value labels without a visible
        // background.
        data.setValueLabelBackgroundColor(0);
        data.setValueLabelBackgroundAuto(false);
        data.setValueLabelsTextColor(Color.parseColor("#313131"));
        data.setLines(lines);
        data.setValueLabelTypeface(Typeface.DEFAULT);
        return data;
    }

    /**
     * @Description 替换图表的图形数据
     */
    public static void replaceChartData(LineChartData data, List<PointValue> values) {
        List<Line> lines = data.getLines();
        // Only the first line is updated, which matches getLineChartData adding exactly one line;
        // a dataset with no lines throws here.
        lines.get(0).setValues(values);
    }

    /**
     * @Description 初始化LineChartView组件
     */
    public static void initChartView(LineChartView mChartView) {
        mChartView.setInteractive(true);
        mChartView.setZoomEnabled(false);//设置是否可以缩放
        mChartView.setScrollEnabled(true);//设置是否可以滚动
        mChartView.setValueSelectionEnabled(true);
        // Because automatic calculation is off, the chart shows only the viewport the caller sets,
        // for example from getSurroundRange or getYMin and getYMax.
        mChartView.setViewportCalculationEnabled(false);//设置是否根据图形数据范围自动确定Viewport视图窗口
        mChartView.setBackgroundColor(Color.WHITE);
        mChartView.setValueTouchEnabled(false);
    }

    /**
     * @Description 将部位CORD转化成名称
     */
    public static String weightCordConvertChartName(String girthType) {
        // Switching on a null string throws a NullPointerException, so callers must pass a
        // non-null code.
        switch (girthType) {
            case "0":
                return StringUtils.getStringResources(R.string.common_136);
            case "1":
                return StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_136);
            case "2":
                return StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_137);
            case "3":
                return StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_138);
            case "4":
                return StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_139);
            case "5":
                return StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_140);
            case "6":
                return StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_141);
        }
        // Any code outside "0" to "6" yields an empty name.
        return "";
    }

    /**
     * @Description 将部位名称转换成CORD
     */
    public static String weightChartNameConvertCode(String chartName) {
        // This is the reverse of weightCordConvertChartName, and the two must list the same
        // resources in the same order. Since equals is called on the resource string, a null or
        // unmatched name falls through to "".
        if (StringUtils.getStringResources(R.string.common_136).equals(chartName)) {
            return "0";
        }
        if (StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_136).equals(chartName)) {
            return "1";
        }
        if (StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_137).equals(chartName)) {
            return "2";
        }
        if (StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_138).equals(chartName)) {
            return "3";
        }
        if (StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_139).equals(chartName)) {
            return "4";
        }
        if (StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_140).equals(chartName)) {
            return "5";
        }
        if (StringUtils.getStringResources(com.lorvelix.fit.fitmoudle10.R.string.model10_141).equals(chartName)) {
            return "6";
        }
        return "";
    }

    /**
     * @Description 获取X轴标签
     */
    public static String getAxisXLabelDate(WeightModel2 model) {
        // The result puts month/day on the first line and the year on the second.
        return String.format("%s/%s\n%s", model.month, model.date, model.year);
    }

    /**
     * @Description 获取X轴标签
     */
    public static String getAxisXLabelMonth(WeightModel2 model) {
        // The month suffix and the quarter wording in the next formatter are fixed Chinese text,
        // not string resources.
        return String.format("%s月\n%s", model.month, model.year);
    }

    /**
     * @Description 获取X轴标签
     */
    public static String getAxisXLabelYear(WeightModel2 model) {
        return String.format("第%s季度\n%s", model.quarter, model.year);
    }

    /**
     * @Description 根据不同的部位, 返回Y轴的范围值
     */
    public static int[] getSurroundRange(String girthType) {
        // Each code has a fixed {min, max} pair; unknown codes fall back to 30 to 150.
        switch (girthType) {
            case "0":
                return new int[]{30, 150};
            case "1":
                return new int[]{15, 100};
            case "2":
                return new int[]{50, 150};
            case "3":
                return new int[]{30, 150};
            case "4":
                return new int[]{50, 150};
            case "5":
                return new int[]{20, 150};
            case "6":
                return new int[]{30, 150};
        }
        return new int[]{30, 150};
    }

    /**
     * @Description 根据最大值, 返回Y轴的上限极值
     */
    public static int getYMax(float max) {
        // The maximum is rounded up to the next multiple of 4, for example 37.5 % 4 = 1.5, so 37.5
        // - 1.5 + 4 = 40. An exact multiple such as 36 is returned unchanged.
        float temp = max % 4;
        if (temp == 0) {
            return (int) max;
        }
        return (int) (max - temp + 4);
    }

    /**
     * @Description 根据最小值, 返回Y轴的下限极值
     */
    public static int getYMin(float max) {
        // The value is rounded down to a multiple of 4, for example 37.5 gives 37.5 - 1.5 = 36, so
        // the axis bottom sits at or below the smallest value.
        float temp = max % 4;
        if (temp == 0) {
            return (int) max;
        }
        return (int) (max - temp);
    }
}
