/*
 * Reads a recommendation response into plan, medal and energy lists, a single guide plan, popup
 * and mission fields, and energy values. A null response returns at once and leaves every field as
 * it was. Otherwise each list is recreated and stays empty when its source is null or empty. Popup
 * and mission fields are overwritten only when their objects are present, so earlier values
 * survive otherwise. isFirstTrain and isPlan read the stored state and planType strings
 * afterwards.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.model.EntLinkData;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanRecommendReformer extends BaseReformer implements Serializable {
    public ArrayList<PlanModel> planArray;
    public ArrayList<MedalModel> medalArray;
    public ArrayList<EnergyModel> energyArray;

    public PlanModel _recomPlan;
    public String _planType;
    public String _isFirstTrain;
    public String _popImgURL;
    public String _popTitle;
    public String mainTitle;
    /**
     * The response type converted with StringUtils.string2Int.
     */
    public int _recomTypeFlg;
    public String entMission_ImageURL;
    public String entMission_MainTitle;
    public String entMission_PopupTitle;
    public String entMission_PopupId;
    public String entMission_Type;
    public String energyValue;
    public String originalEnergyValue;
    public EntcouponDetData entCouponDet;
    public CustomizeModel.CustomDataEntity entCusData;
    public EntLinkData entLink;
    public EntLinkData entLes;
    public String popupCon;

    public void dataToPlanRecommendReformer(ResponseModel responseModel) {
        if (responseModel == null) {
            return;
        }
        _planType = responseModel.planType;
        _isFirstTrain = responseModel.state;
        _recomTypeFlg = StringUtils.string2Int(responseModel.type);
        planArray = new ArrayList<PlanModel>();
        if (responseModel.lstTraint != null && !responseModel.lstTraint.isEmpty()) {
            for (ResponseModel.TrainData ti : responseModel.lstTraint) {
                PlanModel pm = new PlanModel();
                pm.planId = ti.planId;
                pm.planName = ti.planName;
                // common_183 receives four arguments in this order: duration, calorie, difficulty
                // text and apparatus.
                pm.planSummary = String.format(StringUtils.getStringResources(R.string.common_183), ti.trainDuration, ti.calorie, StringUtils.difficultyLevel(ti.difficultyLevel), ti.apparatus);
                pm.planImageURL = ti.imageURL;
                pm.olapInfo = ti.olapInfo;
                this.planArray.add(pm);
            }
        }

        medalArray = new ArrayList<MedalModel>();
        if (responseModel.lstMedal != null && !responseModel.lstMedal.isEmpty()) {
            for (ResponseModel.MedalData md : responseModel.lstMedal) {
                MedalModel mm = new MedalModel();
                mm.medalType = md.medalType;
                mm.medalNum = md.times;
                mm.medalIntroduce = md.medalIntr;
                mm.medalName = md.medalIntr;
                mm.medalCom = md.medalCom;
                mm.medalBigPic = md.medalBigImageUrl;
                mm.medalGetDate = md.getDate;
                mm.levelDuration = md.levelDuration;
                mm.numberColor = md.numberColor;
                mm.numberInImage = md.numberInImage;
                // numberOfOwn is kept raw here, unlike in MedalReformer. For a MED01 medal,
                // MedalReformer.dateToSecondMedalReformer later wraps it in common_182 and uses
                // medalCom.
                mm.medalGetNum = md.numberOfOwn;
                mm.olapInfo = md.olapInfo;
                mm.backgroundColor = md.backgroundColor;
                // Every medal from this response is marked lit, whatever the data says.
                mm.isLight = true;
                this.medalArray.add(mm);
            }
            LogUtils.d("获取勋章数：", String.valueOf(medalArray.size()));
        }
        if (responseModel.lstGuide != null && !responseModel.lstGuide.isEmpty()) {
            // only the first guide entry is used
            for (ResponseModel.TrainData tm : responseModel.lstGuide) {
                // _recomPlan is created only when lstGuide has an entry. With a null or empty
                // list, it keeps its earlier value, or null on a fresh object.
                _recomPlan = new PlanModel();
                _recomPlan.planId = tm.planId;
                _recomPlan.planName = tm.planName;
                _recomPlan.trainDuration = tm.trainDuration;
                _recomPlan.planKaluri = tm.calorie;
                _recomPlan.planDifficultyLevel = StringUtils.difficultyLevel(tm.difficultyLevel);
                _recomPlan.planImageURL = tm.imageURL;
                _recomPlan.olapInfo = tm.olapInfo;
                break;
            }
        }
        if (responseModel.entPopup != null) {
            ResponseModel.PopupData popD = responseModel.entPopup;
            _popImgURL = popD.imageURL;
            _popTitle = popD.popupTitle;
            mainTitle = popD.mainTitle;
        }
        if (responseModel.entMission != null) {
            ResponseModel.EntMission popD = responseModel.entMission;
            entMission_ImageURL = popD.imageURL;
            entMission_MainTitle = popD.mainTitle;
            entMission_PopupTitle = popD.popupTitle;
            entMission_PopupId = popD.popupId;
            entMission_Type = popD.type;
        }
        // Both energy values are copied as given, even when they are null.
        energyValue = responseModel.energyValue;
        originalEnergyValue = responseModel.originalEnergyValue;

        energyArray = new ArrayList<EnergyModel>();
        if (responseModel.lstEnergy != null && !responseModel.lstEnergy.isEmpty()) {
            for (ResponseModel.EnergyData energy : responseModel.lstEnergy) {
                EnergyModel em = new EnergyModel();
                em.comment = energy.comment;
                em.energyValue = energy.energyValue;
                energyArray.add(em);
            }
        }
    }

    /**
     * Returns true for any state other than "0", null included, so it is also true before
     * dataToPlanRecommendReformer has set _isFirstTrain.
     */
    public boolean isFirstTrain() {
        return !"0".equals(_isFirstTrain);
    }

    /**
     * Same rule on planType: only "0" yields false.
     */
    public boolean isPlan() {
        return !"0".equals(_planType);
    }

}
