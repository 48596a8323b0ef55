/*
 * Carries a keyword course search's answer, keeping multi-day plans and single sessions in
 * separate lists so each can be listed alone.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;

import java.util.ArrayList;

/**
 * 课程搜索的结果：多日计划（trainList）和单节课程（singleTrainList）
 */
public class SearchCourseByKeyReformer extends BaseReformer {
    public ArrayList<PlanModel> trainList;
    public ArrayList<PlanModel> singleTrainList;
}
