/*
 * Poster share page response: recommend and vip sections in the same FindRecommendModel shape as
 * the home page, one ad entry, and the SharePosterModel materials list.
 */
package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;
import com.lorvelix.fit.persenter.model.FindRecommendModel;

import java.util.ArrayList;

//获取海报分享页面数据(data)
public class GetSharePosterData extends BaseData {

    public FindRecommendModel entRecommend, entVip;

    public ResponseModel.CarouselData entNewAd;

    public ArrayList<SharePosterModel> lstMaterial;
}
