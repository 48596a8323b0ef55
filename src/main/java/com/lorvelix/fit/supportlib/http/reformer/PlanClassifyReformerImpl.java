/*
 * Maps the plan-classification response into a PlanClassifyReformer holding the course name and a
 * copied list of PlanClassifyModel entries. The JSON overload parses with the app's Gson factory
 * and delegates, and a null input yields an empty reformer. Each entry's course count is kept as
 * is when it already contains the common_404 text and is otherwise formatted with common_398.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.PlanClassifyData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanClassifyModel;
import com.lorvelix.fit.common.reformer.PlanClassifyReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class PlanClassifyReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String key, String jsonData, boolean isFromCache) {
        return dataToReformer(key,FitGsonFactory.create().fromJson(jsonData,PlanClassifyData.class),isFromCache);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData baseData, boolean isFromCache) {
        PlanClassifyReformer reformer = new PlanClassifyReformer();
        // The reformer exists before this check, so a null input still returns an object.
        if (null == baseData)
            return reformer;

        PlanClassifyData data = (PlanClassifyData) baseData;
        reformer.curriculumName = data.curriculumName;
        // The list is assigned only when the source has entries; otherwise the reformer field
        // keeps its default.
        if (null != data.lstCurriculum && data.lstCurriculum.size() > 0) {
            ArrayList<PlanClassifyModel> lstCurriculum = new ArrayList<>();
            for (PlanClassifyModel data_lstCurriculum : data.lstCurriculum) {
                PlanClassifyModel model = new PlanClassifyModel();
                model.classifyId = data_lstCurriculum.classifyId;
                model.groupId = data_lstCurriculum.groupId;
                model.curriculumtype = data_lstCurriculum.curriculumtype;
                model.curriculumName = data_lstCurriculum.curriculumName;
                model.curriculumImageUrl = data_lstCurriculum.curriculumImageUrl;
                // courseNumber must be non-null here. Example: a value without common_404's text,
                // such as "12", becomes common_398 formatted with "12", while a value that already
                // contains that text passes through unchanged and is not wrapped twice.
                model.courseNumber = data_lstCurriculum.courseNumber.contains(StringUtils.getStringResources(R.string.common_404)) ? data_lstCurriculum.courseNumber : String.format(StringUtils.getStringResources(R.string.common_398), data_lstCurriculum.courseNumber);
                model.olapInfo = data_lstCurriculum.olapInfo;
                lstCurriculum.add(model);
            }
            reformer.lstCurriculum = lstCurriculum;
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
