/*
 * Draws a BMI gauge: a dashed 300° ring split into five coloured bands, a filled dot marking the
 * current value, the clamped BMI in the centre with a label above and a tip below, and the range
 * ends 12 and 42 placed just past each end of the arc. setData clamps the BMI to that range, turns
 * it into a 0–1 fraction and passes it to setCurrentAngle, which stores currentAngle in degrees
 * along the sweep, either at once or frame by frame through a ValueAnimator. onDraw turns
 * currentAngle into the dot position and takes the dot and tip colour from the band that position
 * falls in. onSizeChanged must run before drawing, because it sets the arc rectangle, centre and
 * radius that onDraw reads.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;

public class HealthDataProgressBar3 extends View {
    //画笔
    private Paint totalPaint;// 画背景进度的画笔
    private Paint textPaint; //画文字的画笔
    private Paint cTxtPaint;
    private Paint unitPaint;
    private Paint tTxtPaint;
    //背景进度圆弧
    private RectF totalRect;
    //颜色
    private int totalColor = R.color.color_e6e6e6;
    //圆线条宽度
    private int strokeWidth = CompDeviceInfoUtils.dipToPx(10);
    //进度的颜色
    private int proColor = R.color.color_2ac77d;
    /**
     * Margin in dp around the ring, converted to pixels in onSizeChanged and applied on all four
     * sides.
     */
    private float padding = 20;
    //当前进度的角度
    private float currentAngle = 0;
    //开始绘制的角度
    private float startAngle = 120;
    //BMI数值
    private float bmiValue = 0;
    //图标扫过的角度
    private float sweepAngle = 300;
    /**
     * Label drawn above the centre value.
     */
    private String topTextValue = "BMI";
    private Paint bTxtPaint;
    private int level1Color = R.color.color_44d8e3;
    private int level5Color = R.color.color_ff6a49;
    /**
     * Tip drawn below the centre value; setData replaces it.
     */
    private String bTxtValue = StringUtils.getStringResources(R.string.common_102);
    /**
     * BMI range of the gauge; setData clamps to it, and its width of 30 turns a BMI into a
     * fraction, e.g. BMI 24 gives (24 - 12) / 30 = 0.4.
     */
    private int bmiMin = 12, bmiMax = 42;
    private int cTxtColor = R.color.color_1d2023, uTxtColor = R.color.color_9a9b9c;
    private Paint proCPaint;
    /**
     * Radius in pixels of the dot that marks the current value.
     */
    private int proCircleRadiu = CompDeviceInfoUtils.dipToPx(10);
    /**
     * Dot centre, recomputed on every draw from currentAngle.
     */
    private float proCX;
    private float proCY;
    /**
     * Centre and radius come from the same rectangle the arcs use, so the dot and end labels sit
     * on the ring's stroke line.
     */
    private float centerX;
    private float centerY;
    private float totalCircleRadiu;

    public HealthDataProgressBar3(Context context) {
        this(context, null);
    }

    public HealthDataProgressBar3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataProgressBar3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The ring's square uses the view height on both axes, inset by padding; if padding
        // converts to 40 px and h is 300, the rectangle spans 40..260, giving centre 150 and
        // radius 110.
        float left = CompDeviceInfoUtils.dipToPx(padding);
        float top = CompDeviceInfoUtils.dipToPx(padding);
        float right = h - CompDeviceInfoUtils.dipToPx(padding);
        float bottom = h - CompDeviceInfoUtils.dipToPx(padding);
        //底层圆形大小
        totalRect = new RectF(left, top, right, bottom);

        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        totalCircleRadiu = (right - left) / 2;
    }

    /**
     * Paints are built once here; totalPaint, proCPaint and bTxtPaint get their colours set again
     * while drawing, so their colours here are only starting values.
     */
    private void initView() {
        totalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalPaint.setColor(ContextCompat.getColor(getContext(), totalColor));
        totalPaint.setStrokeWidth(strokeWidth);
        totalPaint.setStyle(Paint.Style.STROKE);
        // The 4 px on and 10 px off dash pattern breaks the background stroke into tick-like
        // segments along the ring.
        totalPaint.setPathEffect(new DashPathEffect(new float[]{4f, 10f}, 10f));

        Paint proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proPaint.setStrokeWidth(strokeWidth);
        proPaint.setStrokeCap(Paint.Cap.ROUND);
        proPaint.setStyle(Paint.Style.STROKE);

        proCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proCPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proCPaint.setStrokeWidth(strokeWidth);
        proCPaint.setStyle(Paint.Style.FILL);

        // 设置文字的样式
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(CompDeviceInfoUtils.spTopx(13));

        cTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        cTxtPaint.setStyle(Paint.Style.FILL);
        cTxtPaint.setTextAlign(Paint.Align.CENTER);
        cTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(50));
        // The centre number uses a font loaded from the app's assets each time a view is built.
        cTxtPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf"));

        tTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        tTxtPaint.setStyle(Paint.Style.FILL);
        tTxtPaint.setTextAlign(Paint.Align.CENTER);
        tTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(17));

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(ContextCompat.getColor(getContext(), uTxtColor));
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setTextAlign(Paint.Align.LEFT);
        unitPaint.setTextSize(CompDeviceInfoUtils.spTopx(24));

        bTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        bTxtPaint.setStyle(Paint.Style.FILL);
        bTxtPaint.setTextAlign(Paint.Align.CENTER);
        bTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(17));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆弧
        drawTotalPro(canvas);

        // Canvas angles run clockwise from the positive x axis, as in drawArc, so startAngle +
        // currentAngle lands on the ring; fraction 0.4 gives currentAngle 120 and a dot at 240°,
        // upper left.
        proCX = centerX + (float) (totalCircleRadiu * Math.cos((float) ((startAngle + currentAngle) * Math.PI / 180)));
        proCY = centerY + (float) (totalCircleRadiu * Math.sin((float) ((startAngle + currentAngle) * Math.PI / 180)));
        proCPaint.setColor(getLevelColor());
        canvas.drawCircle(proCX, proCY, proCircleRadiu, proCPaint);

        // One Rect serves all three measurements; each getTextBounds overwrites it, so each height
        // is read before the next call.
        Rect mBounds = new Rect();
        String cTxt = String.valueOf(bmiValue);
        cTxtPaint.getTextBounds(cTxt, 0, cTxt.length(), mBounds);
        // 中间数值高度的一半，上下文字都以此定位
        float cTxtHalfHeight = mBounds.height() / 2;
        // The baseline sits half the text height below the centre, so the number is vertically
        // centred in the ring.
        canvas.drawText(cTxt, centerX, centerY + cTxtHalfHeight, cTxtPaint);

        tTxtPaint.getTextBounds(topTextValue, 0, topTextValue.length(), mBounds);
        // Baseline = centre - half the value height - 20 sp - half the label height, which keeps
        // the label clear of the value.
        canvas.drawText(topTextValue, centerX, centerY - cTxtHalfHeight - CompDeviceInfoUtils.spTopx(20) - (mBounds.bottom - mBounds.top) / 2, tTxtPaint);

        // bTxtPaint is shared by the tip and both end labels, so its colour is set before each
        // draw; the tip takes the dot's band colour.
        bTxtPaint.setColor(getLevelColor());
        bTxtPaint.getTextBounds(bTxtValue, 0, bTxtValue.length(), mBounds);
        // The tip's baseline sits its own height plus 17 sp below the value's baseline.
        canvas.drawText(bTxtValue, centerX, centerY + cTxtHalfHeight + mBounds.height() + CompDeviceInfoUtils.spTopx(17), bTxtPaint);

        // End labels sit 8° outside each end of the arc: at 112° for the minimum and 428° (that
        // is, 68°) for the maximum.
        float text1X = centerX + (float) (totalCircleRadiu * Math.cos((float) ((startAngle - 8f) * Math.PI / 180)));
        float text1Y = centerY + (float) (totalCircleRadiu * Math.sin((float) ((startAngle - 8f) * Math.PI / 180)));
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), level1Color));
        canvas.drawText(String.valueOf(bmiMin), text1X, text1Y, bTxtPaint);

        float text5X = centerX + (float) (totalCircleRadiu * Math.cos((float) ((startAngle + sweepAngle + 8f) * Math.PI / 180)));
        float text5Y = centerY + (float) (totalCircleRadiu * Math.sin((float) ((startAngle + sweepAngle + 8f) * Math.PI / 180)));
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), level5Color));
        canvas.drawText(String.valueOf(bmiMax), text5X, text5Y, bTxtPaint);
    }

    /**
     * Band sizes are BMI widths over the 30-unit range: 6.5, 6.49, 3.01 and 4 units give 65°,
     * 64.9°, 30.1° and 40°, covering BMI 12–18.5, 18.5–24.99, 24.99–28 and 28–32; each band starts
     * where the last one ended.
     */
    private void drawTotalPro(Canvas canvas) {
        float level1Angle = startAngle;
        float level1SweepAngle = (float) (sweepAngle * 6.50f / 30.00f);
        totalPaint.setColor(getProColor(1));
        canvas.drawArc(totalRect, level1Angle, level1SweepAngle, false, totalPaint);

        float level2Angle = level1Angle + level1SweepAngle;
        float level2SweepAngle = (float) (sweepAngle * 6.49f / 30.00f);
        totalPaint.setColor(getProColor(2));
        canvas.drawArc(totalRect, level2Angle, level2SweepAngle, false, totalPaint);

        float level3Angle = level2Angle + level2SweepAngle;
        float level3SweepAngle = (float) (sweepAngle * 3.0100002f / 30.00f);
        totalPaint.setColor(getProColor(3));
        canvas.drawArc(totalRect, level3Angle, level3SweepAngle, false, totalPaint);

        float level4Angle = level3Angle + level3SweepAngle;
        float level4SweepAngle = (float) (sweepAngle * 4.00f / 30.00f);
        totalPaint.setColor(getProColor(4));
        canvas.drawArc(totalRect, level4Angle, level4SweepAngle, false, totalPaint);

        float level5Angle = level4Angle + level4SweepAngle;
        totalPaint.setColor(getProColor(5));
        // The last band takes whatever remains of the sweep, 300 - 200 = 100°, so the five bands
        // always end exactly at startAngle + sweepAngle.
        canvas.drawArc(totalRect, level5Angle, sweepAngle - (level5Angle - startAngle), false, totalPaint);
    }

    /**
     * The band comes from the position fraction currentAngle / sweepAngle, so during animation the
     * colour follows the moving dot rather than the stored BMI.
     */
    private int getLevelColor() {
        return getProColor(getLevel(currentAngle / sweepAngle));
    }

    /**
     * Maps bands 1–5 to colours, and any other index to the band 1 colour; it returns a resolved
     * colour int, not a resource id.
     */
    private int getProColor(int i) {
        int COLOR;
        switch (i) {
            case 1:
                COLOR = R.color.color_44d8e3;
                break;
            case 2:
                COLOR = R.color.color_2ac77d;
                break;
            case 3:
                COLOR = R.color.color_ffd208;
                break;
            case 4:
                COLOR = R.color.color_ffa155;
                break;
            case 5:
                COLOR = R.color.color_ff6a49;
                break;
            default:
                COLOR = R.color.color_44d8e3;
                break;
        }
        return ContextCompat.getColor(getContext(), COLOR);
    }

    /**
     * The first argument is a 0–1 fraction of the sweep, not degrees; values above 1 are cut to 1
     * before either path runs.
     */
    public void setCurrentAngle(float currentAngle, boolean needAnimation) {
        currentAngle = Math.min(currentAngle, 1f);
        if (needAnimation) {
            startAnimation(currentAngle);
        } else {
            this.currentAngle = currentAngle * sweepAngle;
            // Caps the position at 296°, so the dot stops 4° short of the arc end.
            this.currentAngle = Math.min(this.currentAngle, sweepAngle - 4);
            postInvalidate();
        }
    }

    /**
     * bmi is clamped and stored together with tips; the dot moves only when executeFlg is set, and
     * then always animated from zero. Example: bmi 50 becomes 42, fraction 1, and the dot stops at
     * 296°.
     */
    public void setData(float bmi, String tips, boolean needAnimation, boolean executeFlg) {
        bmiValue = bmi;
        bmiValue = Math.max(Math.min(bmiValue, bmiMax), bmiMin);
        bTxtValue = tips;
        if (executeFlg) {
            setCurrentAngle((bmiValue - bmiMin) / (bmiMax - bmiMin), true);
        }
    }

    /**
     * Each call starts a new 2-second animator from 0 to the given fraction; every frame converts
     * it to degrees with the same 4° cap as the direct path and requests a redraw.
     */
    private void startAnimation(float currentAngle) {
        ValueAnimator valueAnim = ValueAnimator.ofFloat(0f, currentAngle);
        valueAnim.setDuration(2000);
        valueAnim.setInterpolator(new FastOutSlowInInterpolator());
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                HealthDataProgressBar3.this.currentAngle = animatedValue * sweepAngle;
                HealthDataProgressBar3.this.currentAngle = Math.min(HealthDataProgressBar3.this.currentAngle, sweepAngle - 4);
                postInvalidate();
            }
        });
        valueAnim.start();
    }

    /**
     * The bounds match band edges as fractions of 30, e.g. 0.21666667 = 6.5/30, 0.53333336 = 16/30
     * and 0.6666667 = 20/30, and anything above 0.6666667 is band 5. For 0.4 the second test
     * holds, so band 2 is returned.
     */
    private int getLevel(float ratio) {
        if (ratio >= 0.0f && ratio <= 0.21666667f) {
            return 1;
        } else if (ratio > 0.21666667f && ratio <= 0.433f) {
            return 2;
        } else if (ratio > 0.014433334f && ratio <= 0.53333336f) {
            return 3;
        } else if (ratio > 0.53333336f && ratio <= 0.6666667f) {
            return 4;
        } else {
            return 5;
        }
    }

}
