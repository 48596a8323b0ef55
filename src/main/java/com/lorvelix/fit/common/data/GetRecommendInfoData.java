/*
 * Recommendation response with no logic: the strDTp status code, whose stored and displayed
 * meanings differ as listed below, the user's curriculum, header totals, training list, fat-loss
 * data, and the order number and plan id of a purchase.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class GetRecommendInfoData extends BaseData{

    //strDTp-数据库保存(strDtp):0-未完成，1-已完成个人计划，2-已完成系统模板，3-已选择系统模板并开始。
    //strDtp-页面判断(strStatus):0-未完成，1-已完成个人计划，2-未开始，但已有开始并订购的。 3-正在学习
    //0-全都未完成（不管是否有备份计划）,1-未完成，但存在计划备份，2-存在订单，但课程尚未开始（不管是否有备份计划） 3-正常学习，大概率存在备份计划
    public String strDTp;
    public CurriculumModel entCus;
    public ResponseModel.HeadData entTotal;
    public ArrayList<ResponseModel.TrainData> lstTraint;
    public EntloseFatData entLoseFatData;

    public String orderNumber; //订单编号
    public String planId; //订购的计划Id

}
