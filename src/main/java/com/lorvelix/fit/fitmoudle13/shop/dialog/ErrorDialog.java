/*
 * Extends BaseDialog but shows the error text as a toast on the application context rather than as
 * a dialog.
 */
package com.lorvelix.fit.fitmoudle13.shop.dialog;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.ToastUtils;

public class ErrorDialog extends BaseDialog{

    public ErrorDialog(Context context) {
        this.mContext = context;
    }

    public void showErrorDialog(String txt){
        ToastUtils.makeToast(BaseApplication.appliContext,txt);
    }

}
