/*
 * Holds the share poster screen's result. sharePosterModel is the single poster chosen for
 * display, taken from local storage or, when none is stored, from the response materials.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;
import com.lorvelix.fit.persenter.model.FindRecommendModel;

import java.util.ArrayList;

public class GetSharePosterReformer extends BaseReformer {
    public ArrayList<SharePosterModel> lstMaterial;
    public FindRecommendModel entRecommend;
    public ResponseModel.CarouselData entNewAd;
    public FindRecommendModel entVip;
    public SharePosterModel sharePosterModel;
}
