/*
 * Static text helpers: typeface lookups, swapping "·" for "•", a right-arrow drawable, clipboard
 * copy and an EditText fade that ties a container's alpha to focus and content. Only the Impact
 * typeface is cached; the other typeface getters return platform defaults. setEditAlpha builds on
 * onTextChange, and both listeners it installs stay on the EditText.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

/**
 * 文字相关：字体、文本处理、剪贴板
 */
public class TextUtils {

    /**
     * Filled on the first getFontFaceImpact call and shared by every caller for the life of the
     * process; null means not yet loaded.
     */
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
        // Whatever the first call stores is returned from then on, including the DEFAULT_BOLD
        // fallback, so a missing asset is not retried.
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
        // String.replace swaps every occurrence, not only the first; text without "·" comes back
        // unchanged.
        return str.replace("·", "•");
    }

    /**
     * 勋章上的训练次数
     */
    public static void setMedalTrainNumber(TextView textView, String number) {
        // getFontFace is Typeface.DEFAULT, so the medal number renders in the system font.
        textView.setTypeface(getFontFace());
        textView.setText(number);
    }

    /**
     * 文字右边加一个箭头
     */
    public static void setRightDraw(Context context, TextView textView) {
        // Start, top and bottom compound drawables are set to null; the arrow keeps its intrinsic
        // size.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(context, com.lorvelix.fit.uicommon.R.mipmap.all_train_arrow), null);
    }

    /**
     * 复制到系统剪贴板
     */
    public static void copyToClipboard(String text) {
        // Uses the application context, so no Activity is needed to reach the clipboard.
        ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.appliContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the given string as plain text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 勋章图上的数字，用数字字体显示
     */
    public static void setFontFaceText(TextView textView, String text) {
        // Same typeface as setMedalTrainNumber, so both helpers render text alike.
        textView.setTypeface(getFontFace());
        textView.setText(text);
    }

    /**
     * 日期、数字使用的 Avenir 字体。No font file for it is named in the app, so the system default
     * is used.
     */
    public static Typeface getFontFaceAvenir() {
        return Typeface.DEFAULT;
    }

    /**
     * 输入框动画：输入框为空时其外层半透明，有输入（或获得焦点）时不透明。
     */
    public static void setEditAlpha(final EditText editText, final View layout) {
        // Sets the starting alpha at once, so a prefilled field is fully opaque before any focus
        // or text event; 0.6 is the dimmed level.
        layout.setAlpha(editText.length() > 0 ? 1f : 0.6f);
        // setOnFocusChangeListener replaces any focus listener already on this EditText.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                layout.setAlpha(hasFocus || editText.length() > 0 ? 1f : 0.6f);
            }
        });
        onTextChange(new FitInterfaceUtils.onTextChangeListener() {
            @Override
            public void onChangeResult(String string) {
                // Each change also checks focus: clearing the text while focused stays at 1f, and
                // empty text without focus drops to 0.6f.
                layout.setAlpha(string.length() > 0 || editText.hasFocus() ? 1f : 0.6f);
            }
        }, editText);
    }

    /**
     * 输入内容变化时把当前内容交给 listener。
     */
    public static void onTextChange(final FitInterfaceUtils.onTextChangeListener listener, EditText editText) {
        // addTextChangedListener adds rather than replaces, so every call stacks one more watcher
        // on the same EditText.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after the Editable has changed and passes the whole current text, not just
                // the edited range.
                listener.onChangeResult(s.toString());
            }
        });
    }

    /**
     * 数据水印使用的字体。No font file for it is named in the app, so the system default is used.
     */
    public static Typeface getFontFaceByWM() {
        return Typeface.DEFAULT;
    }
}
