/*
 * Holds one course id, stored unchecked by the constructor.
 */
package com.lorvelix.fit.common.event;

/**
 * 训练记录已上传（打卡完成），告诉定制计划页
 */
public class PunchCardFinishEventToCustom {
    public String planId;

    public PunchCardFinishEventToCustom(String planId) {
        this.planId = planId;
    }
}
