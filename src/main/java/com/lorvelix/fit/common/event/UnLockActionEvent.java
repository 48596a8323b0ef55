/*
 * Holds the unlock end time as a string, stored unchecked; no date format is parsed here.
 */
package com.lorvelix.fit.common.event;

/**
 * 动作库已解锁，strEndTime 是解锁到期时间
 */
public class UnLockActionEvent {
    public String strEndTime;

    public UnLockActionEvent(String strEndTime) {
        this.strEndTime = strEndTime;
    }
}
