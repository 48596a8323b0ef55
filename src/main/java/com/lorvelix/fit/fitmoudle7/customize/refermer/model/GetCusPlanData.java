/*
 * Response payload for the custom plan screen: plan entries, selectable images, page and status
 * flags as strings, join page content and month entries. CustomPlanReformer declares fields with
 * the same names.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCusPlanData extends BaseData implements Serializable {

    /**
     * 运动计划
     */
    public ArrayList<EntLstStartCusModel> lstStartCus;
    /**
     * 运动计划选择图片
     */
    public ArrayList<SelectPlanModel> lstSelectImg;
    /**
     * 定制状态
     */
    public String cusBtnText;
    /**
     * 用户是否加入
     */
    public String isJoinWeixin;
    /**
     * 是否有历史数据	Y	1
     */
    public String hasHistoryFlag;
    /**
     * 页面状态	Y	01：习惯配置页面02：定制调整页面03：定制生成页面04：选择付款页面05：默认页面
     */
    public String cusPageFlg;
    /**
     * 是否有定制
     */
    public String hasCusFlag;
    /**
     * 微信号
     */
    public String weixinNumber;
    /**
     * 定制加入页面
     */
    public EntJoinModel entJoin;
    /**
     * 版本
     */
    public String verCode;

    public EntCusData entCusData;

    public String betweenCusFlg;            //是否间隔期	Y	0：否 1：是
    /**
     * EntlstMonthCusData and EntCusData have no import and come from this package; this list has
     * the same type as CustomPlanReformer.lstMonthCus.
     */
    public ArrayList<EntlstMonthCusData> lstMonthCus;
}
