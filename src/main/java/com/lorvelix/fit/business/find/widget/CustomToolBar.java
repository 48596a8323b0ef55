/*
 * Extends the support Toolbar with helpers that apply the app's title colors, set a default back
 * navigation icon, and set a background color from a resource id.
 */
package com.lorvelix.fit.business.find.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.lorvelix.fit.R;

public class CustomToolBar extends Toolbar {
    /**
     * Kept from the constructor for the ContextCompat color lookups.
     */
    private Context context;

    public CustomToolBar(Context mContext) {
        super(mContext);
        this.context=mContext;
    }
    public CustomToolBar(Context mContext, @Nullable AttributeSet attrs) {
        super(mContext, attrs);
        this.context=mContext;
    }

    /**
     * Passing -1 falls back to the back icon; any other value is used as a drawable resource id.
     */
    public void setNavIcon(int res) {
        setNavigationIcon(res == -1 ? R.mipmap.back_icon : res);
    }

    /**
     * Both overloads set white title text and the app title background color before setting the
     * title itself.
     */
    public void setAppTitle(int titleRes) {
        this.setTitleTextColor(ContextCompat.getColor(context,R.color.white));
        this.setBackgroundColor(ContextCompat.getColor(context,R.color.app_title_color));
        setTitle(getResources().getString(titleRes));
    }
    public void setAppTitle(String strTitleRes) {
        this.setTitleTextColor(ContextCompat.getColor(context,R.color.white));
        this.setBackgroundColor(ContextCompat.getColor(context,R.color.app_title_color));
        setTitle(strTitleRes);
    }

    public void setToolbarBg(int resColor){
        this.setBackgroundColor(ContextCompat.getColor(context,resColor));
    }
}
