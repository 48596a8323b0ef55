package com.lorvelix.fit.minepresenter;

import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.reformer.MineReformer;
import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.minepresenter.commender.WeightCommender;

import rx.Subscriber;

/**
 * The Mine area's requests for the base layer (MiddleManager.getMinePresenterImpl). Results reach
 * view; view may be null, and then nobody hears them.
 */
public class MinePresenter {

    private final FitInterfaceUtils.UIInitListener view;
    private final ApiInterface apiInterface;
    private WeightCommender weightCommender;

    public MinePresenter(FitInterfaceUtils.UIInitListener view, ApiInterface apiInterface) {
        this.view = view;
        this.apiInterface = apiInterface;
    }

    /**
     * 修改用户信息. On success view hears the server's recommendation (PlanRecommendReformer) and
     * then "Y"; on failure the error's message.
     */
    public void updateUserInfo(RequestModel requestModel, Context context) {
        apiInterface.updateUserInfo(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view == null) return;
                PlanRecommendReformer reformer = new PlanRecommendReformer();
                reformer.dataToPlanRecommendReformer(responseModel);
                view.getDataSuccess(reformer);
                view.getDataSuccess("Y");
            }
        });
    }

    /** Opens the device's daily weight table. */
    public void checkWeightCommender() {
        if (weightCommender == null) weightCommender = new WeightCommender();
    }

    /** Whether today's weight is already in the daily weight table. */
    public Boolean checkTodayWeight() {
        checkWeightCommender();
        return weightCommender.selectWeightCount(DateUtils.getCurDateTime01()) > 0;
    }

    /** 录入当日本地体重: one row per day, updated when it exists. */
    public void setTodayWeight(String weight) {
        checkWeightCommender();
        String today = DateUtils.getCurDateTime01();
        if (weightCommender.selectWeightCount(today) > 0) {
            weightCommender.updateWeightToday(today, weight);
        } else {
            weightCommender.addWeightToday(today, weight);
        }
    }

    /**
     * 用户信息: FitRxRequest keeps the answer's mineinfo as the current user; view hears it.
     */
    public void getUserInfo(Context context) {
        apiInterface.getUserInfo(context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null && responseModel != null && responseModel.mineinfo != null)
                    view.getDataSuccess(responseModel.mineinfo);
            }
        });
    }

    /**
     * 红点数字 (notices, comments, likes, orders, the newest coupon): view hears a MineReformer.
     */
    public void getMessageNumber(RequestModel requestModel, Context context) {
        apiInterface.getMessageNumber(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view == null || responseModel == null) return;
                MineReformer reformer = new MineReformer();
                reformer.messageModel = FitGsonFactory.create().fromJson(responseModel.strDataJson, MessageModel.class);
                view.getDataSuccess(reformer);
            }
        });
    }
}
