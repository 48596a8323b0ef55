/*
 * Maps the receive-medal response into a PlanRecommendReformer carrying plans, medals, one
 * recommended plan, popup and mission text, energy entries and several optional blocks. The plan,
 * medal and energy lists are created even when the response has none, so they come back empty
 * rather than null. Optional objects are copied only when present, and the customer, link and
 * lesson blocks only when their key field is non-empty. A null response yields a reformer with
 * only its tag set. The JSON overload passes isFinish as false, and the mapping never reads that
 * flag.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.network.data.EntMissionData;
import com.lorvelix.fit.fitmoudle.network.data.MedalData;
import com.lorvelix.fit.fitmoudle.network.data.PopupData;
import com.lorvelix.fit.fitmoudle.network.data.ReceiveMedalData;
import com.lorvelix.fit.fitmoudle.network.data.TrainData;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class MedalReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String url, String json, boolean isFinish) {
        return this.dataToReformer(url, (ReceiveMedalData) FitGsonFactory.create().fromJson(json, ReceiveMedalData.class), false);
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isFinish) {
        PlanRecommendReformer uiReformer = new PlanRecommendReformer();
        // The tag is set before the null check, so even an empty result carries
        // PlanRecommendReformer's class name.
        uiReformer.tag = PlanRecommendReformer.class.getName();
        ReceiveMedalData reformerData = (ReceiveMedalData) data;

        if (reformerData != null) {

            uiReformer._planType = reformerData.planType;
            uiReformer._isFirstTrain = reformerData.state;

            uiReformer._recomTypeFlg = StringUtils.string2Int(reformerData.type);   //推荐课程的标识

            // Created before the null and empty check, so planArray is empty rather than null when
            // lstTraint has no items.
            uiReformer.planArray = new ArrayList<>();
            if (reformerData.lstTraint != null && !reformerData.lstTraint.isEmpty()) {
                for (TrainData item : reformerData.lstTraint) {
                    PlanModel planModel = new PlanModel();
                    planModel.planId = item.planId;
                    planModel.planName = item.planName;
                    // Uses the same common_183 format and argument order as
                    // GetRecommendReformerImpl, but here it applies to every item regardless of
                    // type.
                    planModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_183),
                            item.trainDuration, item.calorie, StringUtils.difficultyLevel(item.difficultyLevel), item.apparatus);
                    planModel.planImageURL = item.imageURL;
                    planModel.olapInfo = item.olapInfo;
                    uiReformer.planArray.add(planModel);
                }
            }

            // Follows the same rule: empty rather than null when lstMedal has no items.
            uiReformer.medalArray = new ArrayList<>();
            if (reformerData.lstMedal != null && !reformerData.lstMedal.isEmpty()) {
                for (MedalData item : reformerData.lstMedal) {
                    MedalModel medalModel = new MedalModel();
                    medalModel.medalType = item.medalType;
                    medalModel.medalNum = item.times;
                    medalModel.medalIntroduce = item.medalIntr;
                    medalModel.medalName = item.medalTitle;
                    medalModel.medalCom = item.medalCom;
                    medalModel.medalBigPic = item.medalBigImageUrl;
                    medalModel.medalGetDate = item.getDate;
                    medalModel.numberInImage = item.numberInImage;
                    medalModel.medalGetNum = item.numberOfOwn;
                    medalModel.olapInfo = item.olapInfo;
                    medalModel.backgroundColor = item.backgroundColor;
                    // Every medal received here is marked lit.
                    medalModel.isLight = true;
                    uiReformer.medalArray.add(medalModel);
                }
                // Logged only when at least one medal was mapped.
                LogUtils.d("获取勋章数：", String.valueOf(uiReformer.medalArray.size()));
            }

            // 只取第一个推荐课程
            if (reformerData.lstGuide != null && !reformerData.lstGuide.isEmpty()) {
                // _recomPlan stays unset when lstGuide is null or empty; the difficulty is stored
                // as the text returned by StringUtils.difficultyLevel.
                for (TrainData item : reformerData.lstGuide) {
                    uiReformer._recomPlan = new PlanModel();
                    uiReformer._recomPlan.planId = item.planId;
                    uiReformer._recomPlan.planName = item.planName;
                    uiReformer._recomPlan.trainDuration = item.trainDuration;
                    uiReformer._recomPlan.planKaluri = item.calorie;
                    uiReformer._recomPlan.planDifficultyLevel = StringUtils.difficultyLevel(item.difficultyLevel);
                    uiReformer._recomPlan.planImageURL = item.imageURL;
                    uiReformer._recomPlan.olapInfo = item.olapInfo;
                    break;
                }
            }

            // Popup and mission fields keep their defaults when these blocks are absent.
            if (reformerData.entPopup != null) {
                PopupData popupData = reformerData.entPopup;
                uiReformer._popImgURL = popupData.imageURL;
                uiReformer._popTitle = popupData.popupTitle;
                uiReformer.mainTitle = popupData.mainTitle;
            }

            if (reformerData.entMission != null) {
                EntMissionData entMissionData = reformerData.entMission;
                uiReformer.entMission_ImageURL = entMissionData.imageURL;
                uiReformer.entMission_MainTitle = entMissionData.mainTitle;
                uiReformer.entMission_PopupTitle = entMissionData.popupTitle;
                uiReformer.entMission_PopupId = entMissionData.popupId;
                uiReformer.entMission_Type = entMissionData.type;
            }

            // energyValue is copied as is, while each lstEnergy entry is rebuilt with only comment
            // and energyValue, so any other fields on the server entries are dropped.
            uiReformer.energyValue = reformerData.energyValue;
            uiReformer.energyArray = new ArrayList<>();
            if (reformerData.lstEnergy != null && !reformerData.lstEnergy.isEmpty()) {
                for (EnergyModel item : reformerData.lstEnergy) {
                    EnergyModel energyModel = new EnergyModel();
                    energyModel.comment = item.comment;
                    energyModel.energyValue = item.energyValue;
                    uiReformer.energyArray.add(energyModel);
                }
            }
            // 优惠券
            if (reformerData.entCouponDet != null) {
                // Assigned by reference, so the reformer and the response data share the same
                // coupon object.
                uiReformer.entCouponDet = reformerData.entCouponDet;
            }

            // popupCon is set only when StringUtils.isNull reports it non-empty.
            if (!StringUtils.isNull(reformerData.popupCon)) {
                uiReformer.popupCon = reformerData.popupCon;
            }
            // The customer, link and lesson blocks are kept only when customId, linkUrl or jumpId
            // is non-empty; otherwise they stay unset even if the object came back.
            if (reformerData.entCusData != null && !StringUtils.isNull(reformerData.entCusData.customId)) {
                uiReformer.entCusData = reformerData.entCusData;
            }
            if (reformerData.entLink != null && !StringUtils.isNull(reformerData.entLink.linkUrl)) {
                uiReformer.entLink = reformerData.entLink;
            }
            if (reformerData.entLes != null && !StringUtils.isNull(reformerData.entLes.jumpId)) {
                uiReformer.entLes = reformerData.entLes;
            }
        }
        return uiReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
