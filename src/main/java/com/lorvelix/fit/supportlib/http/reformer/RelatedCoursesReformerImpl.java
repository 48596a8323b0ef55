/*
 * Converts the related-courses response into a RelatedCourseReformer. The JSON overload
 * deserializes it with the Gson instance from FitGsonFactory into RelatedCoursesData and passes
 * the result to the BaseData overload. That overload copies each train entry into a
 * RelatedCoursesEntity and adds two display strings. It only parses, so its URL and lookup methods
 * return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.RelatedCoursesData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.RelatedCoursesEntity;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.RelatedCourseReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedCoursesReformerImpl implements ReformerInterface{

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }


    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    /**
     * Passes false as isOnline whatever the caller gave; the BaseData overload never reads the
     * flag, so the value has no effect there.
     */
    @Override
    public BaseReformer dataToReformer(String type, String strJson, boolean isOnline) {
        Gson gson = FitGsonFactory.create();
        RelatedCoursesData relatedCoursesData = gson.fromJson(strJson, RelatedCoursesData.class);
        return dataToReformer(type,relatedCoursesData,false);
    }

    /**
     * The cast requires data to be a RelatedCoursesData. When lstTraint is null or empty, the new
     * reformer is returned with its lstTraint left as RelatedCourseReformer sets it.
     */
    @Override
    public BaseReformer dataToReformer(String type, BaseData data, boolean isOnline) {
        RelatedCoursesData resultData = (RelatedCoursesData) data;
        RelatedCourseReformer reformer = new RelatedCourseReformer();

        if (resultData.lstTraint == null || resultData.lstTraint.size() == 0) return reformer;
        ArrayList<RelatedCoursesEntity> relatedCoursesEntities = new ArrayList<>();
        // Entries keep the server's order, and each one becomes one entity with the fields copied
        // as they are.
        for (ResponseModel.TrainData trainData : resultData.lstTraint) {
            RelatedCoursesEntity relatedCoursesEntity = new RelatedCoursesEntity();
            relatedCoursesEntity.planId = trainData.planId;
            relatedCoursesEntity.planName = trainData.planName;
            relatedCoursesEntity.type = trainData.type;
            relatedCoursesEntity.imageURL = trainData.imageURL;
            relatedCoursesEntity.trainDuration = trainData.trainDuration;
            relatedCoursesEntity.calorie = trainData.calorie;
            relatedCoursesEntity.difficultyLevel = trainData.difficultyLevel;
            relatedCoursesEntity.apparatus = trainData.apparatus;
            relatedCoursesEntity.isNewTag = trainData.isNewTag;
            relatedCoursesEntity.isUpdate = trainData.isUpdate;
            relatedCoursesEntity.stateCode = trainData.stateCode;
            relatedCoursesEntity.olapInfo = trainData.olapInfo;
            relatedCoursesEntity.numberOfParticipants = trainData.numberOfParticipants;
            relatedCoursesEntity.energyFlag = trainData.energyFlag;
            relatedCoursesEntity.effectTime = trainData.effectTime;
            // Derived from the level already copied into the entity, so it always matches
            // difficultyLevel.
            relatedCoursesEntity.strDiffName = StringUtils.difficultyLevel(relatedCoursesEntity.difficultyLevel);
            // A stateCode of "0" picks common_203, "1" picks common_164, and anything else picks
            // common_087. A null stateCode also gets common_087, because equals is called on the
            // literal.
            relatedCoursesEntity.strJoinStatus = StringUtils.getStringResources("0".equals(relatedCoursesEntity.stateCode)?R.string.common_203:
                    "1".equals(relatedCoursesEntity.stateCode) ?R.string.common_164:R.string.common_087);
            relatedCoursesEntities.add(relatedCoursesEntity);
        }
        reformer.lstTraint = relatedCoursesEntities;
        return reformer;
    }
}
