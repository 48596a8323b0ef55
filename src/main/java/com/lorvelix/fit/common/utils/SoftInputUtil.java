/*
 * Tracks soft-keyboard visibility from a root view's layout passes, and can raise the keyboard for
 * an EditText. attachSoftInput registers a global layout listener that compares the root height
 * with the visible window frame and reports only real changes. The instance fields hold the last
 * reported state and are shared by every listener attached through the same instance.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具：弹出键盘，或监听键盘的显示和隐藏。
 * attachSoftInput 在键盘弹出、收起时回调键盘高度和 view 底部被键盘盖住的距离（view 需上移的距离）。
 */
public class SoftInputUtil {

    private boolean isSoftInputShow;
    private int softInputHeight;
    private int viewOffset;

    public interface ISoftInputChanged {
        void onChanged(boolean isSoftInputShow, int softInputHeight, int viewOffset);
    }

    public void attachSoftInput(final View anyView, final ISoftInputChanged listener) {
        if (anyView == null || listener == null) return;
        final View rootView = anyView.getRootView();
        if (rootView == null) return;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int rootHeight = rootView.getHeight();
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                // A keyboard hides more than a quarter of the window; less is a navigation bar
                int covered = rootHeight - visible.bottom;
                // With a root of 2000 px and visible.bottom at 1150, covered is 850, which is over
                // 500, so the keyboard counts as shown.
                boolean show = covered > rootHeight / 4;
                // Layouts that change nothing are skipped: still hidden, or still shown at the
                // same height; a new height while shown, as when switching keyboards, is reported
                // again.
                if (show == isSoftInputShow && (!show || covered == softInputHeight)) return;
                int[] location = new int[2];
                anyView.getLocationOnScreen(location);
                int viewBottom = location[1] + anyView.getHeight();
                // A view bottom at 1400 with visible bottom at 1150 gives offset 250; on hide the
                // previous offset is reported again so the listener knows how far to move the view
                // back.
                int offset = show ? Math.max(0, viewBottom - visible.bottom) : viewOffset;
                isSoftInputShow = show;
                softInputHeight = show ? covered : 0;
                viewOffset = offset;
                listener.onChanged(show, softInputHeight, offset);
            }
        });
    }

    public void showSoftInput(EditText editText) {
        if (editText == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is focused first because the keyboard attaches to the focused view;
        // SHOW_IMPLICIT is a request the system may ignore.
        if (manager != null) manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
