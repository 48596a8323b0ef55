/*
 * Turns a course sync reply into a CourseDetailsSyncReformer holding two timestamps and two lists
 * of CourseSyncModel. The string overload parses the JSON with the shared Gson and delegates to
 * the BaseData overload. That overload copies each entry into a new model with only the fields its
 * list needs. Both lists are always assigned, empty when the reply has none.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.CourseDetailsSyncData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CourseSyncModel;
import com.lorvelix.fit.common.reformer.CourseDetailsSyncReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;

public class CourseDetailsSyncReformerImpl implements ReformerInterface {
    @Override
    public String getURL(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String key, String value, boolean isRefresh) {
        Gson gson = FitGsonFactory.create();
        // Gson returns null for a null or empty body, which the overload below turns into a null
        // result.
        CourseDetailsSyncData data = gson.fromJson(value, CourseDetailsSyncData.class);
        return dataToReformer(key, data, isRefresh);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData object, boolean isRefresh) {
        if (object == null) return null;
        // The cast throws ClassCastException for any other BaseData subtype.
        CourseDetailsSyncData data = (CourseDetailsSyncData) object;
        CourseDetailsSyncReformer reformer = new CourseDetailsSyncReformer();
        reformer.lastUpdateTime = data.lastUpdateTime;
        reformer.recordDate = data.recordDate;

        ArrayList<CourseSyncModel> courseSyncModelArrayList = new ArrayList<>();
        if (data.lstPlanId != null&&data.lstPlanId.size() != 0) {
            // Entries of lstPlanId carry only planId and oppositePlanId; every other field of the
            // new model keeps its default.
            for (CourseSyncModel model : data.lstPlanId) {
                CourseSyncModel courseSyncModel = new CourseSyncModel();
                courseSyncModel.planId = model.planId;
                courseSyncModel.oppositePlanId = model.oppositePlanId;
                courseSyncModelArrayList.add(courseSyncModel);
            }
        }
        reformer.lstPlanId = courseSyncModelArrayList;

        ArrayList<CourseSyncModel> courseSyncStatusModelArrayList = new ArrayList<>();
        if (data.lstStatus != null&&data.lstStatus.size() != 0) {
            // Entries of lstStatus carry planId, individualId, stateCode, finishNumber and
            // currentSection, so status must be read from this list and not from lstPlanId.
            for (CourseSyncModel model : data.lstStatus) {
                CourseSyncModel courseSyncModel = new CourseSyncModel();
                courseSyncModel.planId = model.planId;
                courseSyncModel.individualId = model.individualId;
                courseSyncModel.stateCode = model.stateCode;
                courseSyncModel.finishNumber = model.finishNumber;
                courseSyncModel.currentSection = model.currentSection;
                courseSyncStatusModelArrayList.add(courseSyncModel);
            }
        }
        reformer.lstStatus = courseSyncStatusModelArrayList;
        return reformer;
    }
}
