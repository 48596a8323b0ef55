/*
 * Wraps a platform Dialog that has no title bar and a transparent window. Inside it sits a
 * vertical layout with caller content on top and a horizontal button bar below. Callers inflate
 * content, find its views, then show and dismiss; every call goes to the one Dialog built in the
 * constructor.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 卡片样式的对话框：上面是内容布局，下面是按钮栏。
 * setContentView returns this dialog, so it can be chained right after the constructor. The
 * content is inflated at once, so findViewById works before show.
 */
public class MaterialDialog {

    private Dialog dialog;
    private FrameLayout contentLayout;
    private LinearLayout buttonLayout;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        // This must run before dialog.setContentView below, because the platform rejects window
        // features requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated content's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout = new FrameLayout(context);
        rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 按钮栏，内容布局自带按钮时用hideButtonLayout隐藏
        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(rootLayout);
    }

    /**
     * Replaces the content with the given layout.
     */
    public MaterialDialog setContentView(int layoutResId) {
        // Clearing first makes a second call replace the old content instead of stacking it.
        contentLayout.removeAllViews();
        // With attachToRoot true, the tree joins contentLayout at once, and its root's layout
        // params are read as FrameLayout params.
        LayoutInflater.from(dialog.getContext()).inflate(layoutResId, contentLayout, true);
        return this;
    }

    public void hideButtonLayout() {
        // GONE, unlike INVISIBLE, frees the bar's height under the content.
        buttonLayout.setVisibility(View.GONE);
    }

    public View findViewById(int id) {
        // The search covers the content only, never the button bar.
        return contentLayout.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
