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
}
