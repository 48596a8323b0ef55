/*
 * Turns a recommendation-page ResponseModel into a header of training totals, a
 * customized-curriculum header and two PlanModel lists. Entries of trainType "0" go to
 * _individualArray and all other types to _planArray. _customType, read from strDTp, decides
 * whether entries get progress fields and which summary format is used. The hide flags report
 * whether each list ended up empty, and the lose-fat data is passed through.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendInfoReformer extends BaseReformer implements Serializable{

	private static final long serialVersionUID = 1L;
	public String strPageTag, _customType, orderNumber;
	public HeadModel _headModel;
	public CurriculumModel _customizedHeaderInfo;
    public ArrayList<PlanModel> _planArray;
	public ArrayList<PlanModel> _individualArray;
	/**
	 * Set from each list's size inside the entry loop; when lstTraint is empty they keep their
	 * previous values, false on a new instance.
	 */
	public boolean _planHide, _individualHide;
	public EntloseFatData entLoseFatData;

	public void dataToRecommendReformer(ResponseModel responseModel){
		_planArray = new ArrayList<>();
		_individualArray = new ArrayList<>();

		_customType = responseModel.strDTp;
		_headModel = new HeadModel();
		// Without entTotal the header model stays empty but non-null.
		if (responseModel.entTotal != null) {
			_headModel.trainNums = responseModel.entTotal.trainNums;
			_headModel.trainDays = responseModel.entTotal.trainDays;
			_headModel.punchDays = responseModel.entTotal.punchDays;
			_headModel.continuousDays = responseModel.entTotal.continuousDays;
			_headModel.nextTrainDuration = responseModel.entTotal.nextTrainDuration;
			_headModel.calorie = responseModel.entTotal.calorie;
			_headModel.trainDuration = responseModel.entTotal.trainDuration;
			_headModel.sectionDuration = responseModel.entTotal.nextTrainDuration;
			// Missing durations count as 0, so differDuration is next minus current: 30 and 12
			// give 18, and 30 with no current gives 30. Non-empty values must parse as integers.
			int afterTime = !StringUtils.isNull(responseModel.entTotal.nextTrainDuration) ? Integer.valueOf(responseModel.entTotal.nextTrainDuration) : 0;
			int beforeTime = !StringUtils.isNull(responseModel.entTotal.trainDuration) ? Integer.valueOf(responseModel.entTotal.trainDuration) : 0;
			_headModel.differDuration = String.format(StringUtils.getStringResources(R.string.common_185), afterTime - beforeTime);
		}

		_customizedHeaderInfo = new CurriculumModel();
		if (responseModel.entCus != null) {
			_customizedHeaderInfo.stateCode = responseModel.entCus.stateCode;
			_customizedHeaderInfo.imageURL = responseModel.entCus.imageURL;
			_customizedHeaderInfo.curriculumName = responseModel.entCus.curriculumName;
			_customizedHeaderInfo.finishDays = responseModel.entCus.finishDays;
			_customizedHeaderInfo.customDays = responseModel.entCus.customDays;
			_customizedHeaderInfo.noDay = responseModel.entCus.noDay;
			_customizedHeaderInfo.trainDuration = responseModel.entCus.trainDuration;
			_customizedHeaderInfo.trainNums = responseModel.entCus.trainNums;
			// planId comes from the top-level response, not from entCus.
			_customizedHeaderInfo.planId = responseModel.planId;
		}

		// lstTraint must be non-null, since the enhanced for loop dereferences it.
		for (ResponseModel.TrainData trainBean : responseModel.lstTraint) {

			PlanModel mPlanModel = new PlanModel();
			mPlanModel.planId = trainBean.planId;
			mPlanModel.individuaId = trainBean.individualId;
			mPlanModel.planName = trainBean.planName;
			mPlanModel.trainType = trainBean.type;
			mPlanModel.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), trainBean.numberOfParticipants);//参加人数
			mPlanModel.planImageURL = trainBean.imageURL;
			mPlanModel.isNewTag = trainBean.isNewTag;
			mPlanModel.isUpdate = trainBean.isUpdate;
			mPlanModel.planStateCode = trainBean.stateCode;
			// State "1" gets the common_164 label here; otherwise planState stays unset unless the
			// customType "1" branch below assigns it.
			if ("1".equals(mPlanModel.planStateCode)) {
				mPlanModel.planState = StringUtils.getStringResources(R.string.common_164);//状态
			}
			mPlanModel.olapInfo = trainBean.olapInfo;

			// For customType "1", entries gain section progress and the state label is redone: "2"
			// gets common_026 and every other code an empty string, which also replaces the label
			// set for "1".
			if ("1".equals(_customType)) {
				mPlanModel.currentSection = trainBean.sectionNum;
				mPlanModel.finishSection = trainBean.trainNums;
				mPlanModel.sectionCount = trainBean.totalTrainNum;
				if ("2".equals(trainBean.stateCode)) {
					mPlanModel.planState = StringUtils.getStringResources(R.string.common_026);//状态
				} else {
					mPlanModel.planState = "";//状态
				}
				// Starts as the raw time value; plan entries overwrite it with the common_186
				// format below.
				mPlanModel.planTrainDuration = trainBean.time;//时长
				mPlanModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), trainBean.calorie, StringUtils.difficultyLevel(trainBean.difficultyLevel), trainBean.apparatus);//课程摘要
			}

			mPlanModel.trainDuration = trainBean.trainDuration;//时长
			// Type "0" entries get a summary that adds training duration unless customType is "1";
			// all other types get a difficulty label and a formatted duration.
			if ("0".equals(mPlanModel.trainType)) {
                if ("1".equals(_customType)) {
                    mPlanModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), trainBean.calorie, StringUtils.difficultyLevel(trainBean.difficultyLevel), trainBean.apparatus);//课程摘要
                } else {
                    mPlanModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_183), trainBean.trainDuration, trainBean.calorie, StringUtils.difficultyLevel(trainBean.difficultyLevel), trainBean.apparatus);//课程摘要
                }
                _individualArray.add(mPlanModel);
            }else {
                mPlanModel.planDifficultyLevel = StringUtils.difficultyLevel(trainBean.difficultyLevel);//计划难度等级
                mPlanModel.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_186), trainBean.trainDuration);//计划时长摘要
                _planArray.add(mPlanModel);
            }

			if (_planArray.size()>0){
                _planHide = false;
            }else {
                _planHide = true;
            }
			if (_individualArray.size()>0){
                _individualHide = false;
            }else {
                _individualHide = true;
            }
		}
        // Passed through without conversion.
        entLoseFatData = responseModel.entLoseFatData;
	}

}
