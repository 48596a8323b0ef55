/*
 * Declares the file download contract. A listener and a FindPresenterInterface are registered, and
 * a list of URLs can be checked, downloaded into a directory and file path, or paused. A running
 * download can be stopped. The download and pause methods also take a DialogInterface together
 * with OK, message and cancel texts for a prompt.
 */
package com.lorvelix.fit.common.interfaces.support;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;

import java.util.ArrayList;

public interface DownloadInterface {
	void setDownloadInterface(FitInterfaceUtils.DownLoadListener downLoadListener, FindPresenterInterface fitPresenterInterface);
	void onStopDownLoad();
	boolean checkDownLoad(ArrayList<String> urllList);
	/**
	 * Unlike puseDownload, this returns a boolean and takes an extra OkTitleId alongside the
	 * dialog texts.
	 */
	boolean downLoadFile(final ArrayList<String> urllList, final Context context, final String dir, final String filePath, DialogInterface dialogInterface,String OkTitle, String message, String CancelTitle, String OkTitleId);
	/**
	 * Takes the same arguments as downLoadFile minus OkTitleId, and returns nothing.
	 */
	void puseDownload(final ArrayList<String> urllList, final Context context, final String dir, final String filePath, DialogInterface dialogInterface,String OkTitle, String message, String CancelTitle);
}
