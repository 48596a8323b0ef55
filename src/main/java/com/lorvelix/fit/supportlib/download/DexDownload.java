/*
 * Downloads a list of files into the app's private fitJar directory through a DownloadManager, and
 * can stop them all. startDownLoad posts its work to a Handler and then makes two passes over the
 * list. The first pass stops every running download and saves a binding record for each file. The
 * second deletes any file already at the target path and starts its download with a
 * FileDownloadViewHolder. The remaining DownloadInterface members return false or do nothing.
 */
package com.lorvelix.fit.supportlib.download;

import android.content.Context;
import android.os.Handler;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.interfaces.support.DownloadInterface;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class DexDownload implements DownloadInterface{
    /**
     * Each DexDownload builds its own DownloadManager in the constructor, and onStopDownLoad stops
     * downloads through that same manager.
     */
    private DownloadManager downloadManager;

    public DexDownload() {
        if (downloadManager == null)
            downloadManager = new DownloadManager();
    }

    @Override
    public boolean downLoadFile(ArrayList<String> downLoadList, Context context, String title, String mContext, DialogInterface dialogInterface, String direct, String strDirectType, String strDirectLoadType, String sourceid) {
        return false;
    }

    @Override
    public void setDownloadInterface(FitInterfaceUtils.DownLoadListener listener, FindPresenterInterface findInterface) {
    }

    @Override
    public void onStopDownLoad() {
        downloadManager.stopAllDownload();
    }

    @Override
    public boolean checkDownLoad(ArrayList<String> downLoadList) {
        return false;
    }

    public void startDownLoad(final ArrayList<String> downLoadList) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. A delay of 0 still defers the work to a later turn of that loop.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                File dexFile = BaseApplication.appliContext.getDir("fitJar", Context.MODE_PRIVATE);
                //开启循环下载
                if(downLoadList.size()>0){
                    //逐条设置断点续传
                    downloadManager.stopAllDownload();
                    for (int i=0;i<downLoadList.size();i++){
                        String videoUrl = downLoadList.get(i);
                        // The file name is the text after the last slash; a URL with no slash
                        // gives start -1, so the whole URL becomes the name.
                        int start = videoUrl.lastIndexOf("/");
                        String videoLocalPath = dexFile.getAbsolutePath() + "/" + videoUrl.substring(start + 1);
                        // Drops a query string from the local name, so a URL ending in
                        // /lib/a.jar?v=2 is saved as fitJar/a.jar.
                        if (videoLocalPath.contains("?")) {
                            videoLocalPath = videoLocalPath.substring(0, videoLocalPath.lastIndexOf("?"));
                        }
                        DownloadInfo info = new DownloadInfo();
                        info.setUrl(videoUrl);
                        info.setAutoRename(true);
                        info.setAutoResume(true);
                        // This DownloadInfo matches the one built in the second pass, with the
                        // same URL, label and save path.
                        info.setLabel("dexURL");
                        info.setFileSavePath(videoLocalPath);
                        // A failure to save the binding is logged and the loop moves on to the
                        // next URL.
                        try {
                            //设置断点续传
                            downloadManager.db.saveBindingId(info);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }
                }
                LogUtils.e("开始循环下载视频的时间", DateUtils.getCurDate());
                for(String videoUrl : downLoadList){
                    int start = videoUrl.lastIndexOf("/");
                    String videoLocalPath = dexFile.getAbsolutePath() + "/" + videoUrl.substring(start + 1);
                    if (videoLocalPath.contains("?")) {
                        videoLocalPath = videoLocalPath.substring(0, videoLocalPath.lastIndexOf("?"));
                    }
                    // Any exception while deleting or starting one file is logged and does not
                    // stop the rest of the list.
                    try {
                        //首先删除存在的文件
                        deleteDex(videoLocalPath);
                        DownloadInfo info = new DownloadInfo();
                        info.setUrl(videoUrl);
                        info.setAutoRename(true);
                        info.setAutoResume(true);
                        info.setLabel("dexURL");
                        info.setFileSavePath(videoLocalPath);
                        //开启下载
                        downloadManager.startDownload(videoUrl, "dexURL", videoLocalPath, true, true,new FileDownloadViewHolder(info));
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                LogUtils.e("结束循环下载视频的时间", DateUtils.getCurDate());
            }
        }, 0);

    }

    @Override
    public void puseDownload(ArrayList<String> downLoadList,Context context, String title, String mContext, DialogInterface dialogInterface, String sourceid,String preview, String strDirectLoadType) {
    }

    /**
     * File.delete returns false when nothing is there, and that result is ignored, so a missing
     * file is not an error.
     */
    private void deleteDex(String path) {
        File file = new File(path);
        file.delete();
    }
}
