/*
 * Serializable data for one exercise step in a workout, holding its names, media URLs, counts,
 * grouping indexes and progress. Helper methods read string codes: actionDurationUnit "1" means
 * seconds, actionType "1" means rest, and actionType equal to the stage constant marks a stage
 * entry. isFinish compares the recorded trainDuration with the target actionDuration to decide
 * completion. getActionDurationUnit picks the unit label shown after a duration value.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String actionId;
    public String actionName;
    public String actionDuration;//动作时长
    public String actionImageURL;
    public String actionVoiceURL;
    public String originActionId;
    public String originGroupId;
    public boolean isGroupAction = false;//副组动作标记
    public int originalIndex;
    public String actionType;//是否休息
    public String lrFlg;
    public String actDirection;
    public int actionIndex;//在组里面的序号
    public int actionGroupIndex;
    public String difficultyLevel;//难度
    public String apparatus;//器械
    public String groupId;//组名
    public String actionCount;/**动作的个数*/
    public int endingTime;//结束时间
    public float duration;//该动作已经锻炼的时长
    public String actionVideoURL;/**动作概述视频的URL*/
    public String videoTime;/**动作概述视频的时长*/
    public String videoSize;/**动作概述视频的大小*/
    public ArrayList<String> lstAudio01;/**语音提示1*/
    public ArrayList<String> lstAudio02;/**语音提示2*/
    public ArrayList<CommentErrorEntity> lstError;
    public ArrayList<CommentErrorEntity> lstComment;
    public String voiceSize;
    public String muscleImage;/**肌肉图*/
    public int actionInGroupIndex;/**在组内的序号*/
    public String actionDurationUnit;/**动作是以时间计算还是个数计算: 1:秒;2:个*/
    public String olapInfo;
    public int indexWithOutRest;
    public String connectFlag;
    public String inputDate;
    public String energyActFlag;
    public String advRetreat;

    public String endTime; /**训练完成状态的动作结束时间，只有训练完成的文件有此字段*/
    public String isWholeBody; /**是否是全身动作*/
    public String part; /**后面的动作部位和器械描述*/
    public String isLike; /**是否喜欢该动作*/
    public String hasActionInfo;/**是否有动作详情*/

    public String actionNameUp;//三个词的时候
    public String actionNameDown;

    public boolean isFirst = false;/**当前动作是否是视频的第一帧图片*/

    public String apparatusDesc;
    public String isWhiteBg;

    /**阶段动作新的组织结构*/
    public String stageName;

    public boolean isSecond(){
        return "1".equals(actionDurationUnit);
    }

    public boolean isRest() {
        return "1".equals(actionType);
    }

    /**判断动作是否已完成*/
    public boolean isFinish() {
        // When StringUtils.isNull reports no target duration, the step counts as finished and
        // trainDuration is never read.
        if (StringUtils.isNull(actionDuration)) {
            return true;
        }
        // A target with no recorded training amount is treated as unfinished.
        if (StringUtils.isNull(trainDuration)) {
            return false;
        }
        // Both strings are parsed with Float.valueOf, so non-numeric text throws
        // NumberFormatException. Example: trainDuration "30" against actionDuration "30.0" gives
        // 30 >= 30, finished; "29.5" against "30" is not.
        float trainD = Float.valueOf(trainDuration);
        float actionD = Float.valueOf(actionDuration);
        if (trainD >= actionD) {
            return true;
        } else {
            return false;
        }
    }
    /**阶段课单独区别*/

    public boolean isStage(){
        // Compares only against the constant, so rest ("1") and stage are different values of the
        // same actionType field.
        return ACTION_TYPE_STAGE.equals(actionType);
    }
    public static final String ACTION_TYPE_STAGE = "11阶段11";

    /**
     * Returns a double-quote mark as the seconds sign when the unit code is "1"; any other value,
     * null included, falls back to string resource common_163.
     */
    public String getActionDurationUnit() {
        if (isSecond()) {
            return "\"";
        } else {
            return StringUtils.getStringResources(R.string.common_163);
        }

    }

    /**
     * Recorded training amount for this step, kept as text and parsed only inside isFinish.
     */
    public String trainDuration;

    /**
     * Title and text pair used by both the lstError and lstComment lists.
     */
    public static class CommentErrorEntity implements Serializable {
        public String commentTitle;
        public String comment;
    }
}
