package com.lorvelix.fit.fitmoudle.compdevicemanager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;

/**
 * 文字相关：字体、文本处理、剪贴板
 */
public class TextUtils {

    private static Typeface impactTypeface;

    /**
     * 分享图片、勋章数字使用的字体。No font file for it is named in the app, so the system
     * default is used.
     */
    public static Typeface getFontFace() {
        return Typeface.DEFAULT;
    }

    /**
     * 数字使用的 Impact 字体（assets/fonts/impact.ttf），只加载一次；没有这个字体文件时用粗体
     */
    public static Typeface getFontFaceImpact() {
        if (impactTypeface == null) {
            try {
                impactTypeface = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
            } catch (RuntimeException e) {
                // the font file is not shipped here: bold numbers instead
                impactTypeface = Typeface.DEFAULT_BOLD;
            }
        }
        return impactTypeface;
    }

    /**
     * 把中间点"·"换成圆点"•"，例如 "20分钟 · 初级" 变成 "20分钟 • 初级"
     */
    public static String replacePointSize(String str) {
        if (str == null)
            return null;
        return str.replace("·", "•");
    }

    /**
     * 勋章上的训练次数
     */
    public static void setMedalTrainNumber(TextView textView, String number) {
        textView.setTypeface(getFontFace());
        textView.setText(number);
    }

    /**
     * 复制到系统剪贴板
     */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.appliContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 日期、数字使用的 Avenir 字体。No font file for it is named in the app, so the system default
     * is used.
     */
    public static Typeface getFontFaceAvenir() {
        return Typeface.DEFAULT;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * 输入框的文字每次改变后回调改变后的文字
     */
    public static void onTextChange(final OnTextChangeListener listener, android.widget.EditText editText) {
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                listener.onTextChange(s.toString());
            }
        });
    }
}
