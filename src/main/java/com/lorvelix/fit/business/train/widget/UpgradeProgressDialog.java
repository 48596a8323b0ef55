/*
 * Shows a progress dialog with its buttons hidden, downloads an APK from a fixed URL through
 * DownloadManager, and hands the saved file to the system installer. downloadApk builds the
 * dialog, stores its progress bar and text view in fields, describes the download in a
 * DownloadInfo and starts it. A DefaultDownloadViewHolder passes download callbacks to an
 * anonymous listener, which updates the views as progress arrives. The dialog is dismissed on
 * failure, after the install intent on success, or when starting the download throws. Each call
 * creates a new dialog and overwrites the fields.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.manager.dialogmanager.MaterialDialog;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;
import com.lorvelix.fit.supportlib.download.DefaultDownloadViewHolder;
import com.lorvelix.fit.supportlib.download.DownloadInfo;
import com.lorvelix.fit.supportlib.download.DownloadManager;

import java.io.File;

public class UpgradeProgressDialog {
    private static final String TAG = UpgradeProgressDialog.class.getName();
	/**
	 * Views found in the dialog layout; the download listener writes progress into them.
	 */
	private CustomTextView progressTxt;
	private ProgressBar progressBar;
	private DownloadManager downloadManager;
	private DownloadInfo downloadInfo;
	
	public void downloadApk(final Context context) {
		final MaterialDialog dialog = new MaterialDialog(context).setContentView(R.layout.upgrade_progress);
		dialog.show();
		dialog.hideButtonLayout();
		progressBar = (ProgressBar) dialog.findViewById(R.id.upgrade_progress);
		progressTxt = (CustomTextView) dialog.findViewById(R.id.upgrade_progress_text);

		try {
            final String url = "https://downloads.vendor.example/apk/app.apk";
            // The same local path goes into DownloadInfo, into startDownload and into the install
            // intent in onSuccess, so all three refer to one file.
            final String newFilename = FileUtils.makeLocalFileName("fitFile", url);
			downloadInfo = new DownloadInfo();
			downloadInfo.setUrl(url);
            downloadInfo.setAutoRename(true);
            downloadInfo.setAutoResume(true);
            downloadInfo.setLabel("apkURL");
			downloadInfo.setFileSavePath(newFilename);
            BaseApplication.downLoadsize = 1f;
			downloadManager = new DownloadManager();
			// Passes the same URL, label and save path that downloadInfo holds.
			downloadManager.startDownload(url,
                    "apkURL",
                    newFilename,
                    true,
                    true,
					new DefaultDownloadViewHolder(
							downloadInfo,
							new FitInterfaceUtils.DownLoadListener() {
								@Override
								public void onFailure() {
									ToastUtils.makeToast(BaseApplication.appliContext, "下载失败");
									dialog.dismiss();
								}

								@Override
								public void onLoading(float progres) {
									// The callback reports a fraction that is scaled to a whole
									// percent, e.g. 0.375 becomes 37.
									int progress = (int) (100 * progres);
									// Values below what the bar already shows are dropped, so the
									// bar never moves back; with the bar at 40, a report of 0.35
									// is ignored.
									if (progress < progressBar.getProgress()) {
										return;
									}
									progressBar.setProgress(progress);
									progressTxt.setText(progressBar.getProgress() + "%");
									LogUtils.d(TAG, String.format("进度:%s", progressBar.getProgress()));
								}

					            @Override
					            public void onSuccess() {
									LogUtils.d(TAG, String.format("下载新包完成"));
                                    String filePath = newFilename;
                                    // A VIEW intent with the APK MIME type and a file Uri asks the
                                    // system to open the installer for the downloaded file.
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setDataAndType(Uri.fromFile(new File(filePath)),
                                            "application/vnd.android.package-archive");
                                    context.startActivity(intent);
                                    dialog.dismiss();
								}
							}
					)
            );

		}catch (ActivityNotFoundException e) {
			// This catch covers only what the setup and startDownload throw directly; the listener
			// callbacks run later, outside this try.
			ToastUtils.makeToast(BaseApplication.appliContext, "下载失败");
			dialog.dismiss();
		} catch (Exception e) {
			// Any other exception is logged and the dialog is closed, so it does not stay open
			// with no download behind it.
			LogUtils.e(e);
			dialog.dismiss();
		}
	}
}
