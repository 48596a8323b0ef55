/*
 * A Toolbar with helpers that set the back icon, title, title color and background from resource
 * ids. The title helpers always apply white text on a dark background.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.uicommon.R;

public class CustomToolBar extends Toolbar {

    private Context context;

    public CustomToolBar(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor applies the default styling, with an empty title. The one-argument
     * constructor leaves the Toolbar's defaults.
     */
    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAppTitle("");
    }

    /**
     * 设置默认返回键 -1为默认样式 其他为自定义图标
     */
    public void setNavIcon(int resId) {
        // -1 selects the built-in white back icon. Any other value is used as a drawable resource
        // id.
        setNavigationIcon(resId == -1 ? R.mipmap.comm_btn_back_w : resId);
    }

    /**
     * 设置标题
     */
    public void setAppTitle(int resId) {
        setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_1d2023));
        // resId must be a string resource. An invalid id makes getString throw.
        setTitle(getResources().getString(resId));
    }

    public void setAppTitle(String strResId) {
        setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_1d2023));
        setTitle(strResId);
    }

    /**
     * 传递资源颜色文件id
     */
    public void setToolbarBg(int resId) {
        setBackgroundColor(ContextCompat.getColor(context, resId));
    }

    /**
     * 传递资源颜色文件id
     */
    public void setToolbarTitleColor(int resId) {
        setTitleTextColor(ContextCompat.getColor(context, resId));
    }
}
