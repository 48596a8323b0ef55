package com.lorvelix.fit.fitmoudle.task.reformer.model;

import java.io.Serializable;

/**
 * Serializable so it can travel inside the serializable reformers.
 */
public class UserInfoModel implements Serializable{
	public String userId;//用户id
	public String rewardName;//奖励名称
	public String userName;//用户姓名
	public String isUserTag;//是否当前用户
	public String isVip;// 是否VIP
	public String stateCode;// 勋章标志
	public String userImg;// 用户头像地址
}
