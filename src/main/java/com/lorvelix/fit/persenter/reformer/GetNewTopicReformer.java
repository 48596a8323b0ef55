/*
 * Holds the topic list page's result: the topic sections built by GetNewTopicReformerImpl and the
 * carousel entries passed through unchanged.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.persenter.model.LstTopicModel;

import java.util.ArrayList;

public class GetNewTopicReformer extends BaseReformer {
    public ArrayList<LstTopicModel> lstSpotTag;
    public ArrayList<ResponseModel.CarouselData> lstCarousel;
}
