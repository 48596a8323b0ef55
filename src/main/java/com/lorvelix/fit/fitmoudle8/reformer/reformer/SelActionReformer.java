package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.fitmoudle8.reformer.model.SelActionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An action list of one classify. As a request it carries the classify id (strActId), the
 * page flag (strFlg "0" first page, "1" filtered) and the chosen filters (_screenDic: "0"
 * apparatus, "1" difficulty, "2" goal, "3" sort); as an answer the actions and the filter groups.
 */
public class SelActionReformer extends BaseReformer {
    public String strActId;
    public String strFlg;
    public Map<String, Object> _screenDic;
    public ArrayList<ResponseModel.ScreenData> lstApparatus;
    public ArrayList<ResponseModel.ScreenData> lstDifficultyLevel;
    public ArrayList<ResponseModel.ScreenData> lstGoal;
    public ArrayList<ResponseModel.ActionData> lstActDetInfo;
    /** Filter groups in a fixed order: apparatus, difficulty level, goal. */
    public ArrayList<ArrayList<ScreenModel>> _screenArray;

    public void convertReformer(SelActionData data) {
        if (lstActDetInfo == null) lstActDetInfo = new ArrayList<>();
        _screenArray = new ArrayList<>();
        _screenArray.add(screenModels(data.lstApparatus));
        _screenArray.add(screenModels(data.lstDifficultyLevel));
        _screenArray.add(screenModels(data.lstGoal));
        if (_screenDic == null) _screenDic = new HashMap<>();
    }

    private static ArrayList<ScreenModel> screenModels(ArrayList<ResponseModel.ScreenData> list) {
        ArrayList<ScreenModel> models = new ArrayList<>();
        if (list == null) return models;
        for (ResponseModel.ScreenData data : list) {
            ScreenModel model = new ScreenModel();
            model.name = data.name;
            model.code = data.code;
            model.intr = data.intr;
            model.olapInfo = data.olapInfo;
            models.add(model);
        }
        return models;
    }
}
