/*
 * Downloads an upgrade APK while a MaterialDialog shows a progress bar and percentage, then
 * launches the system installer. downloadApk resolves the URL, derives a target file under the
 * app's files directory from its last path segment, and deletes any stale copy. It then starts
 * DownloadManager with an UpdateDownloadViewHolder whose listener updates the views and closes the
 * dialog on failure or success. The progress views are kept in fields and replaced on each call,
 * so one instance drives one visible download at a time.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.supportlib.download.DownloadInfo;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.UpdateDownloadViewHolder;
import com.lorvelix.fit.uicommon.R;

import java.io.File;

public class UpgradeProgressDialog {
    private static final String TAG = UpgradeProgressDialog.class.getName();
    /**
     * Bound from the dialog layout in downloadApk; onLoading reads its current value to keep
     * progress from moving backwards.
     */
    private ProgressBar progressBar;
    private DownloadInfo downloadInfo;
    private DownloadManager downloadManager;
    private CustomTextView progressTxt;

    /**
     * The empty link makes the two-argument form fall back to HOST_ADDRESS plus /apk/fit.apk.
     */
    public void downloadApk(final Context context){
        downloadApk(context , "");
    }

    public void downloadApk(final Context context, String linkUrl){
        final MaterialDialog dialog = new MaterialDialog(context)
                .setContentView(R.layout.upgrade_progress);
        dialog.show();
        // The button row is hidden, so no button lets the user leave during the download.
        dialog.hideButtonLayout();
        progressBar = (ProgressBar)dialog.findViewById(R.id.upgrade_progress);
        progressTxt = (CustomTextView) dialog.findViewById(R.id.upgrade_progress_text);
        //下载apk
        try {
            String myUrl;
            if (!StringUtils.isNull(linkUrl)){
                myUrl = linkUrl;
            }else {
                myUrl = VersionUpdateCheck.HOST_ADDRESS + "/apk/fit.apk";
            }
            final String[] myUrls = myUrl.split("/");
            // For a URL ending in /apk/fit.apk the last split element is "fit.apk", so the file
            // goes to <filesDir>/updateApk/fit.apk.
            final String apkName = context.getFilesDir().getAbsolutePath() + "/updateApk/" + myUrls[myUrls.length - 1];

            File file = new File(apkName);
            // Removing an old copy makes the download start from an empty file even though
            // auto-resume is enabled.
            if (file.exists())
                file.delete();

            // The same URL, label and path go both into downloadInfo and into startDownload.
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(myUrl);
            downloadInfo.setAutoRename(true);
            downloadInfo.setAutoResume(true);
            downloadInfo.setLabel("apkURL");
            downloadInfo.setFileSavePath(apkName);

            BaseApplication.downLoadsize = 1.0f;
            downloadManager = new DownloadManager();
            downloadManager.startDownload(myUrl, "apkURL", apkName, true, true,
                    new UpdateDownloadViewHolder(downloadInfo, new FitInterfaceUtils.DownLoadListener() {
                        @Override
                        public void onFailure() {
                            // The toast uses the application context because the dialog is
                            // dismissed right after.
                            ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.common_079));
                            dialog.dismiss();
                        }

                        @Override
                        public void onLoading(float downSize) {
                            // downSize is a fraction: 0.457 becomes 45 after truncation, and a
                            // later report of 0.44 is ignored, so the bar never moves back.
                            int intpro = (int) (downSize * 100);
                            if (intpro < progressBar.getProgress())
                                return;
                            progressBar.setProgress(intpro);
                            progressTxt.setText(progressBar.getProgress()  + "%");
                            LogUtils.d(TAG, String.format("进度:%s", progressBar.getProgress()));
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d(TAG, "下载新包完成");
                            File apkFile = new File(apkName);
                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                                Uri apkUri = FileProvider.getUriForFile(context, "com.lorvelix.fit.fileprovider", apkFile);
                                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");//设置intent的data和Type属性。
                            } else {
                                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive"); //执行安装
                            }
                            context.startActivity(installIntent);
                            // Dismissed only after the installer intent has been started.
                            dialog.dismiss();
                        }
                    }));
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.common_079));
            dialog.dismiss();
        } catch (Exception e) {
            LogUtils.e(e);
            dialog.dismiss();
        }
    }


}
