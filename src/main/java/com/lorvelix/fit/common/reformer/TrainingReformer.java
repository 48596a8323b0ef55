/*
 * Holds what the training video screen plays and counts. planReformerToTrainingReformer must run
 * first: it binds the action list and stage data from the plan, creates the trained-action map and
 * resets position and counters. After that, putAlreadyTrainDataToMap can record actions. Most
 * fields are public, changed in place by callers with no checks here.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 训练视频页的播放状态。由PlanReformer转换得到动作列表、阶段列表和课程时长，
 * 其余字段是播放过程中presenter和页面读写的运行状态。
 */
public class TrainingReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 动作列表，就是PlanReformer.mActionModelArrayList本身，两者下标一一对应
     */
    public ArrayList<ActionModel> actionModels;
    /**
     * 开始训练时的动作列表副本，训练中调整过的动作不会改动它
     */
    public ArrayList<ActionModel> originalActionModelList;
    /**
     * 已训练的动作，键为"originalIndex&actionId"
     */
    public HashMap<String, ActionModel> dataMap;
    /**
     * 阶段列表，ActionModel.actionGroupIndex是它的下标
     */
    public ArrayList<StageModel> stageArr;
    public String olapInfo;
    /**
     * 课程时长（分钟）
     */
    public float trainDuration;
    /**
     * 课程总消耗（千卡）
     */
    public float trainTotalCalorie;

    /**
     * 当前动作在actionModels中的下标
     */
    public int curIndex;
    public ActionModel currentActionModel;
    public StageModel currentStageModel;
    /**
     * 当前播放阶段，如0动作，5休息，6训练结束，7、8开始前，9阶段切换
     */
    public int currentPlayStage;
    /**
     * 1第一个动作，2中间的动作，3最后一个动作
     */
    public int actIndexType;

    /**
     * 动作语音路径
     */
    public String actionVoiceURL;
    /**
     * 动作视频播放路径
     */
    public String actionVideoUrl;
    /**
     * 动作视频的网络地址和本地路径
     */
    public String actionNetVideoUrl, actionLocalVideoUrl;
    /**
     * 剩余的动作讲解声及对应的播放时刻，播放一条删除一条
     */
    public List<String> actionGuideVoice;
    public ArrayList<Integer> timingA;
    /**
     * 本动作讲解声的数量
     */
    public int tipsSoundCount;

    /**
     * 单次动作的时间（毫秒，视频时长的四分之一）
     */
    public float oneTimeActionTime;
    /**
     * 动作总次数
     */
    public int actionNumber;
    /**
     * 动作总时间 = oneTimeActionTime * actionNumber
     */
    public float actTotTime;
    /**
     * 每份时间对应的进度，总进度为1000000
     */
    public int perSecondProgress;
    /**
     * 当前动作剩余的计时，小于0表示还在准备阶段
     */
    public float curTimeCount;
    /**
     * 已训练的总时间（秒）
     */
    public float totTimeCount;
    /**
     * 当前动作已完成的次数
     */
    public int curActNum;
    /**
     * 上一次报数时剩余的次数，-1表示还没有报过
     */
    public int leftActCount = -1;

    public boolean needWillEndAudio;
    public boolean endingCountDown;
    public boolean isPlayingTipsAudio;
    public boolean isPlayingProgressAudio;
    public boolean playedProgressAudio;
    public boolean isDialogShowing;

    /**
     * 用课程数据建立训练状态。planReformer需已有_individualInfo和mActionModelArrayList。
     * 每个动作的originalIndex设为它在列表中的位置，从第一个动作开始。
     */
    public void planReformerToTrainingReformer(PlanReformer planReformer) {
        actionModels = planReformer.mActionModelArrayList;
        for (int i = 0; i < actionModels.size(); i++) {
            // These writes land on the plan's own ActionModel objects, because the list is shared.
            // The index is the first part of each dataMap key.
            actionModels.get(i).originalIndex = i;
        }
        // A shallow copy: replacing or reordering entries in actionModels leaves it unchanged, but
        // field edits on an action show in both lists.
        originalActionModelList = new ArrayList<>(actionModels);
        // A new map on each call, so calling again forgets every action recorded so far.
        dataMap = new HashMap<>();
        stageArr = planReformer._individualInfo.stageArray;
        olapInfo = planReformer._individualInfo.olapInfo;
        trainDuration = StringUtils.string2Float(planReformer._individualInfo.trainDuration);
        trainTotalCalorie = StringUtils.string2Float(planReformer._individualInfo.kaluri);

        // Only these position and count fields are reset. The others, among them actIndexType, the
        // media URLs, timing values, boolean flags and music choice, keep earlier values if the
        // instance is reused.
        curIndex = 0;
        currentPlayStage = 0;
        currentActionModel = null;
        currentStageModel = null;
        curTimeCount = 0;
        totTimeCount = 0;
        curActNum = 0;
        leftActCount = -1;
    }

    /**
     * 记录训练过的动作，同一位置的同一动作只保留最后一次
     */
    public void putAlreadyTrainDataToMap(ActionModel actionModel) {
        // Example: originalIndex 3 and actionId "57" give key "3&57"; the same action at index 5
        // gets "5&57" and is kept separately. dataMap is null until planReformerToTrainingReformer
        // runs, and this put throws before then.
        dataMap.put(actionModel.originalIndex + "&" + actionModel.actionId, actionModel);
    }

    /**
     * 背景音乐：本地可选的音乐文件、课程默认的音乐及当前播放的音乐（selectBgIndex为-1表示默认）
     */
    public ArrayList<java.io.File> bgMusicList;
    public String defaultBgMName, defaultBgUrl, currentBgMShowName, currentBgUrl;
    public int selectBgIndex = -1;
}
