/*
 * Draws a thin full inner circle and a thick outer arc around the view's centre, with the arc
 * standing for progress. Both radii come only from the view width, recomputed on every draw. The
 * colors are resource ids that are resolved at draw time. The setters only store values and do not
 * call invalidate, so a change shows on the next redraw.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.R;

/**
 * 这个单词文件为有起始角度从顺时针计算
 * 起始角度startAngle和偏移角度sweepAngle单位都为度
 */
public class ProgressDisplay extends View {
    private int innerStrokeWidth = 4;// 内环宽度
    private int outerStrokeWidth = 15;// 外环宽度
    /**
     * These hold color resource ids, not ARGB values, because onDraw passes them to
     * ContextCompat.getColor; setInnerColor and setOuterColor need resource ids too.
     */
    int innerColor = R.color.calculatelisttitletext;// 内环颜色
    int outerColor = R.color.black;// 外环颜色
    private int innerRadius;// 内环半径
    private int outerRadius;// 外环半径
    /**
     * -90 puts the arc's start at the top of the circle; with the default sweep of 60 it runs
     * clockwise to the two o'clock position.
     */
    private int startAngle = -90; // 0度在水平面的最右边 正数为顺时针 负数为逆时针
    private int sweepAngle = 60; // 偏移角度（外环进度）
    int centerX;
    int centerY;
    Paint outerPaint;
    Paint innerPaint;
    private Context mContext;

    public ProgressDisplay(Context context) {
        super(context);
        this.mContext = context;
    }

    public ProgressDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ProgressDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;//视图中心的 x 坐标
        centerY = getHeight() / 2;//视图中心的 y 坐标
        //外环和内环画在同一个圆心上，内环贴着外环的内侧边缘
        innerRadius = (getWidth() - outerStrokeWidth) / 2 - outerStrokeWidth / 2 + innerStrokeWidth / 2;//半径指的是圆点到边的中轴线的距离
        outerRadius = (getWidth() - outerStrokeWidth) / 2;//外环半径

        // 画笔
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);// 设置消除锯齿
        innerPaint.setColor(ContextCompat.getColor(mContext, innerColor));
        innerPaint.setStrokeWidth(innerStrokeWidth);
        innerPaint.setStyle(Paint.Style.STROKE);// 设置空心

        // 画内环
        canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);// 设置消除锯齿
        outerPaint.setColor(ContextCompat.getColor(mContext, outerColor));
        outerPaint.setStrokeWidth(outerStrokeWidth);
        outerPaint.setStyle(Paint.Style.STROKE);// 设置空心

        // 画外环
        RectF oval = new RectF(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        // Passing false for useCenter draws only the stroked arc, not a wedge back to the centre.
        canvas.drawArc(oval, startAngle, sweepAngle, false, outerPaint);
    }

    public void setInnerColor(int color) {
        this.innerColor = color;
    }

    public void setOuterColor(int color) {
        this.outerColor = color;
    }

    public void setInnerStrokeWidth(int width) {
        this.innerStrokeWidth = width;
    }

    public void setOuterStrokeWidth(int width) {
        this.outerStrokeWidth = width;
    }

    // 以顺时针方向为正数
    public void setStartAngle(int angle) {
        this.startAngle = angle;
    }

    // 以顺时针方向为正数
    public void setSweepAngle(int angle) {
        this.sweepAngle = angle;
    }
}
