/*
 * Plain holder for a result, a message and two TrainData objects, with no behaviour of its own.
 */
package com.lorvelix.fit.supportlib.plandbinfo.model;

import com.lorvelix.fit.common.model.response.ResponseModel;

public class SetProjectInfoModel
{
	public String result;
	public String message;
	public ResponseModel.TrainData entPlan;
	public ResponseModel.TrainData entSinP;
}
