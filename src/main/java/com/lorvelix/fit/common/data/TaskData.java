package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

/**
 * @des :任务Data
 **/
 
public class TaskData extends BaseData {

    //会员任务列表
    public ArrayList<ResponseModel.FitTaskModel> lstMission;
    //用户任务列表
    public ArrayList<ResponseModel.FitTaskModel> lstUserMission;
    //今日的得卡龙训练
    public ResponseModel.FitTaskModel entDekaron;
    //会员任务列表-得卡龙训练体验卡数据
    public ArrayList<ResponseModel.TrainData> lstTraint;
    //所有会员任务（Fit任务+得卡龙任务）
    public ArrayList<ResponseModel.FitTaskReward> lstAllReward;
}
