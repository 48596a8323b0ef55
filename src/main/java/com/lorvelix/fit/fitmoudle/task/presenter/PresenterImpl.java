/*
 * Sends the challenge requests for the task screens. Each method looks up an endpoint URL through
 * ReformerImpl.getURL and passes it to the shared api.getHttp, along with the listener given at
 * construction and a reformer that turns the response JSON into a model. Both list methods send a
 * new empty RequestModel, while the other four pass the caller's model through. Results reach the
 * screen only through uiListener, since no method returns anything.
 */
package com.lorvelix.fit.fitmoudle.task.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesInfoReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesJoinReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesJoinUsersReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesListReformerImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.ChallengesWinnerReformerImpl;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class PresenterImpl implements PresenterInterface {

    /**
     * One ApiImpl per presenter, shared by all six request methods.
     */
    private ApiInterface api = new ApiImpl();
    /**
     * Receives the outcome of every request this presenter sends, so one screen's listener gets
     * all of them.
     */
    private FitInterfaceUtils.UIInitListener uiListener;

    public PresenterImpl(FitInterfaceUtils.UIInitListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * 获取挑战活动列表
     */
    @Override
    public void getChallengesList(Context mContext) {

        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.getChallenge);

        // An empty RequestModel, since the list call takes no parameters from the caller.
        api.getHttp(url, mContext, uiListener, new ChallengesListReformerImpl(), new RequestModel());

    }

    /**
     * 我的挑战列表
     */
    @Override
    public void getMyChallengesList(Context mContext) {

        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.getJoinChallenge);
        // Reuses the list reformer because this response is parsed the same way, into
        // ChallengesData.lstMission.
        api.getHttp(url, mContext, uiListener, new ChallengesListReformerImpl(), new RequestModel());

    }

    /**
     * 挑战活动详情
     */
    @Override
    public void getChallengesInfo(Context mContext, RequestModel requestModel) {
        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.getChallengeDet);

        api.getHttp(url, mContext, uiListener, new ChallengesInfoReformerImpl(), requestModel);
    }

    /**
     * 获得中奖信息
     */
    @Override
    public void getChallengesWinners(Context mContext, RequestModel requestModel) {

        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetWinners);

        api.getHttp(url, mContext, uiListener, new ChallengesWinnerReformerImpl(), requestModel);

    }

    /**
     * 获取参与用户
     */
    @Override
    public void getJoinChallengeUser(Context mContext, RequestModel requestModel) {

        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.getJoinChallengeUser);

        api.getHttp(url, mContext, uiListener, new ChallengesJoinUsersReformerImpl(), requestModel);
    }

    /**
     * 点击参与
     */
    @Override
    public void joinMission(Context mContext, RequestModel requestModel) {
        // Runs before the URL is built and the request is sent, so whatever deleteMyAllCache
        // removes for joinMission is gone before this call goes out.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.joinMission);

        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.joinMission);
        api.getHttp(url, mContext, uiListener, new ChallengesJoinReformerImpl(), requestModel);

    }
}
