/*
 * One special classification block, kept by FindRecommendModel.lstNewTopic: id, title, intro,
 * background URL, a string isHasMore marker and its PlanModel list.
 */
package com.lorvelix.fit.persenter.model;

import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

/*  Description: Find About Special RowItem Model*/
public class FindSpecialModel implements Serializable {

    public String classifyId;

    public String classifyTitle;

    public String classifyIntro;

    public String isHasMore;

    public String classBgUrl;

    public ArrayList<PlanModel> lstTraint;
}
