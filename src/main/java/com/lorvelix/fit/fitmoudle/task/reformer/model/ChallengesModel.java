package com.lorvelix.fit.fitmoudle.task.reformer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * One challenge entry. Every field is a String, including counts, flags and colors, so numeric or
 * yes/no use needs parsing.
 */
public class ChallengesModel extends BaseData{
	public String missionId;// 挑战关ID
	public String introduce;// 挑战关宝典文字
	public String missionMain;// 挑战关内容大标题
	public String missionName;// 挑战关名称
	public String isVip;// 是否VIP
	public String imageURL;// 挑战关配图
	public String joinNumber;// 挑战关参与人数
	public String rewardDetailUrl;// 奖励领取详细说明网页
	public String missionUrl;
	public String buttonName;// 按钮名字
	public String buttonType;// 按钮类型
	public String missionTime;// 挑战关执行时间
	public String missionPlan;// 挑战关计划
	public String missionType;//页面跳转Type
	public String missionPlanType;//页面跳转Type
	public String missionState;//页面跳转state
	public String stateCode;//勋章标志
	public String stateIntr;//勋章描述
	public String levelName;//名称标志
	public String hasRewardTag;//是否有领取挑战关奖励标志
	public String olapInfo;//获得的排名
	public String numberOfParticipants;//挑战关参与人数
	/**
	 * Participants of this one challenge, kept apart from the page-level lists in
	 * ChallengesReformer.
	 */
	public ArrayList<UserInfoModel> lstJoinUser;
	public String missionColorMain;//挑战主色调
	public String comment;//评论
	public String missionMainNum;
	public String missionMainFinishNum;//挑战关完成数量
}
