/*
 * Two public strings set by the constructor; restTime stays text, with no unit or format checked
 * here.
 */
package com.lorvelix.fit.common.event;

/**
 * 用能量解锁课程成功：planId 是该课程，restTime 是解锁剩余时间
 */
public class EnergyUnlockSuccessEvent {
    public String planId;
    public String restTime;

    public EnergyUnlockSuccessEvent(String planId, String restTime) {
        this.planId = planId;
        this.restTime = restTime;
    }
}
