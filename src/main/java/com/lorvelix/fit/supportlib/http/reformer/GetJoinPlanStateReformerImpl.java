/*
 * Copies the plan join states from a CourseDetailsData response into new CourseDetailsModel
 * objects held by a GetJoinPlanStateReformer, prefixing each state code with "#". The JSON
 * overload parses with the FitGsonFactory Gson and delegates, and the flag is not read. getURL and
 * getReformerInterface return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.CourseDetailsData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CourseDetailsModel;
import com.lorvelix.fit.common.reformer.GetJoinPlanStateReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class GetJoinPlanStateReformerImpl
        implements ReformerInterface
{

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        return dataToReformer(strKey, (CourseDetailsData)FitGsonFactory.create().fromJson(strJson, CourseDetailsData.class), flg);
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        // A null input gives a null reformer. Any non-null input gives a reformer.
        if (baseData == null)
            return null;
        CourseDetailsData data = (CourseDetailsData)baseData;
        GetJoinPlanStateReformer reformer = new GetJoinPlanStateReformer();
        ArrayList list = new ArrayList();
        // A null or empty entStatus still yields a reformer, holding an empty list.
        if ((data.entStatus != null) && (data.entStatus.size() != 0))
        {
            CourseDetailsModel sourceModel = null;
            Iterator iterator = data.entStatus.iterator();
            while (iterator.hasNext())
            {
                // Response entries are already CourseDetailsModel objects but are copied into new
                // ones. Only five fields are carried over.
                sourceModel = (CourseDetailsModel)iterator.next();
                CourseDetailsModel model = new CourseDetailsModel();
                model.planId = sourceModel.planId;
                model.individualId = sourceModel.individualId;
                // The code gets a "#" prefix, so "3" becomes "#3", and a null code becomes "#null"
                // through string concatenation.
                model.stateCode = ("#" + sourceModel.stateCode);
                model.finishNumber = sourceModel.finishNumber;
                model.currentSection = sourceModel.currentSection;
                list.add(model);
            }
        }
        // entStatus on the reformer is always a non-null list in entStatus order.
        reformer.entStatus = list;
        return reformer;
    }

    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }
}
