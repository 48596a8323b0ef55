package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.LogUtils;

import java.lang.reflect.Field;

/**
 * NumberPicker whose wheel text and selection dividers take the dialog's colours.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置滚轮文字颜色和大小
     *
     * @param colorResId colour resource id (not a colour value) for every row of the wheel
     * @param textSizeSp text size in sp, e.g. 16
     */
    public void updateView(int colorResId, int textSizeSp) {
        setTextColor(ContextCompat.getColor(getContext(), colorResId));
        // NumberPicker takes the size in pixels.
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics()));
    }

    /**
     * 设置分割线颜色
     *
     * @param colorResId colour resource id of the two lines around the selected row
     */
    public void setNumberPickerDividerColor(int colorResId) {
        // NumberPicker has no public setter for the divider, so its drawable field is replaced.
        // If the field can't be reached the platform's divider stays.
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(this, new ColorDrawable(ContextCompat.getColor(getContext(), colorResId)));
            invalidate();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
