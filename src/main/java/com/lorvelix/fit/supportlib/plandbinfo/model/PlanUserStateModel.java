/*
 * Maps one row of the planUserStateModel table through xUtils annotations, holding a user's saved
 * JSON state for one plan with its plan, user and sex keys.
 */
package com.lorvelix.fit.supportlib.plandbinfo.model;

import com.lorvelix.fit.common.model.BaseDBModel;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "planUserStateModel")
public class PlanUserStateModel extends BaseDBModel
{
	@Column(name = "planId")
	public String planId; 			// 计划ID
	@Column(name = "userId")
	public String userId;			// 用户ID
	@Column(name = "sex")
	public String sex;				// 男女
	@Column(name = "json")
	public String json;				// json值
}
