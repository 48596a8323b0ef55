/*
 * Plain holder of a recommendation response: a curriculum header, a totals header, a list of
 * training entries, a plan id and a customization flag string.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class GetRecommendData extends BaseData {
    public CurriculumModel entCus;
    public ResponseModel.HeadData entTotal;
    public ArrayList<ResponseModel.TrainData> lstTraint;
    public String planId;
    public String strDTp;//是否定制计划 0是定制，1非定制
}
