/*
 * Groups the serializable payloads of the plan customization flow as nested static classes; the
 * outer class itself has no fields. The nested types build on one another: CustomWeekEntity days
 * hold lists of CustomSinglePlanEntity, while CustomCalendarListEntity holds CustomCalendarEntity
 * days whose lists use PlanModel instead. CustomSelEntity carries the user's answers,
 * CustomUrlEntity a music choice, and CustomDataEntity the summary of one customized plan.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomizeModel {
    /**
     * User's customization answers; weight, height, bmi and fat are all strings, so they must be
     * parsed before any arithmetic.
     */
    public static class CustomSelEntity implements Serializable {
        public String positionCode;/**身体位置代码*/
        public String fitGoal;/**健身目的*/
        public String fitBase;/**基础*/
        public String weight; /**体重*/
        public String height; /**身高*/
        public String bmi; /**肥胖比率*/
        public String fat; /**脂肪含量*/
        public String frequencyCode; /**频率*/
    }

    /**
     * Music choice: style category, link URL and size, and the track's name and id.
     */
    public static class CustomUrlEntity implements Serializable {
        public String categoryId; /**风格代码*/
        public String linkUrl;/**直接跳转到选择音乐页面的url*/
        public String linkSize;
        public String musicName;
        public String musicId;
    }

    /**
     * One plan card for a day with calories, duration, equipment, difficulty, image and trainable
     * day, followed by history fields.
     */
    public static class CustomSinglePlanEntity implements Serializable {
        public String calorie;
        public String planName;
        public String planId;
        public String trainDuration;
        public String apparatus;
        public String difficultyLevel;
        public String imageURL;
        public String trainableDay;
        public String olapInfo;
        /**历史模块*/
        public String stateCode;
        public String customDetailId;
        public String histId;
    }

    /**
     * isCanAdjust starts true, so a day counts as adjustable unless it is set to false; lstDayPlan
     * holds that day's plan cards.
     */
    public static class CustomWeekEntity implements Serializable {
        public String weekDate;
        public String curriculumDate;
        public String isTrainDay; /**是否是训练日*/
        public String isFeedBackDay; /**是否有反馈*/
        public String noDay;
        public String adjustCourseIntro; /**说明内容*/
        public String adjustCourseName;/**推荐列表的说明*/
        public boolean isCanAdjust = true;
        public ArrayList<CustomSinglePlanEntity> lstDayPlan;
    }

    /**
     * Month wrapper whose lstMonthCus holds the calendar days.
     */
    public static class CustomCalendarListEntity implements Serializable {
        public ArrayList<CustomCalendarEntity> lstMonthCus;
    }

    /**
     * Calendar day entry; isFeedBack and isFeedBackDay are independent strings, and neither is
     * derived from the other.
     */
    public static class CustomCalendarEntity implements Serializable {
        public String cusDate;
        public String classifyId;
        public String weekId;/**该日期的星期code*/
        public String isTrainDay; /**是否是训练日*/
        public String isFeedBack; /**是否反馈*/
        public String isFeedBackDay; /**是否反馈*/
        public String feedBackComment;
        public String isFinish; /**是否完成这天的训练*/
        public ArrayList<PlanModel> lstDayPlan;
    }

    //定廵結果確認
    public static class CustomDataEntity implements Serializable {
        public String curriculumDate; /**当前时间，格式：MM月dd日*/
        /** 自定义课程名称  */
        public String curriculumName;
        public String apparatus;
        public String diffcultName;
        public String difficultCode;
        public String calorie;
        public String customDays;   /**定制的天数*/
        public String stateCode;
        public String numberOfParticipants;
        public String imageURL;
        public String olapInfo;
        public String noWeek;
        /** 分享要用到的数据  begin  */
        public String shareCurriculumDate; /**当前时间，格式：MM-dd*/
        public String shareDiffcultName; /**动作难度*/
        public String shareCustomTotalDays;   /**定制的天数*/
        public String shareCalorie;
        /** 分享要用到的数据  end  */
        public String exitComment;/**作废计划提示信息*/

        public String cusIsFinish;
        public String phyDays;
        public String trainDays;
        public String finishNum;
        public String offState;
        public String offNum; /**作废计划数*/

        public String customId;
        public String trainNum;
        public String hasTrainNum;

        public String weekId;
        public String targetCode;

        public String hasPhyTag; //"hasPhyTag": "0",//是否是体测数据，0：不是，1：是
        public String hasHistoryFlag; //是否有历史访问
    }
}
