/*
 * The one-argument constructor leaves strPlanId null and the two-argument one sets it; both set
 * pageFrom.
 */
package com.lorvelix.fit.common.event;

/**
 * 打卡（训练记录保存）成功。pageFrom 是发出页面的标记，strPlanId 是打卡的课程，可为空
 */
public class PunchCardSuccess {
    public String pageFrom;
    public String strPlanId;

    public PunchCardSuccess(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public PunchCardSuccess(String pageFrom, String strPlanId) {
        this.pageFrom = pageFrom;
        this.strPlanId = strPlanId;
    }
}
