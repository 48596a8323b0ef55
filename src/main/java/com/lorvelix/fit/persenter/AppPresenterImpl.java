package com.lorvelix.fit.persenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.persenter.reformer.GetPageHomeReformerImpl;
import com.lorvelix.fit.persenter.reformer.GetTrainTabByV6ReformerImpl;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import rx.Subscriber;

/**
 * 首页各标签的请求：结果交给构造时的监听，整理后的数据为各接口的 Reformer
 */
public class AppPresenterImpl {
    private final FitInterfaceUtils.UIInitListener listener;
    private final ApiInterface apiInterface = new ApiImpl();

    public AppPresenterImpl(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    /**
     * 发现页
     */
    public void getPageHome(Context context) {
        try {
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetPageHome);
            apiInterface.getHttp(url, context, listener, new GetPageHomeReformerImpl(), new RequestModel());
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 训练页
     */
    public void getTrainTabByV6(Context context) {
        try {
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.getTrainTab);
            apiInterface.getHttp(url, context, listener, new GetTrainTabByV6ReformerImpl(), new RequestModel());
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 置顶/取消置顶课程（topFlag "1" 置顶）：页面已先行调整，失败时只记录
     */
    public void setTopCourse(Context context, RequestModel requestModel) {
        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.SetTopCourse);
        FitRxRequest.createJsonRequest(1, url, requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
            }
        });
    }

    /**
     * 所有请求共用的 ApiImpl（页面在它上面设原始 json 的监听）
     */
    public ApiInterface getApi() {
        return apiInterface;
    }
}
