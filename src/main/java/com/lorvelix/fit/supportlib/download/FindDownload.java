/*
 * Works out which course video URLs still have to be fetched and starts fetching them through a
 * DownloadManager, reporting progress to a DownLoadListener. setDownloadInterface must run first,
 * because it stores the listener and creates the manager that every other method uses.
 * downLoadFile trims the list with checkDownLoad, which matches URL file names against
 * getFileNames. It then starts at once or asks through a choice dialog, depending on network type,
 * course type and earlier downloads. startLoadTrainVideo records and starts each URL on a
 * background thread and sets the static BaseApplication.downLoadsize, which puseDownload reads to
 * choose between stopping and starting.
 */
package com.lorvelix.fit.supportlib.download;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.interfaces.support.DownloadInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindDownload implements DownloadInterface
{
    /**
     * Returned by downLoadFile, so it reflects only what was set before that return; the dialog
     * callbacks also write it when the user answers.
     */
    private boolean downFlg;
    private static final String STR_LAODER_TITLE_HINT = StringUtils.getStringResources(R.string.common_109);
    private static final String STR_LAODER_MSG_HINT = StringUtils.getStringResources(R.string.common_396);
    private DownloadManager downloadManager;
    private FitInterfaceUtils.DownLoadListener downLoadListener;
    private FindPresenterInterface findPresenterInterface;

    @Override
    public void setDownloadInterface(FitInterfaceUtils.DownLoadListener downLoadListener, FindPresenterInterface findPresenterInterface) {
        this.downLoadListener = downLoadListener;
        this.findPresenterInterface = findPresenterInterface;
        if(downloadManager == null){
            downloadManager = new DownloadManager();
        }
    }

    /**
     * Returns true when nothing is left to fetch, false when there is no network, and otherwise
     * downFlg; checkDownLoad rewrites strList in place, so the dialog callbacks and
     * startLoadTrainVideo see only the URLs still missing.
     */
    @Override
    public boolean downLoadFile(final ArrayList<String> strList, final Context context, final String planId, final String type, final DialogInterface dialogInterface, String downType, final String download_size, String direct_downlaod_type, final String custId) {
        LogUtils.e("开始check视频的时间", DateUtils.getCurDate());
        if(checkDownLoad(strList)){
            return true;
        }
        LogUtils.e("结束check视频的时间", DateUtils.getCurDate());
        // An empty list makes checkDownLoad return false, so it is caught here and treated as
        // nothing to download.
        if(strList.size() == 0){
            return true;
        }
        if(!CompDeviceInfoUtils.checkNetwork()){
            return false;
        }
        // not local yet: an earlier download's answer must not start this course before its videos
        downFlg = false;

        String downLoadedSinglePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(context);
        // Any APN type other than "1" always goes through a dialog; which one depends on whether
        // planId is in the saved comma-separated plan list, wrapped in commas so that "12" does
        // not match inside "5,112".
        if(!"1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext))){
            if(!StringUtils.isNull(planId) && ("," + downLoadedSinglePlanId + ",").contains("," + planId + ",")){
                // which == -1 is the positive button; here a refusal does nothing. A download_size
                // of "-1" picks a message without a size, otherwise the size is spliced in, e.g.
                // "85M" gives common_391 + "85M" + common_392.
                dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                        if (which == -1) {
                            // 0.01F is reported before the background thread produces any real
                            // progress.
                            downLoadListener.onLoading(0.01F);
                            startLoadTrainVideo(strList, true);
                        }
                    }
                }, context, "", "-1".equals(download_size) ? context.getString(R.string.common_390) : context.getString(R.string.common_391) + download_size + context.getString(R.string.common_392));
            }else {
                dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int which) {
                        if (which == -1) {
                            downFlg = true;
                            // The network is checked again because the answer can come well after
                            // the check at the top of the method.
                            if(!CompDeviceInfoUtils.checkNetwork()){
                                ToastUtils.makeToast(context, context.getString(R.string.common_005));
                                return ;
                            }else {
                                downLoadListener.onLoading(0.01F);
                                startLoadTrainVideo(strList, true);
                            }
                        } else {
                            // A refusal reports -1 through onLoading instead of a fraction.
                            downLoadListener.onLoading(-1);
                            downFlg = false;
                        }
                    }
                }, context, STR_LAODER_TITLE_HINT, "-1".equals(download_size) ? context.getString(R.string.common_393) : context.getString(R.string.common_394) + download_size + context.getString(R.string.common_395)).setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(android.content.DialogInterface dialog) {
                        dialogInterface.closeDialog();
                    }
                });
            }
        }else{
            // Type "2" with downType "0" starts at once only when direct_downlaod_type is "1" and
            // otherwise asks first; any other combination, including the downType "1" passed by
            // puseDownload, starts straight away with no initial onLoading call.
            if("2".equals(type) && "0".equals(downType)){
                if("1".equals(direct_downlaod_type)){
                    downFlg = true;
                    downLoadListener.onLoading(0.01F);
                    startLoadTrainVideo(strList, true);
                }else {
                    dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int which) {
                            if (which == -1) {
                                downFlg = true;
                                downLoadListener.onLoading(0.01F);
                                startLoadTrainVideo(strList, true);
                            } else {
                                downLoadListener.onLoading(-1);
                                downFlg = false;
                            }
                        }
                    }, context, "", "下载当前课程全部视频预计时间会较长，确定要下载吗？");
                }
            }else {
                downFlg = true;
                startLoadTrainVideo(strList, false);
            }
        }
        return downFlg;
    }

    @Override
    public void puseDownload(final ArrayList<String> strList, final Context context, final String planId, final String type, final DialogInterface dialogInterface, final String download_size, String direct_downlaod_type, String custId) {
        // startLoadTrainVideo sets downLoadsize to the list size, so while it is nonzero this call
        // stops all downloads; otherwise it re-enters downLoadFile with downType "1", which skips
        // the whole-course question on APN type "1".
        if(BaseApplication.downLoadsize != 0) {
            downloadManager.stopAllDownload();
        }else{
            downLoadFile(strList, context, planId, type, dialogInterface, "1", download_size, direct_downlaod_type, custId);
        }
    }

    /**
     * Runs on a new thread and makes two passes over the same list by index: first it stops
     * whatever is running and saves a record for each non-empty URL, then it starts one download
     * per URL.
     */
    private void startLoadTrainVideo(final ArrayList<String> downLoadList, final boolean isDownLoadAllVideo) {
        new Thread(new Runnable()
        {
            @Override
            public void run() {
                CommonUtils.fileList = null;
                if (downLoadList.size() > 0) {
                    downloadManager.stopAllDownload();
                    for (int q = 0; q < downLoadList.size(); q++) {
                        String url = downLoadList.get(q);
                        if (StringUtils.isNull(url)) {
                            continue;
                        }
                        // 生成本地文件路径，去掉查询参数
                        String absolutePath = FileUtils.makeLocalFileName(VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME, url);
                        // The local path is cut at the last "?", e.g. ".../v1.mp4?sign=abc"
                        // becomes ".../v1.mp4", matching the file names checkDownLoad looks for.
                        if (absolutePath.contains("?")) {
                            absolutePath = absolutePath.substring(0, absolutePath.lastIndexOf("?"));
                        }

                        DownloadInfo info = new DownloadInfo();
                        info.setUrl(url);
                        info.setAutoRename(true);
                        info.setAutoResume(true);
                        info.setLabel("videoURL");
                        info.setFileSavePath(absolutePath);
                        LogUtils.d("video", info.getUrl());
                        try {
                            // A failure to save one record is logged, and the loop goes on with
                            // the next URL.
                            downloadManager.db.saveBindingId(info);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }

                    }
                }
                // Set to the full list size, empty entries included, before any download starts.
                BaseApplication.downLoadsize = downLoadList.size();
                LogUtils.e("开始循环下载视频的时间", DateUtils.getCurDate());
                for (int idx = 0; idx < downLoadList.size(); idx++) {
                    final String url = downLoadList.get(idx);
                    // 生成本地文件路径，去掉查询参数
                    String localPath = FileUtils.makeLocalFileName(VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME, url);
                    if (localPath.contains("?")) {
                        localPath = localPath.substring(0, localPath.lastIndexOf("?"));
                    }
                    try {
                        DownloadInfo downloadInfo = new DownloadInfo();
                        downloadInfo.setUrl(url);
                        downloadInfo.setAutoRename(true);
                        downloadInfo.setAutoResume(true);
                        downloadInfo.setLabel("videoURL");
                        downloadInfo.setFileSavePath(localPath);
                        // Every download gets its own DefaultDownloadViewHolder, but all of them
                        // share the one listener, so progress for every file reaches the same
                        // place.
                        downloadManager.startDownload(url, "videoURL", localPath, true, true, new DefaultDownloadViewHolder(downloadInfo, downLoadListener));
                    } catch (Exception e) {
                       LogUtils.e(e);
                    }
                }
                LogUtils.e("结束循环下载视频的时间", DateUtils.getCurDate());
            }
        }).start();

    }

    @Override
    public void onStopDownLoad() {
        downloadManager.stopAllDownload();
    }
    /**
     * 检查是否全部下载完毕，并从列表中去掉已下载和重复的地址
     */
    @Override
    public boolean checkDownLoad(ArrayList<String> mList) {
        // Returns false for a null or empty list; otherwise it returns true only when no URL
        // survives that still has to be fetched.
        boolean checkDownload = false;
        if (mList == null || mList.isEmpty()) {
            return checkDownload;
        }
        checkDownload = true;

        ArrayList<String> arr;

        // A missing or unreadable video directory gives null, and then no URL counts as already
        // saved.
        arr = getFileNames();
        if (arr != null) {
            outerloop:
            for (int idx = 0; idx < mList.size(); idx++) {
                String url = mList.get(idx);
                // Entries that are empty or contain "/storage" are skipped here and dropped in the
                // second pass, since only other URLs are copied into idList.
                if (StringUtils.isNull(url) || url.contains("/storage")) {
                    continue;
                }

                String fileName = url.substring(url.lastIndexOf("/") + 1);
                if (fileName.contains("?")) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("?"));
                }

                for (String savedFileName : arr) {
                    if (fileName.equals(savedFileName)) {
                        mList.remove(idx);
                        // Stepping idx back after remove keeps the element that slid into this
                        // slot from being skipped.
                        idx--;
                        continue outerloop;
                    }
                }
            }
        }

        if (mList.size() > 0) {
            List<String> idList = new ArrayList<>();
            for (int idx = 0; idx < mList.size(); idx++) {
                String url = mList.get(idx);
                if (StringUtils.isNull(url) || url.contains("/storage")) {
                    continue;
                }
                if (idList.contains(url) || StringUtils.isNull(url)) {
                    continue;
                }
                checkDownload = false;
                idList.add(url);
            }

            // The caller's list is rewritten in place, so it then holds only the distinct URLs
            // still to fetch.
            mList.clear();
            mList.addAll(idList);
        }

        return checkDownload;
    }
    /**
     * 获取本地全部视频文件，得到一个文件名数组，用来和已下载的视频文件进行对比
     *
     * @return 获得的文件名列表，目录不存在时为null
     */
    public static ArrayList<String> getFileNames()
    {
        ArrayList<String> fileNames = new ArrayList<>();
        String path = VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME + "/";
        File file = new File(path);
        // listFiles gives null when the path is not a directory or cannot be read; otherwise every
        // entry name, subdirectories included, is collected.
        File[] tempList = file.listFiles();
        if (tempList == null){
            return null;
        }

        for (File aTempList : tempList) {
            String fileName = aTempList.getName();
            fileNames.add(fileName);
        }

        return fileNames;
    }
}
