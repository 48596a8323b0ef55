/*
 * Builds the outgoing event messages of the training link. Each factory method creates a new
 * EventTransmitModel and sets eventFlg to one fixed code. For most codes it also attaches a fresh
 * EventTransmitActionModel that holds only the fields that event uses, with numbers turned into
 * decimal strings. The methods share no state, so calls may come in any order and each result
 * stands alone. The finish and training-time builders derive a calorie figure from elapsed time,
 * and the finish builder also reads heart-rate values from HarmonyOSManager. convertReceiveData
 * goes the other way, parsing an incoming JSON string into an EventReceiveModel with Gson.
 */
package com.lorvelix.fit.common.event_transmit.data;

import com.lorvelix.fit.common.harmonyos.HarmonyOSManager;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class EventDataConvert {

    /**
     * Only eventFlg is set and acModel stays null for code "0", as it does for the other flag-only
     * events below.
     */
    public static EventTransmitModel convertData() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "0";
        return ssbModel;
    }

    /**
     * Countdown event: countdownT is sent as its decimal string, so 3 becomes "3", and isPlayNum
     * is passed through unchanged, null included.
     */
    public static EventTransmitModel convertData(int countdownT,
                                                 String isPlayNum) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "1";//开始倒计时
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.countdownT = String.valueOf(countdownT);
        actionModel.isPlayNum = isPlayNum;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    public static EventTransmitModel convertData(String strActName, String isFirstIndex,
                                                 String isLast, String url, String actVoiceUrl, String actIndexType) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "2";//开始动作
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        // String.valueOf on a null name yields the text "null" rather than a null field; the other
        // five arguments are copied as given.
        actionModel.acName = String.valueOf(strActName);
        actionModel.isFirst = isFirstIndex;
        actionModel.isLast = isLast;
        actionModel.url = url;
        actionModel.actVoiceUrl = actVoiceUrl;
        actionModel.actIndexType = actIndexType;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * @param strActName 名称
     */
    public static EventTransmitModel convertDataByPreview(String strActName) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "3";//预览训练
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.acName = String.valueOf(strActName);
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * Preparation event carrying the action name and a countdown, both as strings; a negative
     * countdownT is sent as it is, so -1 gives "-1".
     */
    public static EventTransmitModel convertDataStartCountDown(String strActName, int countdownT) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "4";//开始准备
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.acName = String.valueOf(strActName);
        actionModel.countdownT = String.valueOf(countdownT);
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    public static EventTransmitModel convertData(String strActName, String acCnt,
                                                 String acTotalCnt, int countdownT) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "5";//动作训练开始
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.acName = String.valueOf(strActName);
        // A countdownT of exactly -1 marks a counted action and any other value marks a timed one:
        // -1 gives acType "0" and 30 gives "1". The raw countdownT is still sent alongside.
        actionModel.acType = String.valueOf(countdownT == -1 ? 0 : 1);// 0:计数，1：计时
        actionModel.acCnt = acCnt;
        actionModel.acTotalCnt = acTotalCnt;
        actionModel.countdownT = String.valueOf(countdownT);
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * @param countdownT:休息时间,
     * @param strRestHint:      当前节奏信息
     * @param nextActName:      下一节奏信息
     */
    public static EventTransmitModel convertDataByRest(int countdownT, String strRestHint, String nextActName) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "6";//休息提示
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.countdownT = String.valueOf(countdownT);
        // The rest hint text goes into acName rather than restHint, so for code "6" acName does
        // not hold an action name.
        actionModel.acName = strRestHint;
        actionModel.nextActName = nextActName;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * Pause and continue (codes "7" and "8") are flag-only events with no action model.
     */
    public static EventTransmitModel convertDataByPause() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "7";//暂停
        return ssbModel;
    }

    public static EventTransmitModel convertDataByContinue() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "8";//继续
        return ssbModel;
    }

    /**
     * fitDuration is both formatted for display and used as the time base of the calorie estimate,
     * so it has to be in the same unit as trainTotalTime.
     */
    public static EventTransmitModel convertDataByFinish(int fitDuration, float trainTotalCalorie, float trainTotalTime, int randomIndex) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "9";//完成训练
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        /**
         * 训练时长
         */
        String fitTotalDuration = StringUtils.getTrainDuration(fitDuration);
        actionModel.fitTotalDuration = fitTotalDuration;
        //训练总消耗卡路里=时长/（训练总时长/训练总卡路里）
        float totalCalorie = fitDuration * (trainTotalCalorie / trainTotalTime);
        // %.0f rounds half-up to a whole number, so 59.5 gives "60", and it prints non-finite
        // values as text such as "Infinity".
        actionModel.acCalorie = String.format("%.0f", totalCalorie);
        actionModel.randomIndex = String.valueOf(randomIndex);
        // Both heart-rate values are read from the HarmonyOSManager singleton at the moment of the
        // call, not passed in, so they reflect whatever it holds then.
        actionModel.maxHeartRate = HarmonyOSManager.get().getMaxHeartRate();
        actionModel.averHeartRate = HarmonyOSManager.get().getAvgHeartRate();

        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * Codes "10", "11", "12", "16" and "17" are flag-only, like "0".
     */
    public static EventTransmitModel convertDataByExist() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "10";//断开连接
        return ssbModel;
    }

    public static EventTransmitModel convertDataByLogin() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "11";//登录成功后返回给UI
        return ssbModel;
    }

    public static EventTransmitModel convertDataByExistLogin() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "12";//登录失败后返回给UI
        return ssbModel;
    }

    /**
     * Both values are sent as decimal strings, and nothing ties mProgress to maxProgress, so 12 of
     * 10 is sent as it is.
     */
    public static EventTransmitModel convertDataByProgress(int mProgress, int maxProgress) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "13";//进度
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.acProgress = String.valueOf(mProgress);
        actionModel.maxProgress = String.valueOf(maxProgress);
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * Per-tick training-time event that runs the same calorie formula as the finish event on
     * trainTimeLong. The long is widened to float in the product, so very large values lose
     * precision.
     */
    public static EventTransmitModel convertDataByTrainTime(String actName
            , long trainTimeLong, float trainTotalCalorie, float trainTotalTime, String isFirstIndex, String isLast, boolean stopFlag) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "14";//当前训练时间
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        /**
         * 当前训练时间
         */
        String currentTime = com.lorvelix.fit.common.utils.StringUtils.timeLong2Str(trainTimeLong);
        actionModel.fitDuration = currentTime;
        //当前总消耗卡路里=时间/（总时长/总卡路里）
        float totalCalorie = trainTimeLong * (trainTotalCalorie / trainTotalTime);
        actionModel.acCalorie = String.format("%.0f", totalCalorie);
        actionModel.acName = actName;
        actionModel.isFirst = isFirstIndex;
        actionModel.isLast = isLast;
        // stopFlag is the one non-string value in the action model, and it keeps its default of
        // false in every other event.
        actionModel.stopFlag = stopFlag;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * Leave-during-countdown event; both strings are copied unchanged into rollbackStop and url.
     */
    public static EventTransmitModel convertDataByLeave(String strRollbackStop, String videoUrl) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "15";//倒计时期间离开
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.rollbackStop = strRollbackStop;
        actionModel.url = videoUrl;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    public static EventTransmitModel convertDataByKillApp() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "16";//APP被系统杀死
        return ssbModel;
    }

    public static EventTransmitModel convertInit() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "17";//APP连接成功 传递登陆信息，如果有的话
        return ssbModel;
    }

    public static EventTransmitModel convertDataByDownloadUrl(String actName, ArrayList<String> url, String trainSource) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "18";//下载视频url_machine
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        // The caller's list object itself is stored, so any later change the caller makes to it
        // shows up in this model until it is serialized.
        actionModel.urlList = url;
        actionModel.acName = actName;
        actionModel.trainSource = trainSource;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    public static EventTransmitModel convertRealHeartRate(String realHeartRate) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "19";//实时心跳
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.heartRate = realHeartRate;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    /**
     * Only url is set here; acName stays null, unlike the builders that wrap the name with
     * String.valueOf.
     */
    public static EventTransmitModel convertStartUrl(String url) {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "20";//按开始动作的视频url
        EventTransmitActionModel actionModel = new EventTransmitActionModel();
        actionModel.url = url;
        ssbModel.acModel = actionModel;
        return ssbModel;
    }

    public static EventTransmitModel convertContinueTrain() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "21";//继续训练
        return ssbModel;
    }

    public static EventTransmitModel convertTVInit() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "22";//通知电视初始化
        return ssbModel;
    }

    /**
     * The heartbeat uses code "999", outside the 0 to 22 run of the other events, and carries no
     * action model.
     */
    public static EventTransmitModel convertHeartBeat() {
        EventTransmitModel ssbModel = new EventTransmitModel();
        ssbModel.eventFlg = "999";//心跳
        return ssbModel;
    }

    public static EventReceiveModel convertReceiveData(String str) {
        // Returns null whenever StringUtils.isNull accepts the input, so callers must null-check
        // the result.
        if (com.lorvelix.fit.common.utils.StringUtils.isNull(str)) return null;
        // Gson fills EventReceiveModel's public fields from the JSON object and throws
        // JsonSyntaxException on malformed input.
        return FitGsonFactory.create().fromJson(str, EventReceiveModel.class);
    }
}
