/*
 * Response grouping one curriculum entry with medal, day and article lists plus an olapInfo
 * string, all public fields with no logic.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class GetCustomInfoData extends BaseData{

    public ResponseModel.CurriculumData entFCus;
    public ArrayList<ResponseModel.MedalData> lstMedal;
    public ArrayList<ResponseModel.DayData> lstCusP;
    public ArrayList<ResponseModel.ArticleData> lstTpc;
    public String olapInfo;
}
