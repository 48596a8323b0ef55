/*
 * Draws a horizontal ruler onto the view's own surface and lets the user drag it to pick an
 * integer value. Touch events go to a ScaleScroller, whose onScroll callbacks add up into offset;
 * each time offset passes one tick spacing, the centre value moves by scaleNum and the whole ruler
 * is redrawn from scratch. Every redraw clamps the centre value to minNum..maxNum and reports it
 * to the NumberListener. Nothing is drawn until onSurfaceTextureAvailable has sized mBorderRectF
 * and derived the tick spacing, and the range and step setters only take effect at the next
 * redraw.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle10.R;

public class WeightScaleView01 extends TextureView implements TextureView.SurfaceTextureListener, ScaleScroller.ScrollingListener {
    private RectF mBorderRectF = new RectF();
    private Paint mBorderFillPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private Paint mCurrentMarkPaint = new Paint();
    private Paint mScaleMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCountMarkPaint = new Paint();
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mCountMarkRect;
    private float mWidth;
    ScaleScroller mScroller;
    private int mTextHeight = 20;
    /**
     * Sums scroll distances since the last step; drawScaleMark never reads it, so the ruler
     * visibly shifts only in whole steps.
     */
    private int offset = 0; // 滑动差值
    private int allBlockNum = 30; // 刻度中共分 allBlockNum 块
    /**
     * Set to the inner width divided by allBlockNum, and stays 0 until the surface is available.
     */
    private int dis; // 单位距离
    private int mCenterNum; // 中心刻度位置显示这个值
    private int maxNum = 100; // 最大值
    private int minNum = -100; // 最小值
    /**
     * The value change per tick and per scroll step; long ticks fall on multiples of 5×scaleNum
     * and labels on multiples of 10×scaleNum.
     */
    private int scaleNum = 1; //刻度变化率
    Context mContext;
    private NumberListener numberListener;
    private Bitmap bgBitmap;

    public WeightScaleView01(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public WeightScaleView01(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public WeightScaleView01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Registers this view as both the scroll listener and the surface listener, so drawing first
     * happens from onSurfaceTextureAvailable.
     */
    private void init() {
        mScroller = new ScaleScroller(mContext, this);
        setSurfaceTextureListener(this);
        initPaints();
        bgBitmap = BitmapFactory.decodeResource(BaseApplication.appliContext.getResources(), R.mipmap.horizonal_rule_bg_icon);
    }

    private void initPaints() {
        // Border
        mBorderPaint.setColor(getResources().getColor(R.color.color_33ffffff));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2.0f);
        mBorderFillPaint.setColor(getResources().getColor(R.color.color_33ffffff));
        mBorderFillPaint.setStyle(Paint.Style.FILL);
        mBorderFillPaint.setStrokeWidth(2.0f);

        // Mark
        mScaleMarkPaint.setColor(getResources().getColor(R.color.color_c8c8c8));
        mScaleMarkPaint.setStyle(Paint.Style.FILL);
        mScaleMarkPaint.setStrokeWidth(3.0f);
        mScaleMarkPaint.setTextSize(mTextHeight);

        // Current mark
        mCurrentMarkPaint.setColor(Color.RED);
        mCurrentMarkPaint.setStyle(Paint.Style.FILL);
        mCurrentMarkPaint.setStrokeWidth(3.0f);

        mCountMarkPaint.setColor(getResources().getColor(R.color.color_9a9b9c));
        mCountMarkPaint.setTextSize(CompDeviceInfoUtils.spTopx(15));
        mCountMarkPaint.setTextAlign(Paint.Align.CENTER);

        bgPaint.setStyle(Paint.Style.FILL);

        // text rect
        mCountMarkRect = new Rect();
    }

    /**
     * An empty mBorderRectF means the surface has not been reported available yet; otherwise each
     * call clears the surface, draws the background bitmap at the top-left and redraws every tick.
     */
    private void refreshCanvas() {
        if (mBorderRectF.isEmpty()) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            // Clear
            canvas.drawColor(getResources().getColor(R.color.color_f7f7f7));
            // Draw bg
            canvas.drawBitmap(bgBitmap, 0, 0, bgPaint);
            // Draw mark
            drawScaleMark(canvas);
        }
        unlockCanvasAndPost(canvas);
    }

    /**
     * Clamps the centre value and notifies the listener on every redraw, even when the value is
     * unchanged. It then walks outward from the centre one tick per iteration, drawing the left
     * tick for mCenterNum - scaleNum*index and the right tick for mCenterNum + scaleNum*index
     * while each stays in range.
     */
    private void drawScaleMark(Canvas canvas) {
        int centerX = (int) mBorderRectF.centerX();
        if (mCenterNum > maxNum) {
            mCenterNum = maxNum;
        }
        if (mCenterNum < minNum) {
            mCenterNum = minNum;
        }
        if (numberListener != null) {
            numberListener.onChanged(mCenterNum);
        }

        int index = 0;
        int leftNum, rightNum;
        // Short ticks run from 7dp to 18dp and long ticks from 7dp to 28dp; start is the
        // right-hand x and end the left-hand x for the current index.
        int start,
                end,
                topScaleMarkLineLength = CompDeviceInfoUtils.dipToPx(7) + CompDeviceInfoUtils.dipToPx(11),
                topLineYStart = CompDeviceInfoUtils.dipToPx(7),
                topLineYEnd = topLineYStart + CompDeviceInfoUtils.dipToPx(21);
        // Example: a width of 304 gives an inner width of 300, so with 30 blocks dis is 10 and
        // centerX is 152. Index 15 puts end at 2 and index 16 at -8, and the loop stops after that
        // iteration. It needs dis above zero for end ever to turn negative.
        do {
            start = dis * index + centerX;
            end = -dis * index + centerX;
            leftNum = mCenterNum - scaleNum * index;
            rightNum = mCenterNum + scaleNum * index;
            // Ticks below minNum are skipped, but the loop keeps going so the right side can still
            // be drawn.
            if (leftNum >= minNum) {
                if (leftNum % (scaleNum * 5) == 0) {
                    // 绘制长刻度及文字
                    canvas.drawLine(end + 1, topLineYStart, end + 1, topLineYEnd, mScaleMarkPaint);
                    canvas.drawLine(end, topLineYStart, end, topLineYEnd, mScaleMarkPaint);
                    canvas.drawLine(end - 1, topLineYStart, end - 1, topLineYEnd, mScaleMarkPaint);

                    if (leftNum % (scaleNum * 10) == 0) {
                        // Labels show the value divided by 10, so with scaleNum 1 a value of 50 is
                        // labelled 5 and -20 is labelled -2. The CENTER alignment centres the text
                        // on the tick, and its baseline sits the text height plus 8px below the
                        // long tick.
                        String text = String.valueOf(leftNum / 10);
                        mCountMarkPaint.getTextBounds(text, 0, text.length(), mCountMarkRect);
                        canvas.drawText(text, end, topLineYEnd + mCountMarkRect.height() + 8, mCountMarkPaint);
                    }
                } else {
                    canvas.drawLine(end, topLineYStart, end, topScaleMarkLineLength, mScaleMarkPaint);
                }
            }
            // The right side mirrors the left, bounded by maxNum instead of minNum.
            if (rightNum <= maxNum) {
                if (rightNum % (scaleNum * 5) == 0) {
                    // 绘制长刻度及文字
                    canvas.drawLine(start + 1, topLineYStart, start + 1, topLineYEnd, mScaleMarkPaint);
                    canvas.drawLine(start, topLineYStart, start, topLineYEnd, mScaleMarkPaint);
                    canvas.drawLine(start - 1, topLineYStart, start - 1, topLineYEnd, mScaleMarkPaint);

                    if (rightNum % (scaleNum * 10) == 0) {
                        String text = String.valueOf(rightNum / 10);
                        mCountMarkPaint.getTextBounds(text, 0, text.length(), mCountMarkRect);
                        canvas.drawText(text, start, topLineYEnd + mCountMarkRect.height() + 8, mCountMarkPaint);
                    }

                } else {
                    canvas.drawLine(start, topLineYStart, start, topScaleMarkLineLength, mScaleMarkPaint);
                }
            }
            index += 1;
        } while (end >= 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Insets the drawing rect by the border stroke width on every side, so the inner width is
        // the surface width minus twice the stroke.
        mBorderRectF.set(
                mBorderPaint.getStrokeWidth(),
                mBorderPaint.getStrokeWidth(),
                width - mBorderPaint.getStrokeWidth(),
                height - mBorderPaint.getStrokeWidth());

        // The cast below truncates, so an inner width of 305 with 30 blocks still gives a 10px
        // spacing, and any width under allBlockNum gives 0.
        mWidth = mBorderRectF.width();
        // 每隔一个刻度线的距离 - 两线之间分为 allBlockNum 份
        dis = (int) (mWidth / allBlockNum);
        refreshCanvas();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Steps at most once per callback and drops any remainder. With dis 10, distances 6 then 6
     * make offset 12, which lowers the centre by scaleNum and resets offset to 0. A positive
     * offset lowers the value and a negative one raises it.
     */
    @Override
    public void onScroll(int distance) {
        offset += distance;
        if (offset > dis) {
            offset = 0;    // remove offset
            mCenterNum -= scaleNum;
        }
        if (offset < -dis) {
            offset = 0;
            mCenterNum += scaleNum;
        }
        refreshCanvas();
    }

    @Override
    public void onStarted() {
    }

    /**
     * Drops any partial drag so the next gesture starts from zero, and redraws only when there was
     * something to drop.
     */
    @Override
    public void onFinished() {
        if (offset != 0) {
            offset = 0;
            refreshCanvas();
        }
    }

    @Override
    public void onJustify() {

    }

    /**
     * All touch handling is delegated, and the scroller's return value decides whether the event
     * is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScroller.onTouchEvent(event);
    }

    public interface NumberListener {
        void onChanged(int num);
    }

    public void setNumberListener(NumberListener listener) {
        numberListener = listener;
    }

    /**
     * Changes only the label paint; the tick paint keeps the text size set in initPaints.
     */
    public void setTextSize(int textSize) {
        mTextHeight = textSize;
        mCountMarkPaint.setTextSize(mTextHeight);
        refreshCanvas();
    }

    /**
     * The range and step setters do not redraw; the new bounds apply, and clamp mCenterNum, at the
     * next refreshCanvas.
     */
    public void setMaxNumber(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNumber(int minNum) {
        this.minNum = minNum;
    }

    public void setScaleNumber(int scaleNum) {
        this.scaleNum = scaleNum;
    }

    /**
     * Only read in onSurfaceTextureAvailable, so a new value changes the spacing only when the
     * surface next becomes available.
     */
    public void setAllBlockNum(int allBlockNum) {
        this.allBlockNum = allBlockNum;
    }

    /**
     * Out-of-range values are accepted here, then clamped during the redraw, which also reports
     * the clamped value to the listener.
     */
    public void setCenterNum(int centerNum) {
        this.mCenterNum = centerNum;
        refreshCanvas();
    }
}
