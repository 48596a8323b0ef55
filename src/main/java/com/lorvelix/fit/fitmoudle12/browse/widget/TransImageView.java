/*
 * ImageView that animates a bitmap from a thumbnail's rectangle to a centred fit inside the view
 * (transformIn) or back again (transformOut), fading a white background in or out as it goes. The
 * caller passes the thumbnail's geometry to setOriginalInfo and then calls a transform method,
 * which only sets the state and a start flag and invalidates the view. The next onDraw builds the
 * TransFrom data once, seeds the running values, draws the first frame, then starts a 300 ms
 * ValueAnimator. Each animator update writes scale, rect and alpha and redraws. Draws in the
 * normal state show the plain image on opaque white and notify the finish listener.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle12.R;

/**
 * 缩放动画的核心类
 */

public class TransImageView extends ImageView {

    private static final int STATE_NORMAL = 0; //普通状态
    private static final int STATE_TRANSFORM_IN = 1; //从小到大的动画状态
    private static final int STATE_TRANSFORM_OUT = 2; //从大到小的动画状态

    /**
     * Only the end of an in animation sets this back to STATE_NORMAL. After an out animation it
     * stays STATE_TRANSFORM_OUT, so onDraw keeps drawing the last animated frame.
     */
    private int mState = STATE_NORMAL; //状态变量

    /**
     * Built once. initTransform returns early when it already exists, so the geometry and scales
     * from the first animation are reused.
     */
    private TransFrom mTransFrom; //缩放动画的封装对象

    private Bitmap mBitmap;

    private Paint mPaint; //背景渐变画笔

    /**
     * Ranges over 0..255, set by the animator and applied to mPaint on each animated frame.
     */
    private int mBgAlpha = 0; //背景渐变透明度

    private Matrix mSmoothMatrix; //中心平滑缩放Matrix

    /**
     * Set by transformIn/transformOut and cleared in onDraw once the first frame is drawn and the
     * animator has started.
     */
    private boolean mTransformStart = false; //初始化扩展变量

    private int mOriginalLocationX;

    private int mOriginalLocationY;

    private int mOriginalWidth;

    private int mOriginalHeight;

    private TransformListener mTransformListener; //回调变换后的最终状态

    private OnExecuteAnimFinishListener listener; //动画执行完成

    public TransImageView(Context context) {
        super(context);
        init();
    }

