/*
 * Text view for countdown numbers whose setNum passes the text, with this view, to
 * TextUtils.setFontFaceText instead of calling setText directly.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.custom_gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;

/**
 * 倒计时数字 (fitness-test countdown), in the numbers' font.
 */
public class CustomNumView extends AppCompatTextView {

    public CustomNumView(Context context) {
        super(context);
    }

    public CustomNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNum(String num) {
        TextUtils.setFontFaceText(this, num);
    }
}
