package com.lorvelix.fit.minepresenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import rx.Observable;
import rx.Subscriber;

/**
 * The user's own data: reading and changing the profile. The server's answer already replaces
 * BaseApplication.userModel (FitRxRequest); the listener then hears "Y", or the error's text.
 */
public class MinePresenter {
    private FitInterfaceUtils.UIInitListener view;
    private ApiInterface apiInterface;

    public void setMinePresenter(FitInterfaceUtils.UIInitListener view, ApiInterface apiInterface) {
        this.view = view;
        this.apiInterface = apiInterface;
    }

    private void report(Observable<ResponseModel> request) {
        request.subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null) view.getDataSuccess("Y");
            }
        });
    }

    public void updateUserInfo(RequestModel requestModel, Context context) {
        report(apiInterface.updateUserInfo(requestModel, context));
    }

    public void getUserInfo(Context context) {
        report(apiInterface.getUserInfo(context));
    }
}
