package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.persenter.model.FindFunctionModel;
import com.lorvelix.fit.persenter.model.FindLiveModel;
import com.lorvelix.fit.persenter.model.FindRecommendModel;
import com.lorvelix.fit.persenter.model.HotWordsModel;

import java.util.ArrayList;

/**
 * Carries the home page result. GetPageHomeReformerImpl copies most fields straight from the
 * response, but fills the live, spot, topic and recommend sections only when their lists are
 * non-empty; otherwise those fields stay null.
 */
public class GetPageHomeReformer extends BaseReformer {
    public String orderNumber;
    public ArrayList<FindFunctionModel> lstOptions;
    public ArrayList<FindFunctionModel> lstOptionsSec;
    public ArrayList<ResponseModel.CarouselData> lstNewAd;
    public FindRecommendModel entVip;
    public FindRecommendModel entMissionPart;
    public ArrayList<ResponseModel.CarouselData> lstCarousel;
    /**
     * Besides the flat plan list, this also carries dataList, which holds the plans grouped in
     * pairs.
     */
    public FindRecommendModel entRecommend;
    public FindRecommendModel entSpot;
    public FindRecommendModel entNewTopic;
    public FindLiveModel entLive;
    public ArrayList<HotWordsModel> lstHotWords;
}
