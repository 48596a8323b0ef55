/*
 * Draws a BMI gauge. It is a dashed 300° arc split into five coloured bands, with a dot at the
 * current position, the value in the centre, a "BMI" label above it, a caption below it, and the
 * limits 12 and 42 beside the arc ends. setData clamps the value to 0..42 and can turn it into a
 * fraction of the 12..42 span. startAnimation then moves currentAngle to that fraction over two
 * seconds. onSizeChanged must run before onDraw, because it sets the rectangle, centre and radius
 * that every drawing step uses. The dot and the caption take the colour of the band that
 * currentAngle is in, so they change colour while the animation runs.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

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
import com.lorvelix.fit.fitmoudle7.R;

public class BMIDataProgressBar extends View {
    private String bTxtValue = "";
    private Paint totalPaint;
    private Paint proCPaint;
    private Paint cTxtPaint;
    private Paint tTxtPaint;
    private Paint bTxtPaint;
    /**
     * These colour fields hold resource IDs, which are turned into ARGB values through
     * ContextCompat.getColor at the point of use.
     */
    private int proColor = R.color.color_2ac77d;
    private int cTxtColor = R.color.color_1d2023;
    private int totalColor = R.color.color_e6e6e6;
    private int level1Color = R.color.color_44d8e3;
    private int level5Color = R.color.color_ff6a49;

    // 画笔宽度
    private int strokeWidth = CompDeviceInfoUtils.dipToPx(10);;
    // 原点圆的半径
    private int proCircleRadio = CompDeviceInfoUtils.dipToPx(10);

    private RectF totalRect;

    // 起始角度
    private float startAngle = 120;
    // 所占用绘制的角度范围
    private float sweepAngle = 300;

    // 当前进度
    private float currentAngle = 0f;

    private float centerX;
    private float centerY;

    private float totalCircleRadio;

    private float bmiValue = (float)0;

    // bmi等级范围
    private int bmiMin = 12;
    private int bmiMax = 42;

    public BMIDataProgressBar(Context context) {
        this(context, null);
    }

    public BMIDataProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BMIDataProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The square is inset 20dp and uses h for both right and bottom, so the arc is a circle
        // sized to the view height and anchored near the left edge; w plays no part.
        float left = CompDeviceInfoUtils.dipToPx(20);
        float top = CompDeviceInfoUtils.dipToPx(20);
        float right = h - CompDeviceInfoUtils.dipToPx(20);
        float bottom = h - CompDeviceInfoUtils.dipToPx(20);
        totalRect = new RectF(left, top, right, bottom);
        centerX = (left + right) / 2F;
        centerY = (top + bottom) / 2F;
        totalCircleRadio = (right - left) / 2F;
    }

    /**
     * 初始化
     */
    private void initView() {
        // 进度条
        totalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalPaint.setColor(ContextCompat.getColor(getContext(), totalColor));
        totalPaint.setStrokeWidth(strokeWidth);
        totalPaint.setStyle(Paint.Style.STROKE);
        // A dash of 4px on and 10px off turns the thick stroke into a row of tick marks.
        totalPaint.setPathEffect(new DashPathEffect(new float[]{4, 10}, 10));

        // 绿点
        proCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proCPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proCPaint.setStrokeWidth(strokeWidth);
        proCPaint.setStyle(Paint.Style.FILL);

        // BMI 值
        cTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        cTxtPaint.setStyle(Paint.Style.FILL);
        cTxtPaint.setTextAlign(Paint.Align.CENTER);
        // 0.0 时使用较小字号与粗体
        boolean isZeroBmi = "0.0".equals(String.valueOf(bmiValue));
        cTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(isZeroBmi ? 25 : 50));
        cTxtPaint.setTypeface(isZeroBmi ? Typeface.DEFAULT_BOLD : Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf"));

        // BMI
        tTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        tTxtPaint.setStyle(Paint.Style.FILL);
        tTxtPaint.setTextAlign(Paint.Align.CENTER);
        tTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(17));

        // 数值
        bTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        bTxtPaint.setStyle(Paint.Style.FILL);
        bTxtPaint.setTextAlign(Paint.Align.CENTER);
        bTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(17));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        drawTotalPro(canvas);

        // 根据已有进度的弧度数和半径求出已绘制部分的进度条终点的坐标
        float circleX = centerX + totalCircleRadio * (float) Math.cos((float) ((startAngle + currentAngle) * Math.PI / 180));
        float circleY = centerY + totalCircleRadio * (float) Math.sin((float) ((startAngle + currentAngle) * Math.PI / 180));

        boolean isZeroBmi = "0.0".equals(String.valueOf(bmiValue));
        // Below BMI 12 the dot is painted transparent, so it does not show before the arc start.
        proCPaint.setColor(bmiValue < 12 ? ContextCompat.getColor(getContext(), android.R.color.transparent) : getLevelColor());
        // 绘制进度条终点的圆
        canvas.drawCircle(circleX, circleY, proCircleRadio, proCPaint);

        // 圆中心文本
        Rect rect = new Rect();
        // The height h is measured from the numeric string even when the placeholder string is
        // drawn. Putting the value's baseline at centerY + h/2 centres it vertically, and the
        // other two texts are placed from the same h.
        cTxtPaint.getTextBounds(String.valueOf(bmiValue), 0, String.valueOf(bmiValue).length(), rect);
        int h = rect.bottom - rect.top;
        canvas.drawText(isZeroBmi ? StringUtils.getStringResources(R.string.model7_147) : String.valueOf(bmiValue),
                centerX, centerY + (h / 2), cTxtPaint);

        // BMI 文本
        tTxtPaint.getTextBounds("BMI", 0, 3, rect);
        // The label's baseline sits above the value's top by 20sp plus half the label's own
        // height.
        canvas.drawText("BMI", centerX, centerY  - h / 2 - CompDeviceInfoUtils.spTopx(20) - (rect.bottom - rect.top) / 2, tTxtPaint);

        // 数值文本
        bTxtPaint.setColor(bmiValue < 12 ? ContextCompat.getColor(getContext(), R.color.color_44d8e3) : getLevelColor());
        // At zero BMI an empty caption is measured and drawn. Otherwise the caption sits 17sp plus
        // its own height below the value's baseline.
        bTxtPaint.getTextBounds(isZeroBmi ? "" : bTxtValue, 0, isZeroBmi ? 0 : bTxtValue.length(), rect);
        canvas.drawText(isZeroBmi ? "" : bTxtValue, centerX, centerY + (h / 2) + (rect.bottom - rect.top) + CompDeviceInfoUtils.spTopx(17), bTxtPaint);

        // 绘制 bmi 范围文本
        float startCircleX = centerX + totalCircleRadio * (float) Math.cos((float) ((startAngle - 8) * Math.PI / 180));
        float startCircleY = centerY + totalCircleRadio * (float) Math.sin((float) ((startAngle - 8) * Math.PI / 180));
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), level1Color));
        canvas.drawText(String.valueOf(bmiMin), startCircleX, startCircleY, bTxtPaint);
        float endCircleX = centerX + totalCircleRadio * (float) Math.cos((float) ((startAngle + sweepAngle + 8) * Math.PI / 180));
        float endCircleY = centerY + totalCircleRadio * (float) Math.sin((float) ((startAngle + sweepAngle + 8) * Math.PI / 180));
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), level5Color));
        canvas.drawText(String.valueOf(bmiMax), endCircleX, endCircleY, bTxtPaint);
    }

    /**
     * 分等级绘制进度
     *
     * @param canvas
     */
    private void drawTotalPro(Canvas canvas) {
        // 绘制 5级弧
        float start = startAngle;
        // Each band's sweep is sweepAngle scaled by a share of the 30-unit span, which gives about
        // 64°, 63.8°, 43.2° and 35°. The fifth band takes the remainder, 300 - 206 = 94°, so the
        // last band always ends at startAngle + sweepAngle.
        float sweep = ((sweepAngle * 6.3999996f) / 30f);
        totalPaint.setColor(getProColor(1));
        canvas.drawArc(totalRect, start, sweep, false, totalPaint);
        start += sweep;
        sweep = ((sweepAngle * 6.380001f) / 30f);
        totalPaint.setColor(getProColor(2));
        canvas.drawArc(totalRect, start, sweep, false, totalPaint);
        start += sweep;
        sweep = ((sweepAngle * 4.3199997f) / 30f);
        totalPaint.setColor(getProColor(3));
        canvas.drawArc(totalRect, start, sweep, false, totalPaint);
        start += sweep;
        sweep = ((sweepAngle * 3.499998f) / 30f);
        totalPaint.setColor(getProColor(4));
        canvas.drawArc(totalRect, start, sweep, false, totalPaint);
        start += sweep;
        sweep = sweepAngle - (start - startAngle);
        totalPaint.setColor(getProColor(5));
        canvas.drawArc(totalRect, start, sweep, false, totalPaint);
    }

    private int getLevelColor() {
        // This is the fraction of the arc covered. For example, 100 / 300 = 0.333 falls in level
        // 2, which is green.
        float sweepFraction = currentAngle / sweepAngle;
        return getProColor(getLevel(sweepFraction));
    }

    /**
     * Any level outside 1 to 5 falls back to the level-1 colour.
     */
    private int getProColor(int level) {
        int colorId;
        switch (level) {
            case 1:
                colorId = R.color.color_44d8e3;
                break;
            case 2:
                colorId = R.color.color_2ac77d;
                break;
            case 3:
                colorId = R.color.color_ffd208;
                break;
            case 4:
                colorId = R.color.color_ffa155;
                break;
            case 5:
                colorId = R.color.color_ff6a49;
                break;
            default:
                colorId = R.color.color_44d8e3;
        }
        return ContextCompat.getColor(getContext(), colorId);
    }

    public void setCurrentAngle(final float currentAngle, boolean isAn) {
        // Only the upper end is limited. A fraction of 1 maps to 300°, but the stored angle stops
        // at 296°, so the dot stays 4° short of the arc end.
        float angleFraction = Math.min(currentAngle, 1f);
        if(isAn) {
            startAnimation(angleFraction);
        }else {
            this.currentAngle = angleFraction * sweepAngle;
            this.currentAngle = Math.min(this.currentAngle, sweepAngle - 4);
            // postInvalidate lets this be called off the UI thread; the redraw happens on the next
            // frame.
            postInvalidate();
        }
    }

    public void setData(float bmiValue, String bTxtValue, boolean executeFlg) {
        // Values above 42 are shown as 42 and negative values as 0. bTxtValue is stored as given
        // and drawn as the caption.
        float clampedBmi = Math.min(bmiValue, bmiMax);
        clampedBmi = Math.max(clampedBmi, 0);
        this.bmiValue = clampedBmi;
        this.bTxtValue = bTxtValue;
        boolean isZeroBmi = "0.0".equals(String.valueOf(clampedBmi));
        // Text size and typeface are reset on every call because initView set up the paint only
        // once, for a value of 0.
        cTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(isZeroBmi ? 25 : 50));
        cTxtPaint.setTypeface(isZeroBmi ? Typeface.DEFAULT_BOLD : Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf"));
        if(executeFlg) {
            // For example, BMI 22 gives (22 - 12) / 30 = 0.333, which is animated to 100°. When
            // executeFlg is false, the angle keeps its old value and this method asks for no
            // redraw.
            float angleFraction = (clampedBmi - bmiMin) / 30f;
            setCurrentAngle(angleFraction, true);
        }
    }

    private void startAnimation(final float currentAngle) {
        // The animator always starts at 0, so on every call the dot sweeps out from the start of
        // the arc.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, currentAngle);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a fraction; it is converted to degrees and capped the same
                // way as the non-animated path.
                float animatedFraction = ((float) animation.getAnimatedValue());
                BMIDataProgressBar.this.currentAngle = animatedFraction * sweepAngle;
                BMIDataProgressBar.this.currentAngle = Math.min(BMIDataProgressBar.this.currentAngle, sweepAngle - 4);
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    // 按进度比例划分 5 个 bmi 等级
    private int getLevel(float p) {
        // The upper bounds of the bands, as fractions of the sweep, are about 0.217, 0.433, 0.533
        // and 0.667. Anything beyond the fourth bound is level 5.
        if(p >= 0 && p <= ((float)6.5 / (float)30)) {
            return 1;
        }else if(p > ((float)6.5 / (float)30) && p <= 0.433f) {
            return 2;
        }else if(p > ((float)0.433 / (float)30) && p <= ((float)8 / (float)15)) {
            return 3;
        }else if(p > ((float)8 / (float)15) && p <= ((float)10 / (float)15)) {
            return 4;
        }else {
            return 5;
        }
    }
}
