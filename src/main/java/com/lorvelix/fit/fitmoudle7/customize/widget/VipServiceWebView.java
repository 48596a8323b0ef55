/*
 * A WebView that passes every scroll change on to an optional raw listener and, separately,
 * reports a scroll direction when the vertical offset moves by more than a small threshold in one
 * step. The two listeners are independent: each is set through its own setter, and each is skipped
 * while null.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VipServiceWebView extends WebView {
    private WebScrollViewListener webScrollViewListener = null;
    private WebScrollOrientationListener webScrollOrientationListener = null;

    /**
     * SCROLL_UP is reported when the vertical offset grows, and SCROLL_DOWN when it shrinks.
     */
    public static final int SCROLL_UP = 0x0001;
    public static final int SCROLL_DOWN = 0x0010;
    /**
     * Minimum vertical change in pixels; the change must be strictly greater than this.
     */
    private static final int SCROLLLIMIT = 10;

    public VipServiceWebView(Context context) {
        super(context);
    }

    public VipServiceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipServiceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(WebScrollViewListener scrollViewListener)
    {
        webScrollViewListener = scrollViewListener;
    }

    public void setScrollOrientationListener(WebScrollOrientationListener scrollOrientationListener)
    {
        webScrollOrientationListener = scrollOrientationListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base WebView handles the scroll before either listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if(webScrollViewListener != null)
        {
            webScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }

        if (webScrollOrientationListener != null)
        {
            // Each call compares only oldt with t, so small steps are not added up: oldt 50 and t
            // 30 gives a change of 20 and SCROLL_DOWN, t 45 gives 5 and no callback, and t 65
            // gives SCROLL_UP.
            if(oldt > t && oldt - t > SCROLLLIMIT)
            {
                webScrollOrientationListener.scrollOrientation(SCROLL_DOWN);
            }else if(oldt < t && t - oldt > SCROLLLIMIT)
            {
                webScrollOrientationListener.scrollOrientation(SCROLL_UP);
            }
        }

    }


    public interface WebScrollViewListener
    {
        void onScrollChanged(VipServiceWebView vipHelpWebView, int l, int t, int oldl, int oldt);
    }

    public interface WebScrollOrientationListener
    {
        void scrollOrientation(int scroll);
    }
}
