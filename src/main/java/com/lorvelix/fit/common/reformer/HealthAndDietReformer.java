/*
 * Converts the lstTopic entries of a response into HealthAndDietModel objects, copying each field
 * one to one, and stores them in a list typed as ModelListener. Unlike the other reformers here it
 * does not extend BaseReformer.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.model.HealthAndDietModel;
import com.lorvelix.fit.common.model.ModelListener;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthAndDietReformer implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Holds HealthAndDietModel instances through the ModelListener type, so callers must cast to
     * reach topic fields.
     */
    public ArrayList<ModelListener> healthAndDietModels;

    /**
     * The list is replaced on every call and is never null afterwards. A null data or a null or
     * empty lstTopic leaves it empty rather than throwing.
     */
    public void dateToHealthAndDietformer(ResponseModel data)
    {
        healthAndDietModels = new ArrayList<>();
        if(data != null && data.lstTopic != null && data.lstTopic.size() != 0)
        {
            for (ResponseModel.CusTopicEntity cusTopicEntity : data.lstTopic)
            {
                HealthAndDietModel healthAnd = new HealthAndDietModel();
                healthAnd.isNewTag = cusTopicEntity.isNewTag;
                healthAnd.tpcId = cusTopicEntity.tpcId;
                healthAnd.imageUrl = cusTopicEntity.imageUrl;
                healthAnd.tpcUrl = cusTopicEntity.tpcUrl;
                healthAnd.tpcTitle = cusTopicEntity.tpcTitle;
                healthAnd.tpcDescribe = cusTopicEntity.tpcDescribe;
                healthAnd.duration = cusTopicEntity.duration;
                healthAnd.flg = cusTopicEntity.flg;
                healthAnd.planId = cusTopicEntity.planId;
                healthAnd.comment = cusTopicEntity.comment;
                healthAnd.olapInfo = cusTopicEntity.olapInfo;
                this.healthAndDietModels.add(healthAnd);
            }
        }
    }
}
