package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页任务赛列表Bean类
 */
public class TaskModel implements Serializable {
    public String missionId; //任务赛编号
    public String missionName; //大标题
    /**
     * Codes 1 to 5 are strings, so compare them with equals rather than parsing.
     */
    public String stateCode; //结束状态码 1former正在进行 2later一天后结束 3long长期 4end结束 5自定义
    public String stateIntr; //剩余说明
    public String missionMain; //主奖励描述
    public String reward; //奖励码
    public String imageURL; //图片路径
    public String summary; //用户获取此任务介绍
    public String introduce; //任务共享介绍
    public ArrayList<TaskUserModel> lstJoinUser; //参与任务的用户列表
    public String numberOfParticipants; // 参与人数
    public String olapInfo; //需要的olapInfo
    public String buttonName; //参与情况说明
    /**
     * A boxed Boolean that defaults to null, so unboxing it in a condition throws; test with
     * Boolean.TRUE.equals.
     */
    public Boolean isButtonLight; //是否点亮
    public String missionState; //任务赛状态
    public String joinNumber; //参与人数
    public String missionTime; // 任务赛共享时间
    public String missionUrl; // 任务赛连接
    public String missionPlan; // 任务内容赛集合
    public String missionMainData; // 任务主要称号
    public String missionOther; // 任务次要称号
    public String missionOtherData; // 任务次要成功内容
    public String missionColorMain; // 任务主色
    public String missionColorOther; // 任务次色
}
