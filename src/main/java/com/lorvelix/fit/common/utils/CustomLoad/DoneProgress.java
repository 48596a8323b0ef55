/*
 * A custom view that draws a white check-mark stroke growing from its start to its end over one
 * second. onSizeChanged builds the check path from a radius derived from the view size. The
 * animator writes tickPrecent, and onDraw draws that fraction of the path. When the animated value
 * reaches 1.0, a runnable posted half a second later calls finishSuccess. finishSuccess sets
 * progress to 100, posts an EventBus string and calls the registered DoneProgressInterface.
 */
package com.lorvelix.fit.common.utils.CustomLoad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.uicommon.R;

import org.greenrobot.eventbus.EventBus;

public class DoneProgress extends View {

    /**
     * Upper bound applied by setProgress; values above it are clamped.
     */
    private static final int maxProgress = 100; //设置进度最大值
    private Paint tickPaint;
    /**
     * Pixel width shared by the paint, the inset added to every check-path point and the extra
     * space requested in onMeasure.
     */
    private int strokeWidth; //画笔宽度
    private int progress = 0; //进度
    private ValueAnimator mTickAnimation;
    private PathMeasure tickPathMeasure;//用于辅助测量对勾路径的PathMeasure
    private DoneProgressInterface doneProgressInterface;
    private Context mContext;

    private FeedbackLoadDialog feedbackLoadDialog;

    /**
     * Runs from 0 to 1; the animator writes it and onDraw reads it.
     */
    float tickPrecent = 0;//当前对勾动画的进度的百分比
    float radius = 0;//对勾路径的参考半径

    public DoneProgress(Context context) {
        this(context, null);
    }

    public DoneProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here; mContext is stored before init because init reads it for
     * the stroke width and colour.
     */
    public DoneProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Uses integer division before the float assignment, e.g. a 210x210 view with strokeWidth
        // 4 gives 210/4 = 52, minus 4 = 48.
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4 - strokeWidth;

        Path tickPath = new Path();
        // The points are multiples of radius shifted by strokeWidth; with radius 46 and stroke 4
        // they are (63.8, 100.6), (91.4, 132.8) and (142, 86.8), a short down stroke then a longer
        // up stroke.
        tickPath.moveTo(radius * 1.3f + strokeWidth, radius * 2.1f + strokeWidth);
        tickPath.lineTo(radius * 1.9f + strokeWidth, radius * 2.8f + strokeWidth);
        tickPath.lineTo(radius * 3f + strokeWidth, radius * 1.8f + strokeWidth);

        // onDraw dereferences this measure, so it must be built here before the first draw.
        tickPathMeasure = new PathMeasure(tickPath, false);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Adds ten stroke widths to each spec size, e.g. strokeWidth 4 adds 40px to both width and
        // height.
        setMeasuredDimension(widthSize + strokeWidth * 10 , heightSize + strokeWidth * 10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init() {
        tickPaint = new Paint();

        // strokeWidth is the value CompDeviceInfoUtils.convertOfDip returns for 2.0f.
        strokeWidth = CompDeviceInfoUtils.convertOfDip(mContext, 2.0f);

        tickPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(strokeWidth);
        // STROKE outlines the path, so the check is a line rather than a filled shape.
        tickPaint.setStyle(Paint.Style.STROKE);

        //为对勾动画的初始化
        mTickAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
        // One second from 0.0 to 1.0, eased at both ends by the interpolator.
        mTickAnimation.setDuration(1000);
        mTickAnimation.setInterpolator(new AccelerateDecelerateInterpolator()); //动画加速减速变化
        mTickAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tickPrecent = (float) animation.getAnimatedValue();
                DoneProgress.this.invalidate();
                // Only the final frame carries exactly 1.0. An animation cancelled by stopAnim
                // never reaches it, so finishSuccess does not fire.
                if (tickPrecent == 1.0) {
                    // The Handler uses the looper of the thread running the update. The 500ms
                    // delay keeps the full check visible before completion is reported.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishSuccess();
                        }
                    }, 500);
                }
            }
        });

        mTickAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

    }

    /**
     * 按当前动画进度绘制对勾
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //对勾的路径辅助绘制
        Path tickSegment = new Path();
        //getSegmeng()方法截取一段Path(也就是直接在原来的line上画)，参数start-stop指定了截取一段的长度范围
        tickPathMeasure.getSegment(0, tickPrecent * tickPathMeasure.getLength(), tickSegment, true);
        // A zero-length relative line gives the extracted segment an extra operation so it still
        // renders on hardware-accelerated canvases of older Android releases.
        tickSegment.rLineTo(0, 0);
        // At tickPrecent 0 the segment is empty and nothing visible is drawn.
        canvas.drawPath(tickSegment, tickPaint);
    }

    public void start() {
        // post queues the start on the view's UI message queue, and holds it until attach if
        // needed, so start() can be called from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                mTickAnimation.start();
            }
        });
    }

    /**
     * cancel stops updates before the value reaches 1.0, which keeps the delayed finishSuccess
     * from being scheduled.
     */
    public void stopAnim() {
        if (mTickAnimation != null) {
            clearAnimation();
            mTickAnimation.setRepeatCount(0);
            mTickAnimation.cancel();
        }
    }


    /**
     * 设置进度
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public void setProgress(int progress) {
        // Clamps only the upper end, e.g. 150 becomes 100.
        this.progress = Math.min(progress, maxProgress);
        postInvalidate();
    }

    public int getProgress() {
        return this.progress;
    }


    //标记对勾符号动画结束
    public void finishSuccess() {
        // Runs 500ms after the animation ends, then notifies EventBus subscribers before the
        // optional interface callback.
        setProgress(100);
        EventBus.getDefault().post("hook_animation_success");
        if (null != doneProgressInterface)doneProgressInterface.DoneProgressFinish();
    }

    public interface DoneProgressInterface {
        void DoneProgressFinish();
    }

    /**
     * Replaces any earlier listener; null means finishSuccess skips the callback.
     */
    public void setDoneProgressInterface(DoneProgressInterface doneProgressInterface) {
        this.doneProgressInterface = doneProgressInterface;
    }
}
