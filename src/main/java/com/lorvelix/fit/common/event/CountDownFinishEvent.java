/*
 * Holds one public field, set by the constructor and not checked.
 */
package com.lorvelix.fit.common.event;

/**
 * 课程的限时倒计时结束，planId 是该课程
 */
public class CountDownFinishEvent {
    public String planId;

    public CountDownFinishEvent(String planId) {
        this.planId = planId;
    }
}
