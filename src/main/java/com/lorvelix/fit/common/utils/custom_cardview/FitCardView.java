/*
 * CardView subclass that adds no behaviour; its three constructors forward to CardView so it can
 * be created in code or inflated from XML, with or without a default style attribute.
 */
package com.lorvelix.fit.common.utils.custom_cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 应用里用的卡片容器
 */
public class FitCardView extends CardView {

    public FitCardView(Context context) {
        super(context);
    }

    public FitCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