    public TransImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 背景渐变动画的透明画笔初始化
     */
    private void init(){
        mSmoothMatrix = new Matrix();
        mPaint = new Paint();
        // White fill drawn under the image. Its alpha is set on every draw.
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置原始缩略图的参数，以便于使得缩放过渡更自然
     *
     * @param originalWidth     缩略图的宽
     * @param originalHeigth    缩略图的高
     * @param originalLocationX 缩略图的X坐标
     * @param originalLocationY 缩略图的Y坐标
     */
    public void setOriginalInfo(int originalWidth, int originalHeigth, int originalLocationX,
                                int originalLocationY, OnExecuteAnimFinishListener mListener){
        mOriginalWidth = originalWidth;
        mOriginalHeight = originalHeigth;
        mOriginalLocationX = originalLocationX;
        mOriginalLocationY = originalLocationY;
        // Only the Y with the status bar height subtracted is kept, and it becomes the start
        // rect's top.
        mOriginalLocationY = originalLocationY - CompDeviceInfoUtils.getStatusBarHeight(getContext());
        this.listener = mListener;
    }

    /**
     * 开始动画,小图放大到结束大小，背景由透明变不透明
     */
    public void transformIn(){
        mState=STATE_TRANSFORM_IN;
        mTransformStart=true;
        invalidate();
    }

    /**
     * 开始动画,大图缩小到初始大小，背景由不透明变透明
     */
    public void transformOut(){
        mState=STATE_TRANSFORM_OUT;
        mTransformStart=true;
        invalidate();
    }

    /**
     * 初始化动画参数
     */
    private void initTransform(){
        // The drawable is cast to BitmapDrawable, so any other drawable type throws
        // ClassCastException here and in getBmpMatrix.
        if(getDrawable() == null) return;
        if(mBitmap==null|| mBitmap.isRecycled()){
            BitmapDrawable bd = (BitmapDrawable)getDrawable();
            mBitmap=bd.getBitmap();
        }
        if(mTransFrom!=null){
            return;
        }
        // Before layout the size is 0, so this returns with mTransFrom null. onDraw then draws
        // normally and leaves mTransformStart set, so the next draw tries again.
        if(getWidth()==0||getHeight()==0){
            return;
        }
        mTransFrom=new TransFrom(); //初始化缩放封装对象
        //初始化缩放数据
        //缩放分两种，X轴缩放和Y轴缩放，需根据窗体和Bitmap的宽高比例来确定
        //缩放起始为初始ImageView大小，缩放终点为图片或者ImageView(较小者)大小
        mTransFrom.startScale=(float)mOriginalWidth/(float)mBitmap.getWidth() > (float)mOriginalHeight/(float)mBitmap.getHeight()
                ?(float)mOriginalWidth/(float)mBitmap.getWidth():(float)mOriginalHeight/(float)mBitmap.getHeight();
        // The smaller ratio fits the whole bitmap inside the view. Example: a 1080x1920 view and a
        // 1000x500 bitmap give 1.08 against 3.84, so 1.08 is used, giving 1080x540.
        mTransFrom.endScale=(float)getWidth()/(float)mBitmap.getWidth() < (float)getHeight()/(float)mBitmap.getHeight()
                ?(float)getWidth()/(float)mBitmap.getWidth():(float)getHeight()/(float)mBitmap.getHeight();
        //初始化数据数据
        mTransFrom.startRect=new LocationSizeF();
        mTransFrom.startRect.left=mOriginalLocationX;
        mTransFrom.startRect.top=mOriginalLocationY;
        mTransFrom.startRect.width=mOriginalWidth;
        mTransFrom.startRect.height=mOriginalHeight;
        //初始化数据结束数据
        mTransFrom.endRect=new LocationSizeF();
        float endWidth=mBitmap.getWidth()*mTransFrom.endScale;
        float endHeight=mBitmap.getHeight()*mTransFrom.endScale;
        // Centred horizontally and vertically. In the example above, the end rect is left
        // 0, top 690, 1080x540.
        mTransFrom.endRect.left=((float) getWidth()-endWidth)/2;
        mTransFrom.endRect.top=((float) getHeight()-endHeight)/2;
        mTransFrom.endRect.width=endWidth;
        mTransFrom.endRect.height=endHeight;
        //必须用一个自己的数据对象存储动画当前数据，
        //如果使用结束数据或者初始化数据，会污染现有数据
        mTransFrom.rect=new LocationSizeF();
    }

    /**
     * 计算Matrix新参数
     */
    private void getBmpMatrix(){
        if(getDrawable()==null) return;
        if(mTransFrom==null) return;
        if(mBitmap==null|| mBitmap.isRecycled()){
            BitmapDrawable bd=(BitmapDrawable)getDrawable();
            mBitmap=bd.getBitmap();
        }
        //初始缩放
        mSmoothMatrix.setScale(mTransFrom.scale, mTransFrom.scale);
        //初始偏移量，视图的缩放是以中心点为原点缩放的
        mSmoothMatrix.postTranslate(-(mTransFrom.scale*mBitmap.getWidth()/2-mTransFrom.rect.width/2),
                -(mTransFrom.scale*mBitmap.getHeight()/2-mTransFrom.rect.height/2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(getDrawable() == null)
            return;
        if(mState== STATE_TRANSFORM_IN|| mState== STATE_TRANSFORM_OUT){
            if(mTransformStart){
                // initTransform returns straight away if mTransFrom already exists, keeping the
                // first geometry.
                initTransform();
            }
            if(mTransFrom==null){ //动画启动前mTransFrom有可能为空
                super.onDraw(canvas);
                return;
            }
            //动画未开始，初始化动画数据
            if(mTransformStart){
                // Sets scale and rect to the starting values so the first frame is drawn correctly
                // before any animator update arrives.
                if(mState== STATE_TRANSFORM_IN){
                    mTransFrom.initStartIn();
                }else{
                    mTransFrom.initStartOut();
                }
            }
            //动画启动时才打印动画数据日志即可
            if(mTransformStart){
                Log.e("TransView","mTransFrom.startScale:"+mTransFrom.startScale);
                Log.e("TransView","mTransFrom.endScale:"+mTransFrom.endScale);
                Log.e("TransView","mTransFrom.scale:"+mTransFrom.scale);
                Log.e("TransView","mTransFrom.startRect:"+mTransFrom.startRect.toString());
                Log.e("TransView","mTransFrom.endRect:"+mTransFrom.endRect.toString());
                Log.e("TransView","mTransFrom.rect:"+mTransFrom.rect.toString());
            }
            //这两种状态需要自己重写绘制流程
            //首先绘制透明背景
            mPaint.setAlpha(mBgAlpha);
            // drawPaint fills the whole canvas, so the background fades across the entire view.
            canvas.drawPaint(mPaint);
            //绘制非剪切区域的图片
            int saveCount=canvas.getSaveCount();
            canvas.save();
            //准备好Bitmap动态属性矩阵
            getBmpMatrix();

            canvas.translate(mTransFrom.rect.left, mTransFrom.rect.top); //画布左上角移动到一个位置，以便裁剪Rect左上角也在这点上
            canvas.clipRect(0, 0, mTransFrom.rect.width, mTransFrom.rect.height); //裁剪画布到一个Rect
            canvas.concat(mSmoothMatrix); //画布比例缩放到于图片一致，注意此时是从画布自身坐标原点开始做缩放
            getDrawable().draw(canvas);
            canvas.restoreToCount(saveCount);
            // The animator starts only after the first frame is drawn. Clearing the flag first
            // stops later draws from starting it again.
            if(mTransformStart){
                mTransformStart=false;
                startTransform(mState);
            }
        }else{
            // Normal state: opaque white, then the standard ImageView drawing.
            mPaint.setAlpha(255);
            canvas.drawPaint(mPaint);
            super.onDraw(canvas);

            //通知动画执行完成
            if(listener!=null){
                listener.onAnimFinish();
            }
        }
    }

    /**
     * 开始动画
     * @param status 状态
     */
    private void startTransform(final int status){
        if(mTransFrom==null)
            return;
        //创建属性动画
        ValueAnimator value = new ValueAnimator();
        // Lasts 300 ms with ease-in-out. The out branch uses the same properties with start and
        // end swapped.
        value.setDuration(300);
        value.setInterpolator(new AccelerateDecelerateInterpolator());
        if(status== STATE_TRANSFORM_IN){
            value.setValues(
                    PropertyValuesHolder.ofFloat("scale",mTransFrom.startScale,mTransFrom.endScale),
                    PropertyValuesHolder.ofFloat("left",mTransFrom.startRect.left,mTransFrom.endRect.left),
                    PropertyValuesHolder.ofFloat("top",mTransFrom.startRect.top,mTransFrom.endRect.top),
                    PropertyValuesHolder.ofFloat("width",mTransFrom.startRect.width,mTransFrom.endRect.width),
                    PropertyValuesHolder.ofFloat("height",mTransFrom.startRect.height,mTransFrom.endRect.height),
                    PropertyValuesHolder.ofInt("alpha",0,255)
            );
        }else{
            value.setValues(
                    PropertyValuesHolder.ofFloat("scale",mTransFrom.endScale,mTransFrom.startScale),
                    PropertyValuesHolder.ofFloat("left",mTransFrom.endRect.left,mTransFrom.startRect.left),
                    PropertyValuesHolder.ofFloat("top",mTransFrom.endRect.top,mTransFrom.startRect.top),
                    PropertyValuesHolder.ofFloat("width",mTransFrom.endRect.width,mTransFrom.startRect.width),
                    PropertyValuesHolder.ofFloat("height",mTransFrom.endRect.height,mTransFrom.startRect.height),
                    PropertyValuesHolder.ofInt("alpha",255,0)
            );
        }
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public synchronized void onAnimationUpdate(ValueAnimator animation) {
                // Each name must match a PropertyValuesHolder name above; a mismatch returns null
                // and the unboxing throws.
                mTransFrom.scale=(Float)animation.getAnimatedValue("scale");
                mTransFrom.rect.left=(Float)animation.getAnimatedValue("left");
                mTransFrom.rect.top=(Float)animation.getAnimatedValue("top");
                mTransFrom.rect.width=(Float)animation.getAnimatedValue("width");
                mTransFrom.rect.height=(Float)animation.getAnimatedValue("height");
                mBgAlpha=(Integer)animation.getAnimatedValue("alpha");
                invalidate();
                //强制根布局刷新一次，以便于背景透明度平滑
                ((Activity) getContext()).getWindow().getDecorView().invalidate();
            }
        });
        value.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only an in animation returns the view to normal drawing.
                if(status== STATE_TRANSFORM_IN){
                    mState= STATE_NORMAL;
                }
                if(mTransformListener!=null){
                    // Passes the status the animation ran with: 1 for in, 2 for out.
                    mTransformListener.onTransformComplete(status);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        value.start();
    }

    /**
     * 缩放动画完成监听器
     *
     * @param transformListener 监听器
     */
    public void setOnTransformListener(TransformListener transformListener){
        mTransformListener=transformListener;
    }

    /**
     * 缩放动画完成监听器
     */
    public interface TransformListener{
        //status=1动画已由小到大完成,status=2动画已由大到小完成
        void onTransformComplete(int status);
    }

    /**
     * 缩放动画执行完成回调
     */
    public interface OnExecuteAnimFinishListener {

        public abstract void onAnimFinish();
    }

    /**
     * 缩放动画的相关数据封装类，所有与动画有关的数据或者状态都应该在此类中
     */
    private class TransFrom{
        float startScale; //动画开始图片的缩放比例
        float endScale; //动画结束图片的缩放比例
        float scale; //动画运行中图片的缩放比例

        LocationSizeF startRect; //ImageView初始矩阵数据
        LocationSizeF endRect; //ImageView结束矩阵数据
        LocationSizeF rect; //ImageView执行动画中的矩阵数据

        /**
         * 来自小图的动画的动画数据初始化
         */
        void initStartIn(){
            scale=startScale;
            try {
                // A copy, so animating rect never changes startRect; the clone copies the four
                // float fields.
                rect=(LocationSizeF)startRect.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        /**
         * 来自大图的ImageView动画的动画数据初始化
         */
        void initStartOut(){
            scale=endScale;
            try {
                // Same as initStartIn, but seeded from the end geometry.
                rect=(LocationSizeF)endRect.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视图矩阵相关参数
     */
    private class LocationSizeF implements Cloneable{
        /**
         * Values are in view pixels: position of the top-left corner and size.
         */
        private float left;
        private float top;
        private float width;
        private float height;

        @Override
        public String toString() {
            return "[left:"+left+" top:"+top+" width:"+width+" height:"+height+"]";
        }

        @Override
        public Object clone() throws CloneNotSupportedException{
            // Implementing Cloneable lets Object.clone succeed, so the catch blocks in TransFrom
            // do not run for this class.
            return super.clone();
        }
    }
}
