/*
 * Whole-search result response: one WholeSearchModel list per result kind, string has-more markers
 * for activities, spots and plans, and an order number and time key.
 */
package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.WholeSearchModel;

import java.util.ArrayList;

//搜索结果页面(data)
public class WholeSearchData extends BaseData {

    public String orderNumber;

    public String timeKey;

    public String actHasMore;

    public String spotHasMore;

    public String planHasMore;

    public ArrayList<WholeSearchModel> lstAd;

    public ArrayList<WholeSearchModel> lstActDetInfo;

    public ArrayList<WholeSearchModel> lstTopic;

    public ArrayList<WholeSearchModel> lstSpot;

    public ArrayList<WholeSearchModel> lstPlan;

    public ArrayList<WholeSearchModel> lstLesson;
}
