/*
 * Draws a centered row of dots for a ViewPager, all in the unselected color, with one dot in the
 * selected color drawn on top at selectX. onSizeChanged computes dot size, spacing and the row's
 * start from the view size, and setCount or setViewPager recenter the row once that has run. The
 * default page listener attached by setViewPager moves selectX continuously as pages scroll.
 * onDraw paints the row and records the last dot's center, which later bounds selectX.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;

import java.util.ArrayList;

public class CircleIndicator extends View {
    private int selectedColor,unSelectColor;
    private Paint mPaint;
    /**
     * Center x of the selected dot, relative to startX; it stays -1 until onSizeChanged sets it to
     * the first dot's center.
     */
    private float selectX=-1;
    private float selectY=0;
    /**
     * Radius and spacing in pixels; radiusInt stays -1 until onSizeChanged, which is how
     * updateDotRow tells that no size is known yet.
     */
    private float radiusInt = -1;
    private float startY = -1;
    private float dotTotalWidth = -1;
    private int spaceInt = -1;
    private float startX = -1;
    private float lastDotX = -1;
    private ViewPager viewPager;
    private int selectIndex=0;
    private float radius = 3.5f;
    private float space = 10f;
    private ArrayList<Float> dotsX;
    // 圆点个数
    private int count = 2;
    private int viewWidth;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so they all use the field's
     * scroll-tracking listener.
     */
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 此构造方式下的监听不跟随页面滑动移动选中圆点
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager != null) {
                    selectIndex = viewPager.getCurrentItem();
                    invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        initPaint();
		init(context, attrs);
    }

    public void init(Context context, AttributeSet attributeSet) {
        // Colors fall back to resource colors when the attributes are absent; the TypedArray is
        // recycled once read.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.CircleIndicator);
        selectedColor = array.getColor(R.styleable.CircleIndicator_selectColor
                , ResourcesCompat.getColor(
                        getResources(),R.color.color_1d2023,null));
        unSelectColor = array.getColor(R.styleable.CircleIndicator_unSelectColor
                , ResourcesCompat.getColor(
                        getResources(),R.color.color_e6e6e6,null));
        selectIndex = array.getColor(R.styleable.CircleIndicator_selectIndex,0);
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        /*圆点半径*/
        initParams(w, h, oldw, oldh);
        LogUtils.d("CircleIndicator->onSizeChanged->:","onSizeChanged");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Does nothing once the paint exists, which it already does from the constructors.
        initPaint();
        float currentX = 0f;
        // Translating by startX lets dot centers be computed from 0. Example with radiusInt 7 and
        // spaceInt 20 and three dots: centers land at 7, 34 and 61, each the previous one plus
        // radius plus space.
        canvas.translate(startX, 0);
        LogUtils.d("CircleIndicator->onDraw->selectX:", String.valueOf(selectX));
        mPaint.setColor(unSelectColor);
        float currentCX;
        if (dotsX == null){
            dotsX = new ArrayList<>();
        }
        for (int i = 0; i < count; i++) {
            currentCX = currentX + radiusInt;
            canvas.drawCircle(currentCX, startY, radiusInt, mPaint);
            if(i ==count-1){
                lastDotX=currentCX;
            }
            dotsX.add(i,currentCX);
            currentX = currentCX + spaceInt;
        }
        mPaint.setColor(selectedColor);
        canvas.drawCircle(selectX, startY, radiusInt, mPaint);
    }

    //绑定viewpager
    public void setViewPager(ViewPager viewPager,int count) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            this.count = count;
            // Recenters for the new count; before the first size change it returns early and
            // onSizeChanged lays the row out instead.
            updateDotRow();
            selectIndex = this.viewPager.getCurrentItem();
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }
    public void setViewPager(ViewPager viewPager) {
        // With a non-null pager, its adapter must already be set, since the adapter's count
        // becomes the number of dots.
        setViewPager(viewPager, viewPager == null ? count : viewPager.getAdapter().getCount());
    }

    public void setCount(int count)
    {
        this.count = count;
        updateDotRow();
    }

    private void updateDotRow()
    {
        if (radiusInt == -1) {
            return;
        }
        // Example: count 3, radius 7 and space 20 give 3 * 14 + 20 * 2 = 82, and a 300 px view
        // then starts at (300 - 82) / 2 = 109.
        dotTotalWidth = count * radiusInt * 2 + spaceInt * (count - 1);
        startX = (getWidth() - dotTotalWidth) / 2;
        invalidate();
    }

    public void setSelectIndex(int selectIndex)
    {
        this.selectIndex =selectIndex;
    }

    public void setUnSelectColor(int unSelectColor)
    {
        // Takes effect on the next draw; no redraw is requested here.
        this.unSelectColor = unSelectColor;
    }

    private void initPaint()
    {
        /*初始化画笔*/
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);/*实心样式*/
            mPaint.setAntiAlias(true);/*抗锯齿*/
        }
    }

    private void initParams(int w, int h, int oldw, int oldh)
    {
        radiusInt = CompDeviceInfoUtils.convertOfDip(getContext(),radius);
        spaceInt = CompDeviceInfoUtils.convertOfDip(getContext(),space);
        dotTotalWidth = count * radiusInt * 2 + spaceInt * (count - 1);
        startX = (w - dotTotalWidth) / 2;/*开始绘制的X坐标*/
        startY = h / 2F;/*开始绘制的起始Y坐标*/
        // Starts the selected dot on the first dot's center.
        selectX =radiusInt;
    }

    private void scroll(int position, float positionOffset)
    {
        // The minus one maps raw page 1 to the first dot, matching a pager whose page 0 is a
        // leading copy. With radius 7 and space 20, position 2 at offset 0.5 gives 1.5 * 27 + 7 =
        // 47.5.
        selectX =(position -1+ positionOffset) * (spaceInt+radiusInt)+radiusInt;
        // lastDotX stays -1 until the first draw, so before that only the lower bound at the first
        // dot's center applies.
        if (lastDotX!=-1){
            selectX =Math.min(selectX,lastDotX);
        }
        selectX =Math.max(selectX,radiusInt);
        LogUtils.d("CircleIndicator->scroll->selectX:", String.valueOf(selectX));
        invalidate();
    }

    /**
     * 添加ViewPager滑动切换监听
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            if (viewPager != null) {
                // Only stores the index; the dot's position comes from onPageScrolled.
                selectIndex = viewPager.getCurrentItem();
                invalidate();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            LogUtils.d("CircleIndicator->onPageScrolled->positionOffset:", String.valueOf(positionOffset));
            LogUtils.d("CircleIndicator->onPageScrolled->positionOffsetPixels:", String.valueOf(positionOffsetPixels));
            scroll(position,positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
