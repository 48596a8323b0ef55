/*
 * Maps the gold-service response into a GoldServiceReformer by copying the course name and two
 * lists of GoldServiceModel entries field by field. The JSON overload parses with the app's Gson
 * factory and delegates. Unlike the recommendation and group reformers, a null input yields an
 * empty reformer rather than null. The lookup and URL methods return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GoldServiceData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.GoldServiceModel;
import com.lorvelix.fit.common.reformer.GoldServiceReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;

public class GoldServiceReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String key, String jsonData, boolean isFromCache) {
        return dataToReformer(key, FitGsonFactory.create().fromJson(jsonData, GoldServiceData.class), isFromCache);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData baseData, boolean isFromCache) {
        // The reformer is created before the null check, so callers always receive an object.
        GoldServiceReformer reformer = new GoldServiceReformer();
        if (null == baseData)
            return reformer;

        GoldServiceData data = (GoldServiceData) baseData;
        reformer.curriculumName = data.curriculumName;
        // Each list is assigned only when its source has entries; otherwise the reformer field
        // keeps its default value.
        if (null != data.lstGoldService && data.lstGoldService.size() > 0) {
            ArrayList<GoldServiceModel> goldServiceArray = new ArrayList<>();
            for (GoldServiceModel data_goldService : data.lstGoldService) {
                // A new model is built per entry and only the fields listed are copied; any other
                // field stays at its default.
                GoldServiceModel model = new GoldServiceModel();
                model.serviceType = data_goldService.serviceType;
                model.serviceTitle = data_goldService.serviceTitle;
                model.imgUrl = data_goldService.imgUrl;
                model.linkUrl = data_goldService.linkUrl;
                model.stateCode = data_goldService.stateCode;
                model.hasCusFlag = data_goldService.hasCusFlag;
                model.hasHistoryFlag = data_goldService.hasHistoryFlag;
                model.numberOfParticipants = data_goldService.numberOfParticipants;
                model.lstJoinUser = data_goldService.lstJoinUser;
                goldServiceArray.add(model);
            }
            reformer.lstGoldService = goldServiceArray;
        }

        if (null != data.lstSelectedPlan && data.lstSelectedPlan.size() > 0) {
            ArrayList<GoldServiceModel> lstSelectedPlan = new ArrayList<>();
            // Selected plans reuse GoldServiceModel but copy a different set of fields; only
            // imgUrl is common to both lists.
            for (GoldServiceModel data_lstSelectedPlan : data.lstSelectedPlan) {
                GoldServiceModel model = new GoldServiceModel();
                model.selectedId = data_lstSelectedPlan.selectedId;
                model.selectedTitle = data_lstSelectedPlan.selectedTitle;
                model.imgUrl = data_lstSelectedPlan.imgUrl;
                model.comment = data_lstSelectedPlan.comment;
                model.planNum = data_lstSelectedPlan.planNum;
                lstSelectedPlan.add(model);
            }
            reformer.lstSelectedPlan = lstSelectedPlan;
        }
        return reformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
