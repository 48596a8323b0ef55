/*
 * Detects whether the soft keyboard is open by comparing the root view's height with the window's
 * visible frame after every layout pass, and tells one listener only when that state flips. The
 * constructor registers itself with the view tree observer at once and starts in the closed state,
 * so a listener set later still receives the first transition.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardTools implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;
    private OnSoftKeyboardListener listener;

    public SoftKeyboardTools(View rootView) {
        this(rootView, false);
    }

    private SoftKeyboardTools(View rootView, boolean softKeyboardOpened) {
        activityRootView = rootView;
        this.isSoftKeyboardOpened = softKeyboardOpened;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);//应用可以显示的区域
        // Example: a root view 1920 px high with a visible frame from top 0 to bottom 1100 gives
        // 820, which is read as an open keyboard.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom-r.top);//键盘的高度

        // The 100 px threshold works in both directions, and a difference of exactly 100 changes
        // nothing; callbacks fire only on a change of state, so repeated layouts while the
        // keyboard stays up do not notify again.
        if (!isSoftKeyboardOpened && heightDiff > 100) {
            isSoftKeyboardOpened = true;
            if (listener != null) {
                listener.onOpened(heightDiff);
            }
        }else if (isSoftKeyboardOpened && heightDiff < 100) {
            isSoftKeyboardOpened = false;
            if (listener != null) {
                listener.onClosed();
            }
        }
    }

    /**
     * 设置键盘监听事件
     * @param listener 添加监听
     */
    public void addSoftKeyboardStateListener(OnSoftKeyboardListener listener) {
        // Replaces any earlier listener, since only one is held; passing null stops the callbacks.
        this.listener = listener;
    }

    public interface OnSoftKeyboardListener {

        /**
         * 键盘打开
         * @param softKeyboardHeight 键盘高度
         */
        void onOpened(int softKeyboardHeight);

        void onClosed();
    }
}
