/*
 * Reformer result for challenge lists, read by both challenge list views: each tests lstMission
 * for null or empty to choose between showing the list and the empty page.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChallengesReformer extends BaseReformer implements Serializable {
	private static final long serialVersionUID = 1L;
	public ChallengesModel entDekaron;
	public ArrayList<ChallengesModel> lstMission;//挑战关模块数据列表
	public ArrayList<UserInfoModel> lstJoinUser;//挑战关参与人数排行列表
	public ArrayList<UserInfoModel> lstReward;//挑战关排行榜
}
