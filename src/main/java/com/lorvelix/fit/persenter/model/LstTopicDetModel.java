/*
 * One section of a topic detail, named by detType and detTitle, that can hold topic entries, video
 * entries and plans.
 */
package com.lorvelix.fit.persenter.model;

import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class LstTopicDetModel implements Serializable {

    public String detType;

    public String detTitle;

    public ArrayList<LstTagModel> lstTopic;

    public ArrayList<LstVideoModel> lstVideo;

    public ArrayList<PlanModel> lstPlan;
}
