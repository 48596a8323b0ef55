/*
 * Gives dialogs a shared setup: no title bar, a transparent background, the given layout as
 * content, and no closing by an outside touch or the back key. The window is sized to the screen
 * size held by BaseApplication and centred.
 */
package com.lorvelix.fit.fitmoudle13.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class BaseDialog {
    Context mContext;

    public void setDialogBaseInfo(Dialog dialog, int layout){
        // Window features must be requested before setContentView adds the content, so this call
        // comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        // Runs before the window size is read from BaseApplication, and uses the mContext that
        // subclasses assign in their constructors.
        CompDeviceInfoUtils.getDeviceWidthHeight(mContext);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = BaseApplication.screenWidth;
        params.height = BaseApplication.screenHeight;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }
}
