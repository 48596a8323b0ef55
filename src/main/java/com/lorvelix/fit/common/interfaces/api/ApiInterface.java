/*
 * Declares the app's network calls. getHttp and getHttpNoCache return nothing and take a URL, a UI
 * listener and a ReformerInterface, so their results can only come back through those objects.
 * Every other method returns an rx Observable of ResponseModel that the caller subscribes to. Most
 * of those take a RequestModel carrying the request data plus a Context, some take only a Context,
 * and upNoticeInfo and the two upload methods take plain strings. The interface holds no state of
 * its own.
 */
package com.lorvelix.fit.common.interfaces.api;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import rx.Observable;

public interface ApiInterface {

    /**
     * Returns nothing, so the result must reach the caller through uiInitListener and reformer
     * rather than through a subscription.
     */
    void getHttp(String url, Context context, FitInterfaceUtils.UIInitListener uiInitListener, ReformerInterface reformer, RequestModel model);

    /**
     * Takes the same kinds of arguments as getHttp and likewise returns nothing, so its outcome
     * also has to come back through listener or reformer.
     */
    void getHttpNoCache(String url, Context context, FitInterfaceUtils.UIInitListener listener, ReformerInterface reformer, RequestModel model);

    Observable<ResponseModel> getWelcome(RequestModel model, Context context);

    Observable<ResponseModel> getVerification(RequestModel model, Context context);

    Observable<ResponseModel> checkVerification(RequestModel model, Context context);

    Observable<ResponseModel> setPassword(RequestModel model, Context context);

    Observable<ResponseModel> checkUserLogin(RequestModel model, Context context);

    Observable<ResponseModel> userRegister(RequestModel model, Context context);

    Observable<ResponseModel> login(RequestModel model, Context context);

    Observable<ResponseModel> updateUserInfo(RequestModel model, Context context);

    /**
     * Takes no RequestModel, only a Context, as do several lookups below such as getLevel,
     * getMedal and checkVersion.
     */
    Observable<ResponseModel> getUserInfo(Context context);

    Observable<ResponseModel> getTailorbranch(Context context);

    Observable<ResponseModel> genDevReq(RequestModel model, Context context);

    Observable<ResponseModel> choiceSinPlan(RequestModel model, Context context);

    Observable<ResponseModel> startPlan(RequestModel model, Context context);

    Observable<ResponseModel> finishPlan(RequestModel model, Context context);

    Observable<ResponseModel> finishCusPlan(RequestModel model, Context context);

    Observable<ResponseModel> getCusPlanPrevPlan(RequestModel model, Context context);

    Observable<ResponseModel> getCusPlanPrevPlanWithRest(RequestModel model, Context context);

    Observable<ResponseModel> outOrder(Context context);

    /**
     * The only method here with no parameters at all.
     */
    Observable<ResponseModel> getNoticeInfo();

    Observable<ResponseModel> getUrl(RequestModel model, Context context);

    Observable<ResponseModel> feedback(RequestModel model, Context context);

    Observable<ResponseModel> checkVersion(Context context);

    Observable<ResponseModel> getDiscList(Context context);

    Observable<ResponseModel> insertHistoryRecord(RequestModel model, Context context);

    /**
     * Takes a URL string in place of the Context that the other RequestModel methods receive.
     */
    Observable<ResponseModel> upNoticeInfo(RequestModel model, String url);

    Observable<ResponseModel> exitLogin(Context context);

    Observable<ResponseModel> getHealthAndDiet(RequestModel model, Context context);

    Observable<ResponseModel> addTrainPhoto(RequestModel model, Context context);

    Observable<ResponseModel> deleteTrainPhoto(RequestModel model, Context context);

    Observable<ResponseModel> getWxLiveYuyueResource(RequestModel model, Context context);

    Observable<ResponseModel> getFindPageMsg(Context context);

    Observable<ResponseModel> getLevel(Context context);

    Observable<ResponseModel> getMedal(Context context);

    Observable<ResponseModel> getReceiveMedalsSuccess(Context context);

    Observable<ResponseModel> getTrainRecord(RequestModel model, Context context);

    Observable<ResponseModel> joinMission(RequestModel model, Context context);

    Observable<ResponseModel> getWeight(RequestModel model, Context context);

    Observable<ResponseModel> getTrainDetails(RequestModel model, Context context);

    Observable<ResponseModel> getTrainPhotoAlbum(RequestModel model, Context context);

    Observable<ResponseModel> getSelPlan(RequestModel model, Context context);

    Observable<ResponseModel> joinPlan(RequestModel model, Context context);

    Observable<ResponseModel> getPlanDet(RequestModel model, Context context);

    Observable<ResponseModel> getPlanList(RequestModel model, Context context);

    Observable<ResponseModel> getTrainPhoto(RequestModel model, Context context);

    Observable<ResponseModel> registerByTourist(RequestModel model, Context context);

    Observable<ResponseModel> getRecommendPlan(RequestModel model, Context context);

    /**
     * The argument order is reversed here, Context first and RequestModel second, so calls written
     * in the pattern of the neighbouring methods will not compile.
     */
    Observable<ResponseModel> socialShare(Context context, RequestModel model);

    Observable<ResponseModel> getMessageNumber(RequestModel model, Context context);

    Observable<ResponseModel> getMessageList(RequestModel model, Context context);

    Observable<ResponseModel> bindAccount(RequestModel model, Context context);

    Observable<ResponseModel> checkPhoneNumber(RequestModel model, Context context);

    Observable<ResponseModel> addPhoneNumber(RequestModel model, Context context);

    Observable<ResponseModel> procSpecialPushReq(RequestModel model, Context context);

    Observable<ResponseModel> ptFeedbackReq(RequestModel model, Context context);

    Observable<ResponseModel> ptFeedbackResource(RequestModel model, Context context);

    /**
     * Neither this method nor uploadStatistics takes a Context or a RequestModel. Everything it
     * needs arrives as three separate strings.
     */
    Observable<ResponseModel> uploadErrInfo(String eKey, String eValues, String eTags);

    /**
     * Like uploadErrInfo, it takes only strings, passed as separate headKey, headValues and
     * queryValues arguments.
     */
    Observable<ResponseModel> uploadStatistics(String headKey, String headValues, String queryValues);
}
