/*
 * Draws a horizontal ruler on a TextureView that the user drags to pick an integer value. Touches
 * go to a ScaleScroller, which reports pixel distances to onScroll. These are summed in offset,
 * and once the sum passes one tick spacing the centre value moves one step and the ruler is
 * redrawn. Nothing is drawn until the surface is available, because that callback sets the
 * rectangle and tick spacing every redraw needs.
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

public class WeightScaleView extends TextureView implements TextureView.SurfaceTextureListener, ScaleScroller.ScrollingListener {
    private int mCenterNum;//中间刻度
    private Rect mTextRect = new Rect();
    private RectF mBorderRectF = new RectF();
    private Paint mBorderFillPaint = new Paint();
    private Paint mBorderPaint = new Paint();
    private Paint mCurrentMarkPaint = new Paint();
    private Paint mScaleMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCountMarkPaint = new Paint();
    private Paint bgPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumberListener numberListener;
    ScaleScroller mScroller;
    private int mTextHeight = 20;
    /**
     * offset is the drag in pixels not yet turned into a value step. allBlockNum is how many tick
     * spacings fit across the width, and scaleNum is the value change per tick.
     */
    private int offset = 0, allBlockNum = 30, maxNum = 100, minNum = -100, scaleNum = 1;
    private float mWidth;
    /**
     * Pixel gap between adjacent ticks, computed from the width divided by allBlockNum when the
     * surface becomes available. It is zero until then.
     */
    private int dis;
    private Rect mCountMarkRect;
    Bitmap icon;
    private Bitmap bgBitmap;
    Context mContext;

    public WeightScaleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public WeightScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public WeightScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mScroller = new ScaleScroller(mContext, this);
        setSurfaceTextureListener(this);
        initPaints();
        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icn_arrow_weight);
        bgBitmap = BitmapFactory.decodeResource(BaseApplication.appliContext.getResources(),R.mipmap.img_ruler);
    }

    private void initPaints(){
        mBorderPaint.setColor(getResources().getColor(R.color.color_33ffffff));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2f);

        mBorderFillPaint.setColor(getResources().getColor(R.color.color_33ffffff));
        mBorderFillPaint.setStyle(Paint.Style.FILL);
        mBorderFillPaint.setStrokeWidth(2f);

        mScaleMarkPaint.setColor(getResources().getColor(R.color.color_c8c8c8));
        mScaleMarkPaint.setStyle(Paint.Style.FILL);
        mScaleMarkPaint.setStrokeWidth(3f);
        mScaleMarkPaint.setTextSize(mTextHeight);

        mCurrentMarkPaint.setColor(Color.RED);
        mCurrentMarkPaint.setStyle(Paint.Style.FILL);
        mCurrentMarkPaint.setStrokeWidth(3f);

        mCountMarkPaint.setColor(getResources().getColor(R.color.color_9a9b9c));
        mCountMarkPaint.setTextSize(CompDeviceInfoUtils.spTopx(15));
        mCountMarkPaint.setTextAlign(Paint.Align.CENTER);

        bgPaint.setStyle(Paint.Style.FILL);

        mCountMarkRect = new Rect();
    }

    private void refreshCanvas() {
        // The rectangle stays empty until onSurfaceTextureAvailable runs, so redraws requested by
        // setters or scrolling before then draw nothing.
        if (mBorderRectF.isEmpty()) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas !=null){
            canvas.drawColor(getResources().getColor(R.color.white));
            // The ruler bitmap starts 4.5dp below the arrow icon, which drawMarkPoint places at
            // the top centre at y 0.
            canvas.drawBitmap(bgBitmap,0, icon.getHeight()+CompDeviceInfoUtils.dipToPx(4.5f),bgPaint);
            drawScaleMark(canvas);
            drawMarkPoint(canvas);
        }
        unlockCanvasAndPost(canvas);
    }

    private void drawScaleMark(Canvas canvas) {
        int centerX = (int) mBorderRectF.centerX();
        // Clamping happens only here, not in onScroll or setCenterNum, so mCenterNum can sit
        // outside the range until the next redraw pulls it back.
        if (mCenterNum > maxNum) {
            mCenterNum = maxNum;
        }
        if (mCenterNum < minNum) {
            mCenterNum = minNum;
        }
        // The listener receives the clamped value on every redraw, even when the value has not
        // changed.
        if(numberListener!=null){
            numberListener.onChanged(mCenterNum);
        }
        int i = 0;
        int draw_x_sub, draw_x_plus, curren_num_sub, curren_num_plus;
        // Walks outward from the centre one tick per pass, drawing the tick i steps to the left
        // and the tick i steps to the right, and stops once the left position falls below x 0.
        do {
            draw_x_sub = centerX - dis * i;
            draw_x_plus = centerX + dis * i;

            curren_num_sub = mCenterNum - i * scaleNum;
            curren_num_plus = mCenterNum + i * scaleNum;

            int y_start = icon.getHeight()+CompDeviceInfoUtils.dipToPx(7f);
            int y_end = y_start+CompDeviceInfoUtils.dipToPx(11f);
            int y_end_5 = y_start+CompDeviceInfoUtils.dipToPx(21f);

            if(curren_num_sub >= minNum) {
                // A multiple of 5*scaleNum gets a long tick three pixels wide, and a multiple of
                // 10*scaleNum also gets a label showing the value divided by 10. Example with
                // scaleNum 1: 600 shows label 60, 605 gets an unlabelled long tick, and 603 gets a
                // short tick.
                if (curren_num_sub % (5 * scaleNum) == 0) {
                    canvas.drawLine(draw_x_sub + 1, y_start, draw_x_sub + 1, y_end_5, mScaleMarkPaint);
                    canvas.drawLine(draw_x_sub, y_start, draw_x_sub, y_end_5, mScaleMarkPaint);
                    canvas.drawLine(draw_x_sub - 1, y_start, draw_x_sub - 1, y_end_5, mScaleMarkPaint);
                    if (curren_num_sub % (10 * scaleNum) == 0) {
                        String text = String.valueOf(curren_num_sub/10);
                        mCountMarkPaint.getTextBounds(text, 0, text.length(), mCountMarkRect);
                        canvas.drawText(text, draw_x_sub, y_end_5+mCountMarkRect.height()+8, mCountMarkPaint);
                    }
                } else {
                    canvas.drawLine(draw_x_sub, y_start, draw_x_sub, y_end, mScaleMarkPaint);
                }
            }
            // Values above maxNum on the right are skipped, just as values below minNum are
            // skipped on the left, so the ticks stop at the ends of the range.
            if(curren_num_plus <= maxNum) {
                if (curren_num_plus % (5 * scaleNum) == 0) {
                    canvas.drawLine(draw_x_plus + 1, y_start, draw_x_plus + 1, y_end_5, mScaleMarkPaint);
                    canvas.drawLine(draw_x_plus, y_start, draw_x_plus, y_end_5, mScaleMarkPaint);
                    canvas.drawLine(draw_x_plus - 1, y_start, draw_x_plus - 1, y_end_5, mScaleMarkPaint);
                    if (curren_num_plus % (10 * scaleNum) == 0) {
                        String text = String.valueOf(curren_num_plus/10);
                        mCountMarkPaint.getTextBounds(text, 0, text.length(), mCountMarkRect);
                        canvas.drawText(text, draw_x_plus, y_end_5+mCountMarkRect.height()+8, mCountMarkPaint);
                    }
                } else {
                    canvas.drawLine(draw_x_plus, y_start, draw_x_plus, y_end, mScaleMarkPaint);
                }
            }
            i++;
        } while (draw_x_sub >= 0);
    }

    private void drawMarkPoint(Canvas canvas) {
        int point = canvas.getWidth() / 2;
        canvas.drawBitmap(icon, point - icon.getWidth() / 2, 0, null);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mBorderRectF.set(mBorderPaint.getStrokeWidth(),
                mBorderPaint.getStrokeWidth(),
                width - mBorderPaint.getStrokeWidth(),
                height - mBorderPaint.getStrokeWidth());
        mWidth = mBorderRectF.width();
        // Example: a 604px-wide surface gives a 600px rectangle after the 2px inset on each side.
        // With 30 blocks, that makes a 30px tick spacing. allBlockNum must be set before this
        // point to take effect.
        dis = (int) (mWidth / allBlockNum);

        refreshCanvas();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onScroll(int distance) {
        offset += distance;
        // Only one step is taken per call, even if the distance spans several ticks, and any
        // remainder is dropped. Example with dis 30: drags of 20 and 15 sum to 35, which lowers
        // the value by scaleNum and resets offset to 0.
        if (offset > dis) {
            offset = 0;
            mCenterNum -= scaleNum;
        }
        if (offset < -dis) {
            offset = 0;
            mCenterNum += scaleNum;
        }
        refreshCanvas();
    }

    @Override
    public void onFinished() {
        // Clears any partial drag left when scrolling stops, so the next drag starts counting from
        // zero.
        if (offset != 0) {
            offset = 0;
            refreshCanvas();
        }
    }

    @Override
    public void onJustify() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mScroller.onTouchEvent(event);
    }

    public void setNumberListener(NumberListener numberListener) {
        this.numberListener = numberListener;
    }

    /**
     * Changes only the label paint. The tick paint keeps the size set in initPaints.
     */
    public void setTextSize(int textSize) {
        mTextHeight = textSize;
        mCountMarkPaint.setTextSize(mTextHeight);
        refreshCanvas();
    }

    /**
     * This setter and the other range and step setters do not redraw, so new values show only on
     * the next refresh.
     */
    public void setMaxNumber(int maxNum){
        this.maxNum = maxNum;
    }

    public void setMinNumber(int minNum){
        this.minNum = minNum;
    }

    public void setScaleNumber(int scaleNum){
        this.scaleNum = scaleNum;
    }

    public void setAllBlockNum(int allBlockNum){
        this.allBlockNum = allBlockNum;
    }

    /**
     * Sets the value without clamping. If the surface is ready, the redraw clamps it and notifies
     * the listener.
     */
    public void setCenterNum(int num){
        this.mCenterNum = num;
        refreshCanvas();
    }

    public interface NumberListener{
        void onChanged(int number);
    }
}
