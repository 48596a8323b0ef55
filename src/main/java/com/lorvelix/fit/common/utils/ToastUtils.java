/*
 * Shows short toasts through the application context, either as plain text or as a centered custom
 * layout with an optional icon.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.uicommon.R;

public class ToastUtils {

    /**
     * Text that StringUtils.isNull rejects shows nothing.
     */
    public static void makeToast(String text) {
        if(StringUtils.isNull(text)){
            return;
        }
        Toast.makeText(BaseApplication.appliContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The passed context is ignored and the application context is used, so any caller context
     * works.
     */
    public static void makeToast(Context mContext,String text) {
        makeToast(text);
    }

    /**
     * 居中显示的toast
     */
    public static void showCenterToast(String message) {
        // -1 is the marker for no icon, so the image view is hidden.
        showCenterToast(-1, message);
    }

    /**
     * 带图标的居中的toast
     */
    public static void showCenterToast(int imgResId, String message) {
        // Inflated with no parent because the view becomes the toast's own view.
        View view = LayoutInflater.from(BaseApplication.appliContext).inflate(R.layout.toast_image_layout, null);
        ImageView imageView = view.findViewById(R.id.toast_img);
        if (imgResId == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imgResId);
        }
        TextView toastMsg = view.findViewById(R.id.toast_message);
        toastMsg.setText(message);
        Toast toast = new Toast(BaseApplication.appliContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
