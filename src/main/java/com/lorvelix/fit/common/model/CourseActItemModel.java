/*
 * Serializable course or plan entry listed inside a CourseActModel plate, carrying display text,
 * price, VIP and purchase flags, plan, mission, lesson and group ids, images and state. Every
 * value except goStudyFlg is a string, so flags such as freeFlg, isVip and isBuy hold text codes
 * that callers compare.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CourseActItemModel implements Serializable
{
    public String title;
    public String intr;
    public String curriculumName;
    public String wechatKeyword;
    public String wechatNum;
    public String energyFlag;
    public String missionType;
    public String freeFlg;
    public boolean goStudyFlg;
    public String curriculumImageUrl;
    public String olapInfo;
    public String calorie;
    public String difficultyLevel;
    public String trainDuration;
    public String effectTime;
    public String price;
    public String apparatus;
    public String classifyId;
    public String isVip;
    public String isUpdate;
    public String isBuy;
    public String planName;
    public String planId;
    public String missionName;
    public String missionId;
    public String lessonId;
    public String groupId;
    public String curriculumtype;
    public String numberOfParticipants;
    /**
     * imageURL, imageUrl and imgUrl are three separate fields that differ only in name, so setting
     * one leaves the others unchanged.
     */
    public String imageURL;
    public String imageUrl;
    public String courseNumber;
    public String selectedId;
    public String selectedTitle;
    public String levelName;
    public String comment;
    public String hasRewardTag;
    /**是否显示new标签*/
    public String isNewTag;
    public String imgUrl;
    public String stateCode;
    public String stateIntr;
}
