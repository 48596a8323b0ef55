/*
 * Holds every sign-in value as a string, flags and counts included, so callers compare or parse
 * text; the two URL fields are links opened elsewhere.
 */
package com.lorvelix.fit.fitmoudle.network.model;

import com.lorvelix.fit.common.BaseData;

/**
 * 兑吧签到信息
 */
public class SignSearchModel extends BaseData {
    public String status;                //签到状态
    public String todaySigned;           //今天是否已签到
    public String credits;               //今天签到积分
    public String activityCount;         //今天活动次数
    public String creditsTomorrow;       //明天签到积分
    public String activityCountTomorrow; //明天活动次数
    public String message;               //提示信息
    public String autourl;               //免登录签到链接
    public String mallurl;               //积分商城链接
}
