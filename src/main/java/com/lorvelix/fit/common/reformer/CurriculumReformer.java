/*
 * Builds course-list data from a ResponseModel. Each training entry becomes a PlanModel with
 * formatted display text and goes into _planArray or _individualArray, and its state code is
 * recorded in statusList by plan id. When _isFirstTime is set before the call, the five filter
 * lists and _screenDic are also rebuilt.
 */
package com.lorvelix.fit.common.reformer;

import android.util.SparseArray;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CurriculumReformer extends BaseReformer implements Serializable {


    public ArrayList<PlanModel> _individualArray;

    public ArrayList<PlanModel> _planArray;

    public ArrayList<ArrayList<ScreenModel>> _screenArray;

    /**
     * The caller sets this before dataToCurriculumInfoReformer; when it is false, _screenArray and
     * _screenDic keep whatever they held before.
     */
    public boolean _isFirstTime;

    public Map<String, String> _screenDic;

    /**
     * Created once per instance and never cleared, so repeated calls add to it, and a repeated
     * plan id overwrites its earlier code.
     */
    public SparseArray<String> statusList = new SparseArray<String>();

    public void dataToCurriculumInfoReformer(ResponseModel data) {

        if (_isFirstTime) {
            _screenDic = new HashMap<>();
            _screenDic.put("0", "0");
            _screenDic.put("1", "1");
            _screenDic.put("2", "2");
            _screenDic.put("3", "3");
            _screenDic.put("4", "4");
            // Filter lists are stored in a fixed order: 0 part, 1 apparatus, 2 difficulty level, 3
            // goal, 4 sort.
            _screenArray = new ArrayList<>();
            _screenArray.add(makeScreenData(data.lstPart));
            _screenArray.add(makeScreenData(data.lstApparatus));
            _screenArray.add(makeScreenData(data.lstDifficultyLevel));
            _screenArray.add(makeScreenData(data.lstGoal));
            _screenArray.add(makeScreenData(data.lstSort));


        }

        lstNewAd = data.lstNewAd;
        // Both lists are rebuilt on every call, dropping earlier results; data.lstTraint must not
        // be null.
        _planArray = new ArrayList<PlanModel>();
        _individualArray = new ArrayList<PlanModel>();
        for (ResponseModel.TrainData traintData : data.lstTraint) {
            PlanModel mode = new PlanModel();
            mode.planId = traintData.planId;
            mode.planName = traintData.planName;
            mode.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_165), traintData.numberOfParticipants);
            mode.planStateCode = traintData.stateCode;
            // Integer.valueOf throws NumberFormatException unless planId is a decimal integer
            // string; for example, "12" becomes key 12.
            statusList.put(Integer.valueOf(traintData.planId), traintData.stateCode);
            if ("1".equals(mode.planStateCode)) {
                mode.planState = StringUtils.getStringResources(R.string.common_164);
            } else {
                mode.planState = "";
            }
            mode.planImageURL = traintData.imageURL;
            mode.olapInfo = traintData.olapInfo;
            mode.trainType = traintData.type;
            mode.planSummary = String.format(StringUtils.getStringResources(R.string.common_166), traintData.calorie, StringUtils.difficultyLevel(traintData.difficultyLevel), traintData.apparatus);
            mode.isNewTag = traintData.isNewTag;
            mode.isUpdate = traintData.isUpdate;
            // Type "0" gets duration plus calorie text in courseInfo. Every other type, "1"
            // included, gets duration and difficulty, plus apparatus when it is present.
            if ("0".equals(traintData.type)) {
                mode.courseInfo = traintData.trainDuration + StringUtils.getStringResources(R.string.common_013) + " · " + String.format(StringUtils.getStringResources(R.string.common_167), traintData.calorie) + " · " + StringUtils.difficultyLevel(traintData.difficultyLevel);
            } else {
                mode.courseInfo = traintData.trainDuration + StringUtils.getStringResources(R.string.common_008) + " · " + StringUtils.difficultyLevel(traintData.difficultyLevel) + (StringUtils.isNull(traintData.apparatus) ? "" : " · " + traintData.apparatus);
            }
            // Only type "1" goes to _planArray with one duration format; every other type, "0"
            // included, goes to _individualArray with the other.
            if ("1".equals(traintData.type)) {
                mode.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_168), traintData.trainDuration);
                _planArray.add(mode);
            } else {
                mode.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169), traintData.trainDuration);
                _individualArray.add(mode);
            }
            // These fields are set after the mode is added, and they still reach the stored entry
            // because the list holds the same object.
            mode.energyFlag= traintData.energyFlag;
            mode.effectTime = traintData.effectTime;
        }
    }


    private ArrayList<ScreenModel> makeScreenData(ArrayList<ResponseModel.ScreenData> array) {

        ArrayList<ScreenModel> arrayMode = new ArrayList<ScreenModel>();
        // A null input list throws here; each ScreenData is copied into a new ScreenModel field by
        // field.
        for (ResponseModel.ScreenData data : array) {

            ScreenModel mode = new ScreenModel();
            mode.code = data.code;
            mode.name = data.name;
            mode.intr = data.intr;
            mode.olapInfo = data.olapInfo;
            arrayMode.add(mode);
        }
        return arrayMode;
    }


    /**
     * Assigned from the response on each call without copying.
     */
    public ArrayList<ResponseModel.CarouselData> lstNewAd;
}
