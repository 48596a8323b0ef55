/*
 * Response carrying a curriculum name and two lists of the same model type: the gold service list
 * and the selected plan list.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.GoldServiceModel;

import java.util.ArrayList;

public class GoldServiceData extends BaseData {

    public String curriculumName; // 课程名称

    public ArrayList<GoldServiceModel> lstGoldService;

    public ArrayList<GoldServiceModel> lstSelectedPlan;

}
