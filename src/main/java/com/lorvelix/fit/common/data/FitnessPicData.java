/*
 * Response wrapper holding a single list of album items, lstAlbum, and no logic.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class FitnessPicData extends BaseData {

    public ArrayList<ResponseModel.FitnessPicDataItem01> lstAlbum;

}
