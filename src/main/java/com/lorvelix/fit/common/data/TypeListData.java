/*
 * Type list response: prescription details as strings, including planNum as a count in string
 * form, plus two training lists, lstTraint and lstIndividual.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

//类型解析
public class TypeListData extends BaseData {

    public String curriculumName; //处方名称
    public String planNum; //处方单个数
    public String planBrief; //处方简介
    public String timeKey; //处方生成时间
    public String imgUrl; //处方背景图
    public String comment; //处方评语

    public ArrayList<ResponseModel.TrainData> lstTraint;
    public ArrayList<ResponseModel.TrainData> lstIndividual;

}
