/*
 * Plan trial response: two training data entries, entSinP and entPlan, plus a message string.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

//计划体验解析
public class PlanData extends BaseData {

    public ResponseModel.TrainData entSinP;
    public ResponseModel.TrainData entPlan;
    public String message;
}
