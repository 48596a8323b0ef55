/*
 * Implements the UI listener interface with empty bodies for each callback it overrides, so a
 * subclass overrides only what it needs; the public dialogInterface field is neither set nor read
 * here.
 */
package com.lorvelix.fit.business;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;

public class BaseDialog implements FitInterfaceUtils.UIInitListener {

    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    public DialogInterface dialogInterface;
    @Override
    public <T> void getDataSuccess(T reformer) {

    }

    @Override
    public <T> void getDataFail(T errMsg) {

    }

    @Override
    public <T> void onRefresh(T reformer) {

    }

    @Override
    public void fitOnClick(View v) {

    }
}
