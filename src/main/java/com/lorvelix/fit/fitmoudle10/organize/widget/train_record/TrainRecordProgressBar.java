/*
 * Draws a progress bar half a text size tall across the full width with two labels below it; each
 * setter stores its value and redraws. The fill is progress over progressMax, capped at the full
 * width, and the height asked for is three text sizes.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle10.R;

/**
 * 训练时长进度: a rounded bar filled to progress / max, the reached value at its left under the bar
 * and the next stage's value at its right.
 */
public class TrainRecordProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progressMax, progress;
    private String leftText = "", rightText = "";

    public TrainRecordProgressBar(Context context) {
        this(context, null);
    }

    public TrainRecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size is 12sp in pixels; the bar height, label position and measured height all
        // derive from it.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        invalidate();
    }

    public String getLeftText() {
        return leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at scaledDensity 3 the text is 36 px and the view asks for 108 px, which
        // resolveSize may shrink to the parent's limit.
        int height = (int) (paint.getTextSize() * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barHeight = paint.getTextSize() / 2;
        rect.set(0, 0, getWidth(), barHeight);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_e6e6e6));
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        // No fill while progressMax is zero or negative; otherwise 30 of 120 fills a quarter and
        // anything beyond max fills the whole bar.
        float fraction = progressMax <= 0 ? 0 : Math.min(1f, (float) progress / progressMax);
        rect.right = getWidth() * fraction;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffd208));
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_313131));
        // Label baseline one and a half text sizes below the bar.
        float y = barHeight + paint.getTextSize() * 1.5f;
        canvas.drawText(leftText, 0, y, paint);
        // The right label is placed so that its end meets the right edge.
        canvas.drawText(rightText, getWidth() - paint.measureText(rightText), y, paint);
    }
}
