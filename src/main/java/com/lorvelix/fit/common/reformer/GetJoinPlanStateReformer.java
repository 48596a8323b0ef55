/*
 * Serializable reformer exposing a list of CourseDetailsModel entries through its public entStatus
 * field.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CourseDetailsModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取训练计划课程列表状态
 */
public class GetJoinPlanStateReformer extends BaseReformer implements Serializable
{
    public ArrayList<CourseDetailsModel> entStatus;
}
