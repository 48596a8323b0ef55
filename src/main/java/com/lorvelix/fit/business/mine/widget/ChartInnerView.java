/*
 * Draws a weight line chart on a canvas from a list of WeightModel entries: a baseline, a dashed
 * horizontal target-weight line, solid segments between points, dashed projections to the target,
 * and a faint filled area under the curve. Callers pass the list and the geometry through setData,
 * which triggers a redraw. settargetWeight only stores the target, so it must come before setData
 * or another invalidate to show. Each point i sits at x = width * i + padding and y = height -
 * score * weight, so width is the horizontal step, score is pixels per weight unit and height is
 * the baseline. onDraw walks neighbouring pairs of points, using isShowDot and lineFlg on each
 * entry to pick the segment style, while it builds one Path for the shading.
 */
package com.lorvelix.fit.business.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartInnerView extends View {
    /**
     * Read by onDraw and setline. setData stores the caller's list itself rather than a copy, so
     * later changes to that list show on the next redraw.
     */
    private List<WeightModel> point;
    private Paint xypaint, lineypaint, shadowpaint, targetp;
    private Paint p;
    private Paint dashPaint;
    /**
     * width is the x step between points and stays 0 until setData, which stacks every point at
     * the left padding. height is the baseline y in pixels and score converts one weight unit to
     * pixels.
     */
    private int width, height = 506, score;
    private float targetWeight;
    /**
     * Per-draw state, reset at the start of onDraw. isShowDot turns true at the first pair whose
     * earlier weight is not negative, and haveStartXY turns true once the path's start has been
     * placed there.
     */
    private Boolean isShowDot = false, haveStartXY = false;
    /**
     * Left end of the shaded area; the closing edge of the shadow path returns to firstX on the
     * baseline.
     */
    private float firstX, firstY;
    private Context context;

    public ChartInnerView(Context context) {
        super(context);
        this.context = context;
        initData();
    }

    public ChartInnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
    }

    private void initData() {
        point = new ArrayList<WeightModel>();
        xypaint = new Paint();
        xypaint.setStrokeWidth(CompDeviceInfoUtils.convertOfDip(context, 0.5f));
        xypaint.setAntiAlias(true);
        lineypaint = new Paint();
        lineypaint.setStrokeWidth(CompDeviceInfoUtils.convertOfDip(context, 0.5f));
        lineypaint.setAntiAlias(true);
        shadowpaint = new Paint();
        shadowpaint.setAntiAlias(true);
        xypaint.setColor(getResources().getColor(R.color.list_line_color));
        lineypaint.setColor(getResources().getColor(R.color.app_title_color));
        shadowpaint.setColor(getResources().getColor(R.color.chart_shadow_color));
        // Alpha 10 out of 255 keeps the filled area under the curve faint.
        shadowpaint.setAlpha(10);

        p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(false);
        p.setColor(getResources().getColor(R.color.app_title_color));
        p.setStrokeWidth(CompDeviceInfoUtils.convertOfDip(context, 0.5f));
        int dpi = CompDeviceInfoUtils.convertOfDip(context, 2);
        // Dashes and gaps are 2dp each, with a phase of 1. p draws the dashed projection from a
        // point to the target, and targetp draws the horizontal target line.
        PathEffect effects = new DashPathEffect(new float[]{dpi, dpi, dpi, dpi}, 1);
        p.setPathEffect(effects);

        targetp = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetp.setStyle(Paint.Style.STROKE);
        targetp.setAntiAlias(false);
        targetp.setColor(getResources().getColor(R.color.list_line_color));
        targetp.setStrokeWidth(CompDeviceInfoUtils.convertOfDip(context, 0.5f));
        PathEffect targetEffects = new DashPathEffect(new float[]{dpi, dpi, dpi, dpi}, 1);
        targetp.setPathEffect(targetEffects);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        int padding;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        formatter.format(curDate);
        //折线到虚线flg
        isShowDot = false;
        //判断起始点
        haveStartXY = false;
        float startX, startY;

        startX = CompDeviceInfoUtils.convertOfDip(context, 14);
        // With an empty list nothing is drawn, because get(0) needs at least one point. weight is a
        // string and must parse as a float. For example, height 495, score 5 and weight 60 give y
        // = 495 - 300 = 195.
        if (point.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        startY = height - score * Float.valueOf(point.get(0).weight);
        firstX = startX;
        firstY = startY;

        super.onDraw(canvas);
        padding = CompDeviceInfoUtils.convertOfDip(context, 14);
        int x;
        // With 7 or more points, the baseline and target line end at the last point's x; with
        // fewer, they span the screen width less three paddings. For example, 10 points, width 100
        // and padding 42 give x = 9 * 100 + 42 = 942.
        if (point.size() < 7)
            x = FitApplication.screenWidth - padding * 3;
        else
            x = (point.size() - 1) * width + padding;
        canvas.drawLine(startX, height, x, height, xypaint);

        Path targetPath = new Path();
        targetPath.moveTo(startX, height - targetWeight * score);
        targetPath.lineTo(x, height - targetWeight * score);

        canvas.drawPath(targetPath, targetp);

        // path collects the outline of the shaded area. It starts at the first point only when
        // that weight is positive; otherwise the loop places the start.
        Path path = new Path();
        //判断第一个点
        if (Float.valueOf(point.get(0).weight) > 0)
            path.moveTo(startX, startY);

        // Each pass handles the segment from point i - 1 to point i. Leading points with negative
        // weight are skipped while isShowDot is false, so weights [-1, -1, 60] only move the path
        // to the last point and draw no line.
        for (int i = 1; i < point.size(); i++) {
            //判断第一个点
            if (Float.valueOf(point.get(i - 1).weight) < 0 && !isShowDot) {
                // Only the last point can restart the path here, and only with a positive weight;
                // firstX moves with it so the shading starts there.
                if (i == point.size() - 1 && Float.valueOf(point.get(i).weight) > 0) {
                    firstX = width * i + padding;
                    firstY = height - score * Float.valueOf(point.get(i).weight);
                    path.moveTo(firstX, firstY);
                }
            } else {
                // From here on isShowDot stays true, so every later pair takes this branch even if
                // a later weight is negative.
                isShowDot = true;
                //确定起始点
                if (!haveStartXY) {
                    haveStartXY = true;
                    // The first drawable pair anchors startX/startY and the path at point i - 1,
                    // whose x is (i - 1) * width + padding.
                    startX = (i - 1) * width + padding;
                    startY = height - score * Float.valueOf(point.get(i - 1).weight);
                    firstX = startX;
                    firstY = startY;
                    path.moveTo(startX, startY);
                    if ("1".equals(point.get(i).isShowDot)) {
                        canvas.drawLine(startX, startY, width * i + padding, height - score * Float.valueOf(point.get(i).weight),
                                lineypaint);
                    }
                }
                //有值的点
                if ("0".equals(point.get(i - 1).isShowDot)) {
                    // When point i - 1 has isShowDot "0", the segment is anchored at point i - 2
                    // if that point is "1", which bridges over i - 1. Otherwise startX/startY keep
                    // their last value.
                    if (i > 1) {
                        if ("1".equals(point.get(i - 2).isShowDot)) {
                            startX = (i - 2) * width + padding;
                            startY = height - score * Float.valueOf(point.get(i - 2).weight);
                        }
                    }
                    //点
                    if ("1".equals(point.get(i).isShowDot)) {
                        // Point i has isShowDot "1", so a solid line runs from the anchor to point
                        // i.
                        canvas.drawLine(startX, startY, width * i + padding, height - score * Float.valueOf(point.get(i).weight),
                                lineypaint);
                        path.lineTo(startX, startY);
                        path.lineTo(width * i + padding, height - score * Float.valueOf(point.get(i).weight));
                        continue;
                    }
                    //无点 到目标线
                    if ("0".equals(point.get(i).lineFlg)) {
                        // lineFlg "0" draws a dashed projection from the anchor to the target
                        // height at the last point's x, and the shading follows the target height
                        // at point i.
                        setline(canvas, startX, startY);
                        path.lineTo(startX, startY);
                        path.lineTo(width * i + padding, height - targetWeight * score);
                        continue;
                    }
                    //无点 无目标线
                    if ("1".equals(point.get(i).lineFlg)) {
                        // lineFlg "1" draws a solid line to point i, and the shading drops
                        // straight to the baseline at i.
                        canvas.drawLine(startX, startY, width * i + padding, height - score * Float.valueOf(point.get(i).weight),
                                lineypaint);
                        path.lineTo(startX, startY);
                        path.lineTo(width * i + padding, height - score * Float.valueOf(point.get(i).weight));
                        path.lineTo(width * i + padding, height);
                        continue;
                    }
                    // Any other isShowDot/lineFlg value draws nothing for this pair.
                    continue;
                }
                //无值 点
                if ("1".equals(point.get(i).isShowDot)) {
                    // Point i - 1 is not "0", so the segment starts at point i - 1 itself.
                    canvas.drawLine((i - 1) * width + padding, height - score * Float.valueOf(point.get(i - 1).weight),
                            width * i + padding, height - score * Float.valueOf(point.get(i).weight), lineypaint);
                    path.lineTo((i - 1) * width + padding, height - score * Float.valueOf(point.get(i - 1).weight));
                    path.lineTo(width * i + padding, height - score * Float.valueOf(point.get(i).weight));
                    continue;
                }
                //无值 无点 到目标线
                if ("0".equals(point.get(i).lineFlg)) {
                    // A dashed projection runs from point i - 1 to the target, and the shading
                    // moves to the target height at point i.
                    setline(canvas, (i - 1) * width + padding, height - score * Float.valueOf(point.get(i - 1).weight));
                    path.lineTo(width * i + padding, height - targetWeight * score);
                    continue;
                }
                //无值 无点 无目标线
                if ("1".equals(point.get(i).lineFlg)) {
                    // The shading path only reaches point i - 1 here, while the solid line still
                    // goes to point i.
                    canvas.drawLine((i - 1) * width + padding, height - score * Float.valueOf(point.get(i - 1).weight),
                            width * i + padding, height - score * Float.valueOf(point.get(i).weight), lineypaint);
                    path.lineTo((i - 1) * width + padding, height - score * Float.valueOf(point.get(i - 1).weight));
                    continue;
                }
            }
        }
        // Closes the shading: up to the last point, down to the baseline, then back to firstX, and
        // the fill closes the last edge. The last entry's weight is parsed here even if the loop
        // skipped it, so it must parse too.
        path.lineTo((point.size() - 1) * width + padding, height - score * Float.valueOf(point.get(point.size() - 1).weight));
        path.lineTo((point.size() - 1) * width + padding, height);
        path.lineTo(firstX, height);
        canvas.drawPath(path, shadowpaint);
    }

    /**
     * The dashed line always ends at the target height at the last point's x, whatever index the
     * start has. With 10 points, width 100 and padding 42 it ends at x = 942.
     */
    private void setline(Canvas canvas, float startx, float starty) {
        int padding = CompDeviceInfoUtils.convertOfDip(context, 14);
        Path toTargetPath = new Path();
        toTargetPath.moveTo(startx, starty);
        toTargetPath.lineTo((point.size() - 1) * width + padding, height - targetWeight * score);
        canvas.drawPath(toTargetPath, p);
    }

    public void setData(List<WeightModel> datas, int height, int width, int score) {
        point = datas;
        // Lifts the baseline 11dp above the given height; for example, 506 with 11dp as 11 pixels
        // gives 495.
        this.height = height - CompDeviceInfoUtils.convertOfDip(context, 11);
        this.width = width;
        this.score = score;
        invalidate();
    }

    public void settargetWeight(float target) {
        targetWeight = target;
    }
}
