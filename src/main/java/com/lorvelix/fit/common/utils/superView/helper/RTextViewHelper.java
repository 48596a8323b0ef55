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
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 文字颜色
     */
    public void setTextColorNormal(int color) {
        mView.setTextColor(color);
    }
}
