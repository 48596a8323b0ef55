/*
 * Keeps one GradientDrawable per view and builds its corners, solid or gradient fill and border
 * step by step. The first setter that calls applyBackground installs the drawable as the view's
 * background; later ones only invalidate it, so the same drawable object is edited in place. The
 * constructor seeds the fill from a plain-color background; any other kind of background is
 * replaced once the drawable is installed. The gradient center, orientation and type setters
 * change the drawable but do not install it, so they show only after a corner, color or border
 * setter has run.
 */
package com.lorvelix.fit.common.utils.superView.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 给View画圆角、纯色或渐变色的背景。
 * 背景由一个GradientDrawable画出，第一次设置圆角或颜色时替换View原有的背景；
 * 原有背景是纯色时沿用这个颜色。
 */
public class RBaseHelper<T extends View> {

    protected final T mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    /**
     * Set once the drawable becomes the view's background; it never goes back to false.
     */
    private boolean mApplied = false;

    public RBaseHelper(T view) {
        mView = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            mBackground.setColor(((ColorDrawable) background).getColor());
        }
    }

    /**
     * 四个角相同的圆角半径（px）
     */
    public void setCornerRadius(float radius) {
        mBackground.setCornerRadius(radius);
        applyBackground();
    }

    public void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }

    /**
     * 分别设置四个角的圆角半径（px）：左上、右上、右下、左下
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left; radii 8, 8, 0, 0 round only the top edge.
        mBackground.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        applyBackground();
    }

    /**
     * 纯色背景
     */
    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        mBackground.setColor(color);
        applyBackground();
        return this;
    }

    /**
     * 从左到右的渐变色背景
     */
    public void setBackgroundColorNormalArray(int[] colors) {
        mBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mBackground.setColors(colors);
        applyBackground();
    }

    /**
     * 渐变的中心（0..1，相对View的宽和高）、方向和类型（GradientDrawable.LINEAR_GRADIENT...）
     */
    public void setGradientCenterX(float x) {
        mBackground.setGradientCenter(x, mBackground.getGradientCenterY());
    }

    public void setGradientCenterY(float y) {
        mBackground.setGradientCenter(mBackground.getGradientCenterX(), y);
    }

    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        mBackground.setOrientation(orientation);
    }

    public void setGradientType(int type) {
        mBackground.setGradientType(type);
    }

    private void applyBackground() {
        if (!mApplied) {
            mApplied = true;
            mView.setBackground(mBackground);
        } else {
            mBackground.invalidateSelf();
        }
    }

    public int getCornerRadius() {
        // The cast truncates toward zero: a radius of 12.7 px reads back as 12.
        return (int) mBackground.getCornerRadius();
    }

    /**
     * 当前纯色背景的颜色（无纯色背景时为0）
     */
    public int getBackgroundColorNormal() {
        android.content.res.ColorStateList color = mBackground.getColor();
        // After setBackgroundColorNormalArray there is no solid color, so this reads 0.
        return color == null ? 0 : color.getDefaultColor();
    }

    /**
     * 边框颜色；边框宽度为 0 时不画边框
     */
    public RBaseHelper<T> setBorderColorNormal(int color) {
        mBorderColor = color;
        // The border is rebuilt from both stored fields, so color and width can be set in either
        // order; until a width is set it is 0.
        mBackground.setStroke(mBorderWidth, mBorderColor);
        applyBackground();
        return this;
    }

    /**
     * 边框宽度（px）
     */
    public RBaseHelper<T> setBorderWidthNormal(int width) {
        mBorderWidth = width;
        mBackground.setStroke(mBorderWidth, mBorderColor);
        applyBackground();
        return this;
    }

    private int mBorderColor;
    private int mBorderWidth;
}
