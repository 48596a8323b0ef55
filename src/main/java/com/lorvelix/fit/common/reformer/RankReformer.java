/*
 * Builds the header level and the list of rank levels for a rank page from a ResponseModel. The
 * header's remaining-time text and rate compare trainDuration against levelDuration, both parsed
 * from strings. The list copies each server level field by field.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.model.RankLevelModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class RankReformer implements Serializable{

    private static final long serialVersionUID = 1L;
    public RankLevelModel headRankModel;
    public ArrayList<RankLevelModel> rankLevelListArray;

    /**
     * trainDuration and levelDuration must parse as integers, or Integer.valueOf throws before the
     * header is stored; the header is built in a local that shadows the field and is assigned only
     * once complete.
     */
    public void dataToRankReformer(ResponseModel responseModel){
        // 页面头部等级
        RankLevelModel headRankModel = new RankLevelModel();
        headRankModel.levelName = responseModel.levelName;
        headRankModel.levelImageUrl = responseModel.levelImageUrl;
        headRankModel.backgroundColor = responseModel.backgroundColor;
        headRankModel.currentLevelDuration = String.format(StringUtils.getStringResources(R.string.common_169), responseModel.trainDuration);
        headRankModel.levelDuration = String.format(StringUtils.getStringResources(R.string.common_169), responseModel.levelDuration);
        headRankModel.isLight = responseModel.isLight;
        int differTime = Integer.valueOf(responseModel.trainDuration);
        // Remaining time is levelDuration minus trainDuration, so 300 and 120 give 180; the result
        // is negative if training exceeds the level.
        headRankModel.nextLevelDuration = String.format(StringUtils.getStringResources(R.string.common_184), Integer.valueOf(responseModel.levelDuration) - differTime);
        // Float division, so 120 of 300 gives 0.4; a levelDuration of 0 gives Infinity or NaN
        // instead of throwing.
        headRankModel.rate = Float.valueOf(responseModel.trainDuration) / Float.valueOf(responseModel.levelDuration);
        headRankModel.olapInfo = responseModel.olapInfo;
        this.headRankModel = headRankModel;
        // Recreated on each call, so levels from an earlier response do not remain.
        rankLevelListArray = new ArrayList<>();
        for (ResponseModel.RankLevel subLstLevelBean : responseModel.lstLevel) {// 等级列表
            RankLevelModel rankLevelModel = new RankLevelModel();
            rankLevelModel.levelName = subLstLevelBean.levelName;
            rankLevelModel.levelImageUrl = subLstLevelBean.levelImageUrl;
            rankLevelModel.levelDuration = subLstLevelBean.levelDuration;
            rankLevelModel.getData = subLstLevelBean.getDate;
            rankLevelModel.olapInfo = subLstLevelBean.olapInfo;
            rankLevelModel.isLight = subLstLevelBean.isLight;
            rankLevelModel.levelBigImageUrl = subLstLevelBean.levelBigImageUrl;
            rankLevelModel.medalIntr = subLstLevelBean.medalIntr;
            rankLevelModel.numberOfOwn = subLstLevelBean.numberOfOwn;
            rankLevelModel.numberColor = subLstLevelBean.numberColor;
            rankLevelListArray.add(rankLevelModel);
        }
    }
}
