/*
 * Serializable holder for a curriculum name and its list of plan classify models, with no logic of
 * its own.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanClassifyModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanClassifyReformer extends BaseReformer implements Serializable {

    public ArrayList<PlanClassifyModel> lstCurriculum;
    public String curriculumName;
}
