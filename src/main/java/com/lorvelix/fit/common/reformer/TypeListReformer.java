/*
 * Carries two public PlanModel lists and six public strings with no behaviour of its own, and is
 * serializable with a fixed serialVersionUID of 1L.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeListReformer  extends BaseReformer implements Serializable{

    private static final long serialVersionUID = 1L;
    public ArrayList<PlanModel> _planArray;
    public ArrayList<PlanModel> _individualArray;
    public String curriculumName;
    public String comment;
    public String imgUrl;
    public String planNum;
    public String timeKey;
    public String planBrief;
}
