/*
 * Declares the six challenge requests a presenter sends. Both list requests take only a context;
 * the other four also take a RequestModel carrying the call's parameters.
 */
package com.lorvelix.fit.fitmoudle.task.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface PresenterInterface {

    //获取挑战列表
    void getChallengesList(Context mContext);

    //获取我的挑战列表
    void getMyChallengesList(Context mContext);

    //获取挑战活动详情
    void getChallengesInfo(Context mContext, RequestModel requestModel);

    //获取中奖信息
    void getChallengesWinners(Context mContext, RequestModel requestModel);

    //获取参与用户
    void getJoinChallengeUser(Context mContext, RequestModel requestModel);

    //参与挑战
    void joinMission(Context mContext, RequestModel requestModel);
}
