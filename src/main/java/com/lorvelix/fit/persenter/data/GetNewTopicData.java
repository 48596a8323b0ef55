/*
 * New-topic page response: carousel entries plus LstSpotTagModel headline groups, each holding its
 * own tags and new-content items.
 */
package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.persenter.model.LstSpotTagModel;

import java.util.ArrayList;

//新建话题(data)
public class GetNewTopicData extends BaseData {
    public ArrayList<ResponseModel.CarouselData> lstCarousel;

    public ArrayList<LstSpotTagModel> lstSpotTag;
}
