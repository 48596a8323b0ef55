package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * @category 计划列表/计划纲领/计划专题ListView
 */
public class PlanClassifyModel implements Serializable{
    /**
     * No serialVersionUID is declared, so any field change breaks reading older serialized copies.
     */
    public String classifyId; //分类ID
    public String curriculumImageUrl; //课程头部图url
    public String groupId; //课程ID
    public String curriculumName; //课程名称
    public String curriculumtype; //课程类型
    public String courseNumber; //课程数
    public String olapInfo; //Olap信息
}
