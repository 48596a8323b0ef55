/*
 * Response holding a prescription name and its list of plan classification models, with no logic.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.PlanClassifyModel;

import java.util.ArrayList;

public class PlanClassifyData extends BaseData{

    public String curriculumName; //处方单名

    public ArrayList<PlanClassifyModel> lstCurriculum;

}
