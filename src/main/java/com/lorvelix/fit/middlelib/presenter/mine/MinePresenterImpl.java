package com.lorvelix.fit.middlelib.presenter.mine;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.MineReformer;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.minepresenter.commender.WeightCommender;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.fitmoudle.event.DelFitnessPhotoEvent;
import com.lorvelix.fit.supportlib.http.reformer.FitnessPicReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * The user's own profile for the base layer: read it, change it, log out. Results reach view
 * ("Y" or the new UserModel); view may be null.
 */
public class MinePresenterImpl {

    private FitInterfaceUtils.UIInitListener view;
    private ApiInterface apiInterface;
    private WeightCommender weightCommender;

    public MinePresenterImpl(FitInterfaceUtils.UIInitListener view, ApiInterface apiInterface) {
        this.view = view;
        this.apiInterface = apiInterface;
    }

    /**
     * 获取用户信息: the answer replaces BaseApplication.userModel (still logged in) and reaches
     * view.
     */
    public void getUserInfo(Context context) {
        apiInterface.getUserInfo(context).subscribe(new UserSubscriber(false));
    }

    /**
     * 修改用户信息: only the fields set in model change; the server's copy of the user comes back.
     * view hears the server's recommendation (PlanRecommendReformer) and then "Y".
     */
    public void updateUserInfo(RequestModel model, Context context) {
        apiInterface.updateUserInfo(model, context).subscribe(new UserSubscriber(true));
    }

    /**
     * 退出登录: tells the server; the caller has already cleared the local account.
     */
    public void exitLogin(Context context) {
        apiInterface.exitLogin(context).subscribe(new Subscriber<ResponseModel>() {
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

    private class UserSubscriber extends Subscriber<ResponseModel> {
        private final boolean answerY;

        UserSubscriber(boolean answerY) {
            this.answerY = answerY;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) view.getDataFail(e.getMessage());
        }

        @Override
        public void onNext(ResponseModel responseModel) {
            if (responseModel.mineinfo != null && !StringUtils.isNull(responseModel.mineinfo.userId)) {
                boolean isLogin = BaseApplication.userModel.isLogin;
                BaseApplication.userModel = responseModel.mineinfo;
                BaseApplication.userModel.isLogin = isLogin;
            }
            if (view == null) return;
            if (answerY) {
                PlanRecommendReformer reformer = new PlanRecommendReformer();
                reformer.dataToPlanRecommendReformer(responseModel);
                view.getDataSuccess(reformer);
            }
            view.getDataSuccess(answerY ? "Y" : BaseApplication.userModel);
        }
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

    /**
     * 获取训练等级: view hears the ResponseModel (levelName, trainDuration, levelDuration,
     * levelDurationText, lstLevel), or the error's message.
     */
    public void getLevel(Context context) {
        apiInterface.getLevel(context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null) view.getDataSuccess(responseModel);
            }
        });
    }

    /**
     * 体态相册: one page of the user's photos of one photoType ("0" check-in, "1" body), grouped by
     * month, from the cursor recordDate ("" for the first page). view hears a
     * FitnessAlbumPhotoReformer, or null when the page is empty.
     */
    public void getTrainPhotoAlbum(RequestModel requestModel, Context context) {
        apiInterface.getHttpNoCache(new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainPhotoAlbum), context, view, new FitnessPicReformerImpl(), requestModel);
    }

    /**
     * 删除照片 (imgId): view hears "Y", and the album pages hear a DelFitnessPhotoEvent.
     */
    public void deleteTrainPhoto(final RequestModel requestModel, Context context) {
        apiInterface.deleteTrainPhoto(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                EventBus.getDefault().post(new DelFitnessPhotoEvent(requestModel.photoType, requestModel.imgId));
                if (view != null) view.getDataSuccess("Y");
            }
        });
    }
}
