/*
 * Turns the training-detail part of a ResponseModel into a PlanModel held in _planInfo. It copies
 * summary fields, formats calories through a string resource and parses the stage list from
 * embedded JSON with Gson. _planArray and _isArrowedFrash are never touched here.
 */
package com.lorvelix.fit.common.reformer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainDetialsReformer implements Serializable {

    private static final long serialVersionUID = 1L;
    public PlanModel _planInfo;
    public ArrayList<PlanModel> _planArray;
    public boolean _isArrowedFrash;

    public void dateToTrainDetialsReformer(ResponseModel data) {
        // A null response returns early and keeps any earlier _planInfo. Past this check,
        // data.lstTrainInfo must be non-null, because _planInfo is replaced with an empty
        // PlanModel before the first read from it.
        if (data == null) {
            return;
        }

        this._planInfo = new PlanModel();
        ArrayList<StageModel> _planArrayList;
        this._planInfo.planTitleDate = data.lstTrainInfo.trainDateTime;
        this._planInfo.planName = data.lstTrainInfo.trainName;
        this._planInfo.finishSection = data.lstTrainInfo.trainComment;
        this._planInfo.planTrainDuration = data.lstTrainInfo.trainTime;
        // The resource string is the format template and calorie is its only argument; a specifier
        // in the template that does not fit calorie's type throws IllegalFormatException.
        this._planInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), data.lstTrainInfo.calorie);
        this._planInfo.flg = data.lstTrainInfo.flg;
        this._planInfo.energyFlag = data.lstTrainInfo.energyFlag;
        this._planInfo.feelingCode = data.lstTrainInfo.feelingCode;

        Gson gson = new Gson();
        // Gson builds an ArrayList for the List type. A null or empty json string yields null,
        // which leaves stageArray null. Malformed JSON throws JsonSyntaxException after the
        // summary fields are already set.
        _planArrayList = gson.fromJson(data.lstTrainInfo.json, new TypeToken<List<StageModel>>() {}.getType());
        this._planInfo.shareImgUrl = data.lstTrainInfo.shareImgUrl;
        this._planInfo.stageArray = _planArrayList;
    }
}
