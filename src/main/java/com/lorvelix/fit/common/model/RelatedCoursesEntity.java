/*
 * A plain serializable course record with public fields and a fixed serialVersionUID of 1. Every
 * field is a String, even durations, calories and participant counts, so readers must parse them.
 * Changing a field's type would stop copies serialized before the change from reading back.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 相关课程
 */
public class RelatedCoursesEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String planId;
    public String planName;
    public String type;//1:计划 其他:课程
    public String imageURL;
    public String trainDuration;
    public String calorie;
    public String difficultyLevel;
    public String apparatus;
    public String isNewTag;
    public String isUpdate;
    public String stateCode;//0:未参加 1:已参加
    public String olapInfo;
    public String numberOfParticipants;
    public String energyFlag;
    public String effectTime;//生效时间 yyyy-MM-dd HH:mm:ss
    public String strDiffName;//难度显示文字
    public String strJoinStatus;//参加状态显示文字
    public String restTime;//倒计时结束时的elapsedRealtime，为空表示没有倒计时
}
