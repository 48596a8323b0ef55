/*
 * Draws a weight-goal gauge: a background arc, a coloured progress arc over it, a dot at the
 * progress end showing the percentage, the newest weight with its unit in the centre, a caption
 * above it, and the target weight with a label at the bottom. setData turns newest, start and
 * target weights into a fraction and hands it to setCurrentAngle, which sets currentAngle and
 * percentValue directly or animates them up from 0. Each change posts a redraw. onSizeChanged
 * builds totalRect, the centre and the radius that onDraw relies on, so drawing needs a laid-out
 * size first.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;

public class HealthDataProgressBar2 extends View {
    /**
     * Colour fields hold resource ids, resolved to actual colours in initView.
     */
    private int totalColor = R.color.color_e6e6e6;
    private int strokeWidth = CompDeviceInfoUtils.dipToPx(8);
    private int proColor = R.color.color_ffd208;
    private int proCircleRadiu = CompDeviceInfoUtils.dipToPx(18);
    private int cTxtColor = R.color.color_1d2023;
    private int uTxtColor = R.color.color_9a9b9c;
    private String uTxtValue = "kg";
    private String bTxtValue = StringUtils.getStringResources(R.string.model10_068);
    private String targetValue = "0.0kg";
    /**
     * Degrees, clockwise from three o'clock: the arc runs from 120° round to 420° (60°), leaving a
     * 60° gap centred at the bottom.
     */
    private float startAngle = 120f;
    private float sweepAngle = 300f;
    /**
     * In dip; converted to pixels in onSizeChanged.
     */
    private float padding = 20f;
    /**
     * Progress sweep in degrees, from 0 to sweepAngle; percentValue is the same progress as 0 to
     * 100.
     */
    private float currentAngle = 0f;
    private int percentValue = 0;
    private String newestWeight = "0.0";
    private String topTextValue = StringUtils.getStringResources(R.string.model10_066);

    private Paint totalPaint;
    private Paint proPaint;
    private Paint proCPaint;
    private Paint textPaint;
    private Paint cTxtPaint;
    private Paint tTxtPaint;
    private Paint unitPaint;
    private Paint bTxtPaint;

    private float centerX;
    private float centerY;
    private RectF totalRect;

    private float proCX;
    private float proCY;
    private float totalCircleRadiu;

    public HealthDataProgressBar2(Context context) {
        this(context, null);
    }

    public HealthDataProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthDataProgressBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both right and bottom come from the height, so the arc fits a square sized by h; e.g. h
        // = 400 px with padding 60 px gives a rect from 60 to 340, centre 200 and radius 140.
        int left = CompDeviceInfoUtils.dipToPx(padding);
        int top = CompDeviceInfoUtils.dipToPx(padding);
        int right = h - CompDeviceInfoUtils.dipToPx(padding);
        int bottom = h - CompDeviceInfoUtils.dipToPx(padding);
        totalRect = new RectF(left, top, right, bottom);
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        // The stroke is centred on this radius, so the dot centre computed in onDraw lies on the
        // arc line.
        totalCircleRadiu = (right - left) / 2f;
    }

    private void initView() {
        totalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalPaint.setColor(ContextCompat.getColor(getContext(), totalColor));
        totalPaint.setStrokeWidth(strokeWidth);
        totalPaint.setStrokeCap(Paint.Cap.ROUND);
        totalPaint.setStyle(Paint.Style.STROKE);

        proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proPaint.setStrokeWidth(strokeWidth);
        proPaint.setStrokeCap(Paint.Cap.ROUND);
        proPaint.setStyle(Paint.Style.STROKE);

        proCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        proCPaint.setColor(ContextCompat.getColor(getContext(), proColor));
        proCPaint.setStrokeWidth(strokeWidth);
        proCPaint.setStyle(Paint.Style.FILL);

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
        bTxtPaint.setColor(ContextCompat.getColor(getContext(), cTxtColor));
        bTxtPaint.setStyle(Paint.Style.FILL);
        bTxtPaint.setTextAlign(Paint.Align.CENTER);
        bTxtPaint.setTypeface(Typeface.DEFAULT_BOLD);
        bTxtPaint.setTextSize(CompDeviceInfoUtils.spTopx(15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制底色
        canvas.drawArc(totalRect, startAngle, sweepAngle, false, totalPaint);
        // 绘制进度条
        canvas.drawArc(totalRect, startAngle, currentAngle, false, proPaint);
        // 绘制圆点
        proCX = centerX + (float) Math.cos((float) ((startAngle + currentAngle) * Math.PI / 180f)) * totalCircleRadiu;
        // The arc's end angle is converted to radians; with y growing downward, sin and cos match
        // the canvas's clockwise angles, e.g. progress 0 gives 120°, cos −0.5 and sin 0.87,
        // placing the dot lower left, and full progress gives 60°, lower right.
        proCY = centerY + (float) Math.sin((float) ((startAngle + currentAngle) * Math.PI / 180f)) * totalCircleRadiu;
        canvas.drawCircle(proCX, proCY, proCircleRadiu, proCPaint);
        // 绘制文本
        Rect bounds = new Rect();
        // For example, 45 gives "45%".
        String percentText = String.format("%d%%", percentValue);
        textPaint.getTextBounds(percentText, 0, percentText.length(), bounds);
        int height = bounds.bottom - bounds.top;
        // Adding half the text height to the baseline roughly centres the label vertically in the
        // dot.
        canvas.drawText(percentText, proCX, proCY + (height / 2), textPaint);
        // 绘制中间大字体
        cTxtPaint.getTextBounds(newestWeight, 0, newestWeight.length(), bounds);
        // The same Rect is reused for each measurement, so height now holds the weight text's
        // height.
        height = bounds.bottom - bounds.top;
        canvas.drawText(newestWeight, centerX, centerY + (height / 2), cTxtPaint);
        //绘制单位
        int x = (int) (centerX + ((bounds.right - bounds.left) / 2));
        // x was taken from the weight text's bounds before this call overwrites them, so moving
        // this line earlier would shift the unit; the unit is left-aligned 8 sp past the weight's
        // right edge and shares its baseline.
        unitPaint.getTextBounds(uTxtValue, 0, uTxtValue.length(), bounds);
        x = x + CompDeviceInfoUtils.spTopx(8);
        canvas.drawText(uTxtValue, x, centerY + (height / 2), unitPaint);
        //绘制上部文字
        tTxtPaint.getTextBounds(topTextValue, 0, topTextValue.length(), bounds);
        // The caption sits above the weight: centre minus half the weight height, minus 20 sp,
        // minus half the caption height.
        canvas.drawText(topTextValue, centerX, centerY - (height / 2) - CompDeviceInfoUtils.spTopx(20) - ((bounds.bottom - bounds.top) / 2), tTxtPaint);
        //绘制下部目标体重
        canvas.drawText(targetValue, centerX, totalRect.bottom, bTxtPaint);
        // The target text's baseline is the rect bottom; it is measured after drawing so the label
        // can be placed 1.5 times its height above it.
        bTxtPaint.getTextBounds(targetValue, 0, targetValue.length(), bounds);
        canvas.drawText(bTxtValue, centerX, totalRect.bottom - (bounds.bottom - bounds.top) * 3 / 2, bTxtPaint);
    }

    /**
     * Only the upper end is capped, so 1.4 becomes 1; 0.5 gives 150° and 50.
     */
    public void setCurrentAngle(float percent, boolean needAnimation) {
        percent = Math.min(percent, 1f);
        if (needAnimation) {
            startAnimation(percent);
        } else {
            this.currentAngle = sweepAngle * percent;
            // Truncates, so 0.999 shows 99.
            this.percentValue = (int) (percent * 100);
            // postInvalidate can also be called off the UI thread.
            this.postInvalidate();
        }
    }

    public void setData(float newestWeight, float targetWeight, float startWeight, boolean needAnimation) {
        // String.valueOf gives one decimal at least, e.g. 65f becomes "65.0", and the target
        // becomes "70.0kg".
        this.newestWeight = String.valueOf(newestWeight);
        this.targetValue = targetWeight + "kg";
        // 初始体重、目标体重或最新体重为0
        if (newestWeight == 0 || targetWeight == 0 || startWeight == 0) {
            setCurrentAngle(0f, needAnimation);
            return;
        }
        // 已达到目标体重，或初始体重等于目标体重时显示满进度
        if (newestWeight == targetWeight || startWeight == targetWeight) {
            setCurrentAngle(1f, needAnimation);
            return;
        }
        // Gaining towards the target: no progress at or below the start, otherwise distance from
        // start over the full gap, e.g. start 60, target 70, newest 65 gives 5 / 10 = 0.5;
        // overshooting to 75 gives 1.5, capped at 1.
        if (startWeight < targetWeight) {
            if (newestWeight <= startWeight) {
                setCurrentAngle(0f, needAnimation);
            } else {
                float tempWeight = Math.abs(startWeight - targetWeight);
                setCurrentAngle(Math.abs(newestWeight - startWeight) / Math.abs(tempWeight), needAnimation);
            }
        } else {
            // Losing towards the target: no progress at or above the start, e.g. start 80, target
            // 70, newest 74 gives 6 / 10 = 0.6.
            if (newestWeight >= startWeight) {
                setCurrentAngle(0f, needAnimation);
            } else {
                float tempWeight = Math.abs(startWeight - targetWeight);
                setCurrentAngle(Math.abs(newestWeight - startWeight) / Math.abs(tempWeight), needAnimation);
            }
        }
    }

    /**
     * Each call builds a new animator that runs from 0 to percent over 2000 ms with
     * fast-out-slow-in easing, so the bar always restarts from empty.
     */
    private void startAnimation(float percent) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, percent);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Angle and percentage are both derived from the same animated value each frame,
                // keeping the dot label in step with the arc.
                HealthDataProgressBar2.this.currentAngle = sweepAngle * value;
                HealthDataProgressBar2.this.percentValue = (int) (value * 100);
                LogUtils.d("currentAngle:", String.valueOf(currentAngle));
                HealthDataProgressBar2.this.postInvalidate();
            }
        });
        valueAnimator.start();
    }
}
