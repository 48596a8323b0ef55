package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

/**
 * The action library's filtered action list, with the filter options of the first page.
 */
public class SelActionData extends BaseData {
    public ArrayList<ResponseModel.ScreenData> lstApparatus;
    public ArrayList<ResponseModel.ScreenData> lstDifficultyLevel;
    public ArrayList<ResponseModel.ScreenData> lstGoal;
    public ArrayList<ResponseModel.ActionData> lstActDetInfo;
}
