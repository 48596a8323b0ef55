package com.lorvelix.fit.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a window's root view and tells when the soft keyboard opens or closes: the keyboard is
 * taken as open while the visible part of the window is more than a quarter shorter than the root.
 */
public class SoftKeyBoardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private boolean opened;

    public SoftKeyBoardUtils(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = rootView.getRootView().getHeight() - visible.height();
        boolean open = keyboardHeight > rootView.getRootView().getHeight() / 4;
        if (open == opened) return;
        opened = open;
        for (SoftKeyboardStateListener listener : listeners) {
            if (open) listener.onSoftKeyboardOpened(keyboardHeight);
            else listener.onSoftKeyboardClosed();
        }
    }
}
