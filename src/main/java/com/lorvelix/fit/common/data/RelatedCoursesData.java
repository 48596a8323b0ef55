/*
 * Response carrying only the related training list, lstTraint, of training data items.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class RelatedCoursesData extends BaseData{

    public ArrayList<ResponseModel.TrainData> lstTraint;

}
