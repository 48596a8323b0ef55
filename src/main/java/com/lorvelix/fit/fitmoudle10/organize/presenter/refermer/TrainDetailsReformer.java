/*
 * Converts a train-detail ResponseModel into a PlanModel stored in _planInfo by copying fields
 * from lstTrainInfo and parsing its stage JSON into StageModel objects.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainDetailsReformer extends BaseReformer implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    public PlanModel _planInfo;
    
    public TrainDetailsReformer()
    {
        
    }
    
    public void dateToTrainDetailsReformer(ResponseModel _model)
    {
        // A null response leaves _planInfo as it was; a non-null one always replaces it with a new
        // PlanModel, and a null lstTrainInfo throws on the next line.
        if (_model != null)
        {
            this._planInfo = new PlanModel();
            this._planInfo.planTitleDate = _model.lstTrainInfo.trainDateTime;
            this._planInfo.planName = _model.lstTrainInfo.trainName;
            this._planInfo.finishSection = _model.lstTrainInfo.trainComment;
            this._planInfo.planTrainDuration = _model.lstTrainInfo.trainTime;
            // calorie is inserted into the localized format string common_167 by String.format, so
            // planKaluri holds formatted text, not the bare number.
            this._planInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), _model.lstTrainInfo.calorie);
            this._planInfo.flg = _model.lstTrainInfo.flg;
            this._planInfo.energyFlag = _model.lstTrainInfo.energyFlag;

            this._planInfo.feelingCode = _model.lstTrainInfo.feelingCode;
            Gson _gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<StageModel> type for Gson,
            // which builds an ArrayList for it, matching the declared variable.
            ArrayList<StageModel> _stageArr = _gson.fromJson(_model.lstTrainInfo.json, new TypeToken<List<StageModel>>()
            {
            }.getType());
            this._planInfo.shareImgUrl = _model.lstTrainInfo.shareImgUrl;
            this._planInfo.stageArray = _stageArr;
        }
    }
}
