/*
 * Data holder pairing a list of challenge entries with two user lists: the join ranking and the
 * leaderboard.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

public class ChallengesData extends BaseData{
	public ArrayList<ChallengesModel> lstMission;//挑战关模块数据列表
	public ArrayList<UserInfoModel> lstJoinUser;//挑战关参与人数排行列表
	public ArrayList<UserInfoModel> lstReward;//挑战关排行榜
}
