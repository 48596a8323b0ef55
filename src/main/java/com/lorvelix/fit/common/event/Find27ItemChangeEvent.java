/*
 * Pairs a course id with its new state code; the constructor stores both strings unchecked.
 */
package com.lorvelix.fit.common.event;

/**
 * 课程参加状态改变：stateCode "1" 已参加，"0" 已退出
 */
public class Find27ItemChangeEvent {
    public String planId;
    public String stateCode;

    public Find27ItemChangeEvent(String planId, String stateCode) {
        this.planId = planId;
        this.stateCode = stateCode;
    }
}
