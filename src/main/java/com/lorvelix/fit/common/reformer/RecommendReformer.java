/*
 * Turns a ResponseModel into two lists of PlanModel rows plus header models for a recommendation
 * screen. The public dataToRecommendReformer(ResponseModel) rebuilds both lists and copies totals
 * into a HeadModel, working out the minutes left to the next level. It then copies the custom
 * curriculum into a CurriculumModel and routes each training entry by its type: "0" goes to the
 * individual list and anything else to the plan list. Summary and state strings are formatted
 * according to _customType. A private no-argument overload fills the same fields with fixed sample
 * rows built by the newModel helpers. The two hide flags are derived from whether each list is
 * empty.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendReformer extends BaseReformer implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Rows whose trainType is not "0"; replaced by a new list on every fill, so repeated calls
     * never accumulate rows.
     */
    public ArrayList<PlanModel> _planArray;

    /**
     * Rows whose trainType is "0".
     */
    public ArrayList<PlanModel> _individualArray;

    public CurriculumModel _customizedHeaderInfo;

    public HeadModel _headModel;

    /**
     * Copied from the response's strDTp; "1" makes each row carry section progress and a summary
     * of calories, level and apparatus.
     */
    public String _customType;

    /**
     * True when _individualArray is empty; recomputed after each row is added.
     */
    public boolean _individualHide;

    public boolean _planHide;

    public String strPageTag;

    /**
     *功能描述：给参数赋默认值
     */
    private void dataToRecommendReformer() {
        // Hard-coded to "1", so the else branch below (newModel5 and newModel6 rows) is the one
        // that runs; the "0" branch is reached only if this value changes.
        _customType = "1";
        //头部信息
        _headModel = new HeadModel();
        _headModel.trainNums = "100";
        _headModel.trainDays = "80";
        _headModel.calorie = "239848";
        _headModel.trainDuration = "43";
        _headModel.sectionDuration = "60";
        _headModel.differDuration = "迈向下个等级还需17分钟";

        //推荐计划数组
        _planArray = new ArrayList<>();
        //个性化训练数组
        _individualArray = new ArrayList<>();
        if ("0".equals(_customType)) {
            //推荐两个计划
            _planArray.add(newModel1());
            _planArray.add(newModel2());
            //推荐个性化训练
            _individualArray.add(newModel3());
            _individualArray.add(newModel4());
            // Each newModelN call builds a new object, so the eight rows alternate newModel3 and
            // newModel4 copies and none of them share an instance.
            _individualArray.add(newModel3());
            _individualArray.add(newModel4());
            _individualArray.add(newModel3());
            _individualArray.add(newModel4());
            _individualArray.add(newModel3());
            _individualArray.add(newModel4());
        } else {
            //双臂激活-非定制计划
            _planArray.add(newModel5());
            _planArray.add(newModel5());
            //双臂激活-个性化训练
            _individualArray.add(newModel6());
            _individualArray.add(newModel6());
            _individualArray.add(newModel6());
            _individualArray.add(newModel6());
            _individualArray.add(newModel6());
        }
        // In the "1" branch this yields 2 plan rows and 5 individual rows, so both hide flags end
        // up false.
        if (_planArray.size() > 0) {
            _planHide = false;
        } else {
            _planHide = true;
        }
        if (_individualArray.size() > 0) {
            _individualHide = false;
        } else {
            _individualHide = true;
        }
    }

    /**
     * responseModel and its lstTraint must be non-null; the for-each loop throws
     * NullPointerException on a null list.
     */
    public void dataToRecommendReformer(ResponseModel responseModel) {

        _planArray = new ArrayList<>();
        _individualArray = new ArrayList<>();

        // Set before the loop because every row's formatting reads it.
        _customType = responseModel.strDTp;
        _headModel = new HeadModel();
        // Without entTotal, _headModel stays a blank HeadModel and differDuration is never set.
        if (responseModel.entTotal != null) {
            _headModel.trainNums = responseModel.entTotal.trainNums;
            _headModel.trainDays = responseModel.entTotal.trainDays;
            _headModel.calorie = responseModel.entTotal.calorie;
            _headModel.trainDuration = responseModel.entTotal.trainDuration;
            _headModel.sectionDuration = responseModel.entTotal.nextTrainDuration;
            // Both default to 0 when StringUtils.isNull reports the string missing, while
            // non-numeric text makes Integer.valueOf throw NumberFormatException. Example: next
            // "60" and current "43" give "迈向下一个等级还需17分钟". A missing next value with current "43"
            // gives -43. sectionDuration keeps the raw next-level string.
            int nextTrainDuration = 0;
            int trainDuration = 0;
            if (!StringUtils.isNull(responseModel.entTotal.nextTrainDuration))
                nextTrainDuration = Integer.valueOf(responseModel.entTotal.nextTrainDuration);
            if (!StringUtils.isNull(responseModel.entTotal.trainDuration))
                trainDuration = Integer.valueOf(responseModel.entTotal.trainDuration);
            _headModel.differDuration = String.format("迈向下一个等级还需%d分钟", nextTrainDuration - trainDuration);
        }

        // Replaced even when entCus is null; planId comes from the response's top-level planId,
        // not from entCus.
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
            _customizedHeaderInfo.planId = responseModel.planId;
        }

        for (ResponseModel.TrainData trainData : responseModel.lstTraint) {

            PlanModel planModel = new PlanModel();

            planModel.planId = trainData.planId;
            planModel.individuaId = trainData.individualId;
            planModel.planName = trainData.planName;
            planModel.trainType = trainData.type;// 0个性化训练 1计划
            planModel.planNumberOfParticipants = String.format("%s人已参加", trainData.numberOfParticipants);// 参与人数
            planModel.planImageURL = trainData.imageURL;// 背景图片地址
            planModel.planIsNewTag = trainData.isNewTag;// 是否需要NEW标签
            planModel.planStateCode = trainData.stateCode;// 计划状态code 1已参加 2已完成
            // For _customType "1", the block below overwrites planState with "完成" or "", so this
            // label survives only for other types.
            if ("1".equals(planModel.planStateCode))
                planModel.planState = "已参加";
            planModel.olapInfo = trainData.olapInfo;
            if ("1".equals(_customType)){
                planModel.currentSection = trainData.sectionNum;
                planModel.finishSection = trainData.trainNums;
                planModel.sectionCount = trainData.totalTrainNum;
                if ("2".equals(trainData.stateCode))
                    planModel.planState = "完成";
                else
                    planModel.planState = "";
                planModel.planTrainDuration = trainData.time;
                // Example: calorie "90", apparatus "哑铃" gives "90千卡 X 哑铃", where X is whatever
                // StringUtils.difficultyLevel returns for the level.
                planModel.planSummary = String.format("%s千卡 %s %s", trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
            }

            planModel.trainDuration = trainData.trainDuration;
            // trainType 0 为 个性化训练的cell
            if ("0".equals(planModel.trainType)) {
                if ("1".equals(_customType))
                    planModel.planSummary = String.format("%s千卡 %s %s", trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);// 概述
                else
                    planModel.planSummary = String.format("%s %s千卡 %s %s", trainData.trainDuration, trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);// 概述

                _individualArray.add(planModel);

                if ("0".equals(_customType)) {
                    String itemPosition = String.format("%s|!|%s", "0", planModel.planId);
                }
            } else {
                // Plan rows overwrite the planTrainDuration set from time in the "1" block with
                // "计划｜" plus trainDuration, while keeping the planSummary set there.
                planModel.planDifficultyLevel = StringUtils.difficultyLevel(trainData.difficultyLevel); // 难度等级
                planModel.planTrainDuration = String.format("计划｜%s", trainData.trainDuration);// 时长

                _planArray.add(planModel);

                if ("0".equals(_customType)) {
                    String itemPosition = String.format("%s|!|%s", "1", planModel.planId);
                }
            }
            // Runs inside the loop, so the values left after the last entry reflect the final list
            // sizes.
            if (_planArray.size() > 0) {
                _planHide = false;
            } else {
                _planHide = true;
            }
            if (_individualArray.size() > 0) {
                _individualHide = false;
            } else {
                _individualHide = true;
            }
        }
    }

    //非定制推荐计划-非个性化训练（非定课）
    private PlanModel newModel5() {

        // Fixed sample plan row for the no-argument fill, with progress 4 of 6 sections.
        PlanModel model = new PlanModel();
        model.trainType = "1";// 0个性化训练 1计划
        model.planId = "10001";
        model.planName = "双臂激活";// 计划名字
        model.planTrainDuration = "5天";// 时长
        model.planSummary = "90千卡 初级 哑铃";// 概述（千卡+等级+训练器械）
        model.planState = "完成";// 状态描述
        model.planImageURL = "http://images.example/222q370-370M.jpg";// 背景图片地址
        model.currentSection = "第1节";// 当前所在训练节数
        model.finishSection = "4";
        model.sectionCount = "6";

        return model;
    }

    //非定制推荐计划-个性化训练（非定课）
    private PlanModel newModel6() {

        // Fixed sample row with an empty sectionCount and no currentSection.
        PlanModel model = new PlanModel();
        model.trainType = "1";// 0个性化训练 1计划
        model.planId = "10001";
        model.planName = "双臂激活";// 计划名字
        model.planTrainDuration = "20分钟";// 时长
        model.planSummary = "90千卡 初级 哑铃";// 概述（千卡+等级+训练器械）
        model.planState = "完成";// 状态描述
        model.planImageURL = "http://images.example/222q370-370M.jpg";// 背景图片地址
        model.finishSection = "4";
        model.sectionCount = "";
        return model;
    }

    private PlanModel newModel1() {
        // Sample plan row with state code "1" and its matching "已参加" label.
        PlanModel model = new PlanModel();
        model.trainType = "1";// 0个性化训练 1计划
        model.planId = "10001";// 计划id
        model.planName = "臀部紧致";// 计划名字
        model.planDifficultyLevel = "初级";// 计划难度等级
        model.planIsNewTag = "YES";// 是否需要NEW标签
        model.planStateCode = "1";// 计划状态code 1已参加 2已完成
        model.planState = "已参加";// 计划状态描述
        model.planTrainDuration = "计划｜6天";// 计划 时长
        model.planNumberOfParticipants = "99999人已参加";// 参与人数
        model.planImageURL = "http://images.example/222q370-370M.jpg";// 背景图片地址
        model.currentSection = "第1节";// 当前所在训练节数
        model.finishSection = "4";
        model.sectionCount = "6";
        return model;
    }

    private PlanModel newModel2() {
        // Sample plan row without state or section fields, which keep PlanModel's defaults.
        PlanModel model = new PlanModel();
        model.trainType = "1";// 0个性化训练 1计划
        model.planId = "10001";// 计划id
        model.planName = "强化燃脂";// 计划名字
        model.planDifficultyLevel = "初级";// 计划难度等级
        model.planIsNewTag = "YES";// 是否需要NEW标签
        model.planTrainDuration = "计划｜6天";// 计划 时长
        model.planNumberOfParticipants = "99999人已参加";// 参与人数
        model.planImageURL = "http://images.example/222q370-370M.jpg";// 背景图片地址
        return model;
    }

    private PlanModel newModel3() {

        // Sample individual row (trainType "0") whose summary leads with duration, matching the
        // non-"1" format.
        PlanModel model = new PlanModel();
        model.trainType = "0";// 0个性化训练 1计划
        model.planId = "10001";// 计划ID
        model.planName = "双臂激活";// 计划名字
        model.planIsNewTag = "YES";// 是否需要NEW标签
        model.planSummary = "6分钟 90千卡 初级";// 概述（训练时长+千卡+难度等级）
        model.planNumberOfParticipants = "99999人已参加";// 参与人数
        model.planImageURL = "http://images.example/222q370-370M.jpg";// 背景图片地址

        return model;
    }

    private PlanModel newModel4() {
        // Same as newModel3, but with apparatus in the summary and a participant count of one.
        PlanModel model = new PlanModel();
        model.trainType = "0";// 0个性化训练 1计划
        model.planId = "10001";// 计划ID
        model.planName = "双臂激活";// 计划名字
        model.planIsNewTag = "YES";// 是否需要NEW标签
        model.planSummary = "6分钟 90千卡 初级 哑铃";// 概述（训练时长+千卡+难度等级+训练器械）
        model.planNumberOfParticipants = "1人已参加";// 参与人数
        model.planImageURL = "http://images.example/222q370-370M.jpg";// 背景图片地址
        return model;
    }


}
