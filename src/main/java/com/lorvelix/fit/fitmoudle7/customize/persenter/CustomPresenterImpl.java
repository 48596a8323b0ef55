/*
 * Sends each Plan-tab request through one shared ApiImpl, pairing a FitUrl with a new reformer and
 * passing every answer to the listener given to the constructor. Reads go through request(), which
 * calls getHttp. The other path is change(): it first deletes the cached GetCusPlan,
 * GetLoseFatPlan and GetVipService answers, then calls getHttpNoCache. Each public method only
 * picks a path, a FitUrl, a reformer, and either the caller's RequestModel or an empty one.
 */
package com.lorvelix.fit.fitmoudle7.customize.persenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.ChangeCusDietReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.DietRecommendReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.DownLoadReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetCoachInfoReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetCusDataReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetCusHistoryDetReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetCusHistoryReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetCusSelReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetCustomPlanReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetFatCampWeightRecordReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetLoseFatPlanReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetMonthCusPrevReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetTrainActReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.GetWeekCusPlanReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.NoResultReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.RecoveryCampReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.VipServiceReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

/**
 * The Plan tab's requests: the customized monthly plan, the fat-loss camp, diets and coaches.
 * Each resolves its path through ReformerImpl and reports to the listener given here. Requests
 * that change the server's state clear the cached plan first, so the next read is fresh.
 */
public class CustomPresenterImpl {
    /**
     * Receives the answers and errors of every request this presenter sends; it is set once, in
     * the constructor.
     */
    private FitInterfaceUtils.UIInitListener uiListener;
    /**
     * One ApiImpl per presenter, shared by all requests and exposed through getApi.
     */
    private ApiInterface api = new ApiImpl();

