package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The camp diet page's meal tabs: the same tabs as the monthly plan's diet page.
 */
public class CampDietTitleView extends DietTitleView {

    public CampDietTitleView(Context context) {
        super(context);
    }

    public CampDietTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
