/*
 * Serializable bag of a user's custom training answers: goal, body measures, feedback and schedule
 * choices, each a private string behind a plain getter and setter. Values are stored and returned
 * exactly as given, with no parsing or checks, so null or non-numeric input passes straight
 * through. bmi is stored beside height and weight and is never computed from them here.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class TrainCustomInfoEntity implements Serializable{

    /**
     * Month code from monthly feedback, kept apart from weekId and startTimeCode.
     */
    private String feedbackMonthBtnCode;//月度反馈的月份
    private String weekId;//计划购买周期编码
    private String customId;//自定义id
    /**
     * A string flag, not a boolean, so compare it with equals rather than ==.
     */
    private String isTryVip;//是否试用会员
    private String frequencyDate;//训练频率 描述
    /**
     * Height as text; any unit or number format depends on whoever fills it.
     */
    private String height;//身高
    private String weight;//体重
    private String bmi;//体质指数
    /**
     * Body fat rate as text; like bmi it is not validated.
     */
    private String fat;//体脂率
    private String hasHistoryFlag;//个人身体是否有记录
    /**
     * A day count stored as text, as is selectDay, so parse before doing arithmetic;
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String keepFlag;//你觉得你能坚持多久（天数）
    /**
     * Code form of the start time, with startTime holding its name; nothing here keeps the two in
     * step.
     */
    private String startTimeCode;//开始时间Code
    private String startTime;//开始时间名字
    private String expCus;
    private String feedbackdifficult;//反馈训练动作的难度
    private String feedbackAche;//反馈训练后是否酸软
    /**
     * Parsed the same way as keepFlag when a number is needed.
     */
    private String selectDay;//联系开通vip的天数
    private String fitGoal;//健身目标
    private String triandifficult;//计划难度
    /**
     * One comma-separated string; splitting it is left to whoever reads getParts.
     */
    private String parts;//部位逗号分隔
    private String fitTime;//每次健身耗时

    public String getFitGoal() {
        return fitGoal;
    }

    public void setFitGoal(String fitGoal) {
        this.fitGoal = fitGoal;
    }

    public String getTriandifficult() {
        return triandifficult;
    }

    public void setTriandifficult(String triandifficult) {
        this.triandifficult = triandifficult;
    }

    public String getParts() {
        return parts;
    }

    public void setParts(String parts) {
        this.parts = parts;
    }

    public String getFitTime() {
        return fitTime;
    }

    public void setFitTime(String fitTime) {
        this.fitTime = fitTime;
    }

    public String getFeedbackdifficult() {
        return feedbackdifficult;
    }

    public void setFeedbackdifficult(String feedbackdifficult) {
        this.feedbackdifficult = feedbackdifficult;
    }

    public String getFeedbackAche() {
        return feedbackAche;
    }

    public void setFeedbackAche(String feedbackAche) {
        this.feedbackAche = feedbackAche;
    }

    public String getFeedbackMonthBtnCode() {
        return feedbackMonthBtnCode;
    }

    public void setFeedbackMonthBtnCode(String feedbackMonthBtnCode) {
        this.feedbackMonthBtnCode = feedbackMonthBtnCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getKeepFlag() {
        return keepFlag;
    }

    public void setKeepFlag(String keepFlag) {
        this.keepFlag = keepFlag;
    }

    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getIsTryVip() {
        return isTryVip;
    }

    public void setIsTryVip(String isTryVip) {
        this.isTryVip = isTryVip;
    }

    public String getFrequencyDate() {
        return frequencyDate;
    }

    public void setFrequencyDate(String frequencyDate) {
        this.frequencyDate = frequencyDate;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Replaces only the weight; bmi is not recalculated, so set it too if it must match the new
     * height or weight.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getHasHistoryFlag() {
        return hasHistoryFlag;
    }

    public void setHasHistoryFlag(String hasHistoryFlag) {
        this.hasHistoryFlag = hasHistoryFlag;
    }

    public String getStartTimeCode() {
        return startTimeCode;
    }

    public void setStartTimeCode(String startTimeCode) {
        this.startTimeCode = startTimeCode;
    }

    public String getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(String selectDay) {
        this.selectDay = selectDay;
    }

    public String getExpCus() {
        return expCus;
    }

    public void setExpCus(String expCus) {
        this.expCus = expCus;
    }
}
