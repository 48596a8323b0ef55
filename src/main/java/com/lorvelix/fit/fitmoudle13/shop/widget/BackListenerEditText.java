/*
 * Turns the soft keyboard closing into a back event for this edit text. Each constructor hands its
 * context to initView. When that context is an Activity, initView watches the window's decor view
 * through SoftKeyBoardUtils, and a close reported while this field has focus calls the listener
 * given to setBackListener. With any other context no watcher is attached, and the listener is
 * never called.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorvelix.fit.common.utils.SoftKeyBoardUtils;

/**
 * EditText添加 返回按键事件监听 （实际是软键盘关闭监听）
 * 使用说明：
 *         1.EditText使用此类
 *         2.设置监听，BackListenerEditText.setBackListener
 */

public class BackListenerEditText extends AppCompatEditText {

    public BackListenerEditText(Context context)
    {
        super(context);
        initView(context);
    }

    public BackListenerEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public BackListenerEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        if (context instanceof Activity) {
            SoftKeyBoardUtils softKeyBoardUtils = new SoftKeyBoardUtils(((Activity) context).getWindow().getDecorView());
            softKeyBoardUtils.addSoftKeyboardStateListener(new SoftKeyBoardUtils.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                }

                // Only the focused field reports the close, so several of these in one window
                // don't all fire; the listener is read at close time, so setting it after
                // construction still works.
                @Override
                public void onSoftKeyboardClosed() {
                    //软键盘关闭
                    if (backListener != null && hasFocus()){
                        backListener.onBack(BackListenerEditText.this);
                    }
                }
            });
        }
    }

    /**
     * Null until setBackListener is called; while it is null, keyboard closes are ignored.
     */
    private BackListener backListener;

    public void setBackListener(BackListener backListener) {

        this.backListener = backListener;
    }

    public interface BackListener{

        void onBack(BackListenerEditText editText);
    }
}
