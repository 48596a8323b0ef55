/*
 * Response model for the recommendation page: a title and a list of recommended training entries,
 * added to the fields of BaseData and marked Serializable.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取推荐页面model
 */
public class GetRecommendData extends BaseData implements Serializable {

    public String              title; //标题
    public ArrayList<ResponseModel.TrainData> lstRecommend;  //推荐数据集合
}
