package com.lorvelix.fit.supportlib.plandbinfo.model;

/**
 * What GetPlanPresenterImpl.getPlanInfo reads from the local plan tables. A field left null means
 * that part was not loaded.
 */
public class PlanResultModel
{
	public String plan_info_json;		// 计划的JSON
	public String plan_state_json;		// 用户进度的JSON
	public String plan_smp_json;		// 小计划的JSON
}
