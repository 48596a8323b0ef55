/*
 * Shared shape for the recommendation-style sections: GetPageHomeData uses it for five parts and
 * GetSharePosterData for two. It carries one list per kind of content (plans, missions, special
 * blocks, vip services, spots) and a title string for each kind.
 */
package com.lorvelix.fit.persenter.model;

import com.lorvelix.fit.common.model.FindVipServiceModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

import java.io.Serializable;
import java.util.ArrayList;

/*  Description: Find About Two RowItem Model*/
public class FindRecommendModel implements Serializable {

    public ArrayList<PlanModel> lstRecommend;

    public ArrayList<ChallengesModel> lstMission;

    public ArrayList<FindSpecialModel> lstNewTopic;

    public ArrayList<FindVipServiceModel> lstVip;

    public ArrayList<FindNewsModel> lstSpot;

    public String recommendTitle;

    public String recommendIntro;

    public String vipTitle;

    public String topicPartTitle;

    public String missionTitle;

    public String spotTitle;

    /**
     * Plans held as a list of lists rather than one flat list.
     */
    public ArrayList<ArrayList<PlanModel>> dataList;
}
