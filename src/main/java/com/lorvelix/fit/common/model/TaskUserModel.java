/*
 * Serializable user entry in a mission's join list: name, avatar, reward text and id.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 任务赛获得的勋章
 */
public class TaskUserModel implements Serializable{
    public String userName; //用户名字
    public String userImg; //用户头像地址
    public String rewardName; //奖励说明
    public String userId; //用户Id
}
