/*
 * A Dialog that makes its window draw under the system bars, applying window flags once at
 * construction.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class ImmersiveDialog extends Dialog {

    public ImmersiveDialog(Context context) {
        super(context);
        setImmersive();
    }

    public ImmersiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        setImmersive();
    }

    private void setImmersive(){
        Window window = getWindow();
        // Returns quietly when there is no window to configure.
        if (window == null){
            return;
        }
        // Before KitKat the window goes fullscreen; from KitKat on, the status and navigation bars
        // become translucent instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