    public CustomPresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener) {
        this.uiListener = uiInitListener;
    }

    public ApiInterface getApi() {
        return api;
    }

    /**
     * The path comes from a new ReformerImpl on each call. Any exception thrown while building or
     * sending is uploaded under a tag such as "CustomPresenterImpl.GetCusPlan" and is not
     * rethrown, so the caller gets no error from this method itself.
     */
    private void request(EnumConstant.FitUrl url, Context context, ReformerInterface reformer, RequestModel requestModel) {
        try {
            api.getHttp(new ReformerImpl().getURL(url), context, uiListener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("CustomPresenterImpl." + url, e);
        }
    }

    /**
     * The three cached answers are deleted before the request goes out, even if the request then
     * fails. A later getCusPlan, getLoseFatPlan or getVipService therefore can't return a cached
     * answer from before this call.
     */
    private void change(EnumConstant.FitUrl url, Context context, ReformerInterface reformer, RequestModel requestModel) {
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetCusPlan);
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLoseFatPlan);
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetVipService);
        try {
            api.getHttpNoCache(new ReformerImpl().getURL(url), context, uiListener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("CustomPresenterImpl." + url, e);
        }
    }

    /**
     * Takes no parameters, so it sends an empty RequestModel; its answer is one of the caches that
     * change() deletes.
     */
    public void getCusPlan(Context context) {
        request(EnumConstant.FitUrl.GetCusPlan, context, new GetCustomPlanReformerImpl(), new RequestModel());
    }

    public void getCusData(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.GetCusData, context, new GetCusDataReformerImpl(), requestModel);
    }

    public void getCusSel(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.GetCusSel, context, new GetCusSelReformerImpl(), requestModel);
    }

    /**
     * Goes through change(), so opening the preview also drops the cached plan, camp and VIP
     * answers.
     */
    public void getMonthCusPrev(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.GetMonthCusPrev, context, new GetMonthCusPrevReformerImpl(), requestModel);
    }

    public void getWeekCusPlan(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.GetWeekCusPlan, context, new GetWeekCusPlanReformerImpl(), requestModel);
    }

    /**
     * Uses GetCustomPlanReformerImpl, the same reformer as getCusPlan, so the adjusted plan
     * reaches the listener in the same shape as a plain read.
     */
    public void planAdjust(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.PlanAdjust, context, new GetCustomPlanReformerImpl(), requestModel);
    }

    /**
     * DownLoadReformerImpl splits the answer into urls, sizes, video ids and music entries.
     */
    public void getWeekCusUrl(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.GetWeekCusUrl, context, new DownLoadReformerImpl(), requestModel);
    }

    /**
     * feedBackCus, recoveryTraining, campPause, genCampDietary, phyPause and exitMonthCus all use
     * change() with NoResultReformerImpl, so the listener only learns that the call came back.
     */
    public void feedBackCus(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.FeedBackCus, context, new NoResultReformerImpl(), requestModel);
    }

    public void recoveryTraining(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.RecoveryTraining, context, new NoResultReformerImpl(), requestModel);
    }

    public void getCusDietary(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.GetCusDietary, context, new DietRecommendReformerImpl(), requestModel);
    }

    /**
     * ChangeCusDietReformerImpl returns the new recipe and day lines, and because the caches are
     * cleared first, a reloaded plan can't show the old diet.
     */
    public void changeCusDietary(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.ChangeCusDietary, context, new ChangeCusDietReformerImpl(), requestModel);
    }

    /**
     * Sends an empty RequestModel, like getCusPlan.
     */
    public void getVipService(Context context) {
        request(EnumConstant.FitUrl.GetVipService, context, new VipServiceReformerImpl(), new RequestModel());
    }

    public void getLoseFatPlan(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.GetLoseFatPlan, context, new GetLoseFatPlanReformerImpl(), requestModel);
    }

    public void recoveryCamp(Context context) {
        change(EnumConstant.FitUrl.RecoveryCamp, context, new RecoveryCampReformerImpl(), new RequestModel());
    }

    public void campPause(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.CampPause, context, new NoResultReformerImpl(), requestModel);
    }

    public void genCampDietary(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.genCampDietary, context, new NoResultReformerImpl(), requestModel);
    }

    public void getCustomizedWeight(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.getCustomizedWeight, context, new GetFatCampWeightRecordReformerImpl(), requestModel);
    }

    /**
     * Although it only fetches an offer, it goes through change(), so the three cached answers are
     * deleted as well.
     */
    public void getTrainActId4Resource(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.GetTrainActId4Resource, context, new GetTrainActReformerImpl(), requestModel);
    }

    /**
     * Both coach requests use GetCoachInfoReformerImpl; the list sends an empty RequestModel and
     * the detail sends the caller's.
     */
    public void getCoachList(Context context) {
        request(EnumConstant.FitUrl.getCoachList, context, new GetCoachInfoReformerImpl(), new RequestModel());
    }

    public void getCoachDetail(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.getCoachDetail, context, new GetCoachInfoReformerImpl(), requestModel);
    }

    public void phyPause(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.PhyPause, context, new NoResultReformerImpl(), requestModel);
    }

    public void exitMonthCus(RequestModel requestModel, Context context) {
        change(EnumConstant.FitUrl.ExitMonthCus, context, new NoResultReformerImpl(), requestModel);
    }

    /**
     * Sends an empty RequestModel; the entries are built by GetCusHistoryReformerImpl.
     */
    public void getCusHistory(Context context) {
        request(EnumConstant.FitUrl.GetCusHistory, context, new GetCusHistoryReformerImpl(), new RequestModel());
    }

    public void getCusHistoryDet(RequestModel requestModel, Context context) {
        request(EnumConstant.FitUrl.GetCusHistoryDet, context, new GetCusHistoryDetReformerImpl(), requestModel);
    }

    /**
     * Submits the questionnaire's answers: the previewed month becomes the user's plan.
     */
    public void finishCusPlan(RequestModel requestModel, Context context) {
        // Posts to the GetCustomInfo url through change(), so the next getCusPlan can't be served
        // the plan cached before submission.
        change(EnumConstant.FitUrl.GetCustomInfo, context, new NoResultReformerImpl(), requestModel);
    }
}
