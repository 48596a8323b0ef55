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

    /** For statistics calls alone (FileDownloadManager): nobody hears results. */
    public FindPresenterImpl() {
        this(null, null, new com.lorvelix.fit.supportlib.http.ApiImpl());
    }

    /**
     * 进入训练的事件统计. The statistics service can't be had here: the event is only logged.
     */
    public void distributionAction(Context context, String courseId, String planId, boolean isFinish, String statisticsId) {
        com.lorvelix.fit.common.utils.LogUtils.d("distributionAction", courseId + "|" + planId + "|" + isFinish + "|" + statisticsId);
    }

    /**
     * 获取升阶提示: whether to ask for an app rating now. At most once a day and three times per
     * installed version (VerUpgrade resets the counters on an update).
     */
    public boolean gradeToast(Context context) {
        String today = com.lorvelix.fit.common.utils.DateUtils.getCurDateTime01();
        int count = com.lorvelix.fit.common.utils.StringUtils.string2Int(com.lorvelix.fit.common.utils.SharePreferenceUtils.getHaveCommentCount(context));
        if (today.equals(com.lorvelix.fit.common.utils.SharePreferenceUtils.getHaveCommentTime(context)) || count >= 3) {
            return false;
        }
        com.lorvelix.fit.common.utils.SharePreferenceUtils.putHaveCommentTime(context, today);
        com.lorvelix.fit.common.utils.SharePreferenceUtils.putHaveCommentCount(context, String.valueOf(count + 1));
        return true;
    }

    /**
     * 视频下载完成的事件统计. The statistics service can't be had here: the event is only logged.
     */
    public void statsVideoDownLoadFinish(String connectionType, String planId, String statisticsId) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsVideoDownLoadFinish", connectionType + "|" + planId + "|" + statisticsId);
    }
}
