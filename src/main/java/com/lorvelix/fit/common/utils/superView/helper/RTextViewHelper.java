/*
 * Adds text color and a single compound-drawable icon to the background helper, using the relative
 * start, top, end and bottom slots. moveIcon finds the first icon present, optionally resizes it,
 * and moves it to another slot; the stored icon width and height let each size setter reuse the
 * other.
 */
package com.lorvelix.fit.common.utils.superView.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * 文字控件的背景，另外可设置文字左边的图标
 */
public class RTextViewHelper extends RBaseHelper<TextView> {

    public RTextViewHelper(TextView view) {
        super(view);
    }

    /**
     * 文字左边的图标，按图标原尺寸显示；null时去掉图标
     */
    public void setIconNormal(Drawable icon) {
        Drawable[] drawables = mView.getCompoundDrawablesRelative();
        // The icon is sized from its intrinsic bounds; the other three slots are passed back
        // unchanged.
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 文字颜色
     */
    public void setTextColorNormal(int color) {
        mView.setTextColor(color);
    }

    /**
     * 图标在文字的哪一边：1左 2上 3右 4下
     */
    public void setIconDirection(int direction) {
        moveIcon(direction, 0, 0);
    }

    /**
     * 图标显示的宽高（像素）
     */
    public void setIconSize(int width, int height) {
        moveIcon(0, width, height);
    }

    private void moveIcon(int direction, int width, int height) {
        Drawable[] drawables = mView.getCompoundDrawablesRelative();
        int side = -1;
        // Only the first non-null slot counts, scanning start, top, end, bottom; with no icon the
        // method returns without change.
        for (int i = 0; i < drawables.length && side < 0; i++) {
            if (drawables[i] != null) side = i;
        }
        if (side < 0) return;
        Drawable icon = drawables[side];
        if (width > 0 && height > 0) icon.setBounds(0, 0, width, height);
        Drawable[] placed = drawables.clone();
        placed[side] = null;
        // Direction 1 to 4 maps to slot 0 to 3, e.g. 3 to the end slot; 0 keeps the current slot,
        // so only the size changes.
        placed[direction > 0 ? (direction - 1) % 4 : side] = icon;
        mView.setCompoundDrawablesRelative(placed[0], placed[1], placed[2], placed[3]);
    }

    private int iconWidth, iconHeight;

    /**
     * 图标宽度（像素），宽高都设过后生效
     */
    public void setIconWidth(int width) {
        iconWidth = width;
        moveIcon(0, iconWidth, iconHeight);
    }

    public void setIconHeight(int height) {
        iconHeight = height;
        moveIcon(0, iconWidth, iconHeight);
    }
}
