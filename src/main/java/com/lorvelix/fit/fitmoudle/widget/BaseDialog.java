/*
 * Implements every UIInitListener callback as an empty method, so subclasses override only the
 * ones they need. The public dialogInterface field is stored here but not read in this class.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;

public class BaseDialog implements FitInterfaceUtils.UIInitListener {
	public DialogInterface dialogInterface;

	@Override
	public void initLayout(Bundle savedInstanceState) {
	}

	@Override
	public void fitOnClick(View view) {
	}

	@Override
	public <T> void getDataSuccess(T object) {
	}

	@Override
	public <T> void getDataFail(T object) {
	}

	@Override
	public <T> void onRefresh(T object) {
	}

	@Override
	public void showSkeletonView() {
	}
}
