package com.lorvelix.fit.middlelib.presenter.find;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.SystemTimeReformerImpl;

import rx.Subscriber;

/**
 * Find-page requests made for the base layer. Results reach view; view may be null, and then
 * nobody hears them.
 */
public class FindPresenterImpl {

    private FitInterfaceUtils.UIInitListener view;
    private FitInterfaceUtils.DownLoadListener downLoadListener;
    private ApiInterface apiInterface;

    public FindPresenterImpl(FitInterfaceUtils.UIInitListener view, FitInterfaceUtils.DownLoadListener downLoadListener, ApiInterface apiInterface) {
        this.view = view;
        this.downLoadListener = downLoadListener;
        this.apiInterface = apiInterface;
    }

    /**
     * 获取系统时间. Always asks the server, never the cache; SystemTimeReformerImpl stores the
     * difference to the device clock, and view gets the SystemTimeReformer.
     */
    public void getSystemTime(Context context) {
        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetSystemTime);
        apiInterface.getHttpNoCache(url, context, view, new SystemTimeReformerImpl(), new RequestModel());
    }

    /**
     * 上报分享. Only a report the server accepts reaches view, through getDataSuccess; a failed
     * report is dropped.
     */
    public void socialShare(final Context context, RequestModel requestModel) {
        apiInterface.socialShare(context, requestModel).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null) view.getDataSuccess(responseModel);
            }
        });
    }

    private static com.liulishuo.filedownloader.FileDownloadListener videoDownload;

    private static String videoPath(String url) {
        String realUrl = url.contains("?") ? url.split("\\?")[0] : url;
        return com.lorvelix.fit.common.version.VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + com.lorvelix.fit.common.version.VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME
                + "/" + realUrl.substring(realUrl.lastIndexOf("/") + 1);
    }

    /**
     * Downloads a course's videos into the train-video folder and reports the share done to the
     * download listener (onLoading 0..1, then onSuccess; onFailure on an error or no network).
     * Returns true when every video is already there, and then reports nothing.
     */
    public boolean downLoadFile(java.util.ArrayList<String> urls, Context context, String planId, String type, com.lorvelix.fit.common.interfaces.dialog.DialogInterface dialog,
                                String flag, String strVideoSize, String index, String extra) {
        final java.util.ArrayList<String> missing = new java.util.ArrayList<>();
        for (String url : urls) {
            if (!new java.io.File(videoPath(url)).exists() && !missing.contains(url)) missing.add(url);
        }
        if (missing.isEmpty()) return true;
        if (!com.lorvelix.fit.common.utils.CompDeviceInfoUtils.checkNetwork()) {
            if (downLoadListener != null) downLoadListener.onFailure();
            return false;
        }
        final FitInterfaceUtils.DownLoadListener listener = downLoadListener;
        final int[] done = {0};
        videoDownload = new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                done[0]++;
                if (listener == null) return;
                listener.onLoading(done[0] / (float) missing.size());
                if (done[0] == missing.size()) listener.onSuccess();
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                if (listener != null) listener.onFailure();
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }
        };
        if (listener != null) listener.onLoading(0f);
        for (String url : missing) {
            com.liulishuo.filedownloader.FileDownloader.getImpl().create(url).setPath(videoPath(url)).setListener(videoDownload).asInQueueTask().enqueue();
        }
        com.liulishuo.filedownloader.FileDownloader.getImpl().start(videoDownload, false);
        return false;
    }

    /**
     * Pauses the videos that downLoadFile started; the files done so far stay.
     */
    public void puseDownload(java.util.ArrayList<String> urls, Context context, String planId, String type, com.lorvelix.fit.common.interfaces.dialog.DialogInterface dialog,
                             String strVideoSize, String index, String extra) {
        if (videoDownload != null) com.liulishuo.filedownloader.FileDownloader.getImpl().pause(videoDownload);
    }
}
