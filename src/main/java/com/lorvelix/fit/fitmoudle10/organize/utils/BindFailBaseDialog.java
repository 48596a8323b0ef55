/*
 * Sets up a Dialog as an untitled, non-cancelable window with a transparent background, the given
 * layout, and a centered size equal to BaseApplication.screenWidth by screenHeight. Subclasses
 * must set mContext first, because setDialogBaseInfo passes it to
 * CompDeviceInfoUtils.getDeviceWidthHeight before reading the screen size.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class BindFailBaseDialog {
    /**
     * Assigned by subclass constructors such as BindFailDialog, and used only by the device-size
     * call in setDialogBaseInfo.
     */
    Context mContext;

    public void setDialogBaseInfo(Dialog dialog, int layout) {
        // FEATURE_NO_TITLE must be requested before setContentView, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        CompDeviceInfoUtils.getDeviceWidthHeight(this.mContext);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = BaseApplication.screenWidth;
        attributes.height = BaseApplication.screenHeight;
        attributes.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(attributes);
    }
}
