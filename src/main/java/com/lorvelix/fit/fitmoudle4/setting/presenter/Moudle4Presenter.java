package com.lorvelix.fit.fitmoudle4.setting.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.payReformer.AliCheckResultsImpl;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import rx.Subscriber;

/**
 * 设置模块的请求：隐私开关、注销账号。Results reach the screen that made the presenter.
 */
public class Moudle4Presenter {

    private final FitInterfaceUtils.UIInitListener listener;

    public Moudle4Presenter(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    /**
     * 上传隐私开关（recomSwitch）. The screen has closed by then and ignores the answer.
     */
    public void uploadUserSwitch(Context context, RequestModel requestModel) {
        new ApiImpl().getHttpNoCache(new ReformerImpl().getURL(EnumConstant.FitUrl.UploadUserSwitch), context, listener, new AliCheckResultsImpl(), requestModel);
    }

    /**
     * 注销账号 with the code sent to the bound phone (requestModel.verification). The screen gets a
     * PayResultReformer: result "N" and the server's message when it refuses. Its reformer reads
     * exactly that: a failed logout comes back whole, a done one as an empty entRet.
     */
    public void logout(Context context, RequestModel requestModel) {
        new ApiImpl().getHttpNoCache(new ReformerImpl().getURL(EnumConstant.FitUrl.Logout), context, listener, new AliCheckResultsImpl(), requestModel);
    }

    /**
     * 绑定手机号 (with its SMS code and a password) to the logged-in account; the screen gets
     * "bind.phone".
     */
    public void addPhoneNumber(Context context, RequestModel requestModel) {
        new ApiImpl().addPhoneNumber(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                listener.getDataSuccess("bind.phone");
            }
        });
    }
}
