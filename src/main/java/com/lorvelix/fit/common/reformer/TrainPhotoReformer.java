/*
 * Copies the photo record from a ResponseModel into a new FitnessPicItemModel, field for field
 * with no conversion, and stores it in model.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;

public class TrainPhotoReformer extends BaseReformer implements Serializable{

    private static final long serialVersionUID = 1L;
    public FitnessPicItemModel model;

    public void dateToPlanReformer(ResponseModel data) {
        // A null response returns without clearing model.
        if (data == null) {
            return;
        }

        // This local shadows the field and is stored only at the end, so if data.entPhoto is null,
        // the NullPointerException leaves the previously stored model untouched.
        FitnessPicItemModel model = new FitnessPicItemModel();

        model.comment = data.entPhoto.comment;
        model.historyId = data.entPhoto.historyId;
        model.imageURL = data.entPhoto.imageURL;
        model.moveTime = data.entPhoto.moveTime;
        model.planName = data.entPhoto.planName;
        model.olapInfo = data.entPhoto.olapInfo;
        model.trainComment = data.entPhoto.trainComment;
        model.trainTime = data.entPhoto.trainTime;
        model.calorie = data.entPhoto.calorie;
        model.photoType = data.entPhoto.photoType;
        model.currentWeight = data.entPhoto.currentWeight;
        model.bodyDirection = data.entPhoto.bodyDirection;
        model.energyFlag = data.entPhoto.energyFlag;

        this.model = model;

    }
}
