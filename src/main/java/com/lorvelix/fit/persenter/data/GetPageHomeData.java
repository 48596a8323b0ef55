/*
 * Home page response assembled from shared pieces: hot words, carousel and ad lists, two rows of
 * FindFunctionModel options, five recommendation-style sections and one live block.
 */
package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.persenter.model.FindFunctionModel;
import com.lorvelix.fit.persenter.model.FindLiveModel;
import com.lorvelix.fit.persenter.model.FindRecommendModel;
import com.lorvelix.fit.persenter.model.HotWordsModel;

import java.util.ArrayList;

//首页(data)
public class GetPageHomeData extends BaseData {

    public String orderNumber;

    public ArrayList<HotWordsModel> lstHotWords;

    public ArrayList<ResponseModel.CarouselData> lstCarousel;

    public ArrayList<FindFunctionModel> lstOptions;

    public ArrayList<FindFunctionModel> lstOptionsSec;

    public ArrayList<ResponseModel.CarouselData> lstNewAd;

    /**
     * All five sections share the FindRecommendModel type, but each is a separate field and a
     * separate instance.
     */
    public FindRecommendModel entRecommend, entNewTopic, entVip, entSpot, entMissionPart;

    public FindLiveModel entLive;
}
