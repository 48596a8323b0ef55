/*
 * Shows a bind-failure message as a toast through the context given to the constructor; the
 * inherited dialog setup is never called here.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;

import com.lorvelix.fit.common.utils.ToastUtils;

public class BindFailDialog extends BindFailBaseDialog {
    public BindFailDialog(Context context) {
        this.mContext = context;
    }

    public void showBindFailDialog(String con) {
        ToastUtils.makeToast(this.mContext, con);
    }
}
