/*
 * Response model returned when a medal is claimed. It groups status and type strings, a message
 * shown after claiming, energy figures with their breakdown, training and recommended-plan lists,
 * medal suggestions, and mission, link and coupon details. Both training lists use the TrainData
 * class from this package, not ResponseModel.TrainData.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.model.EntLinkData;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 领取勋章推荐数据
 */
public class ReceiveMedalData extends BaseData implements Serializable {

    /**
     * A fixed serial version keeps earlier serialized instances readable while the fields stay
     * compatible.
     */
    private static final long   serialVersionUID = 1L;
    public CustomizeModel.CustomDataEntity entCusData;
    public  String               state;       //状态
    public  String               type;       //类型
    public  String               planType; //计划类型
    public  String               popupCon;     //领取后提示语
    public  String               energyValue; //能量值
    public PopupData entPopup; //弹出框数据
    public  ArrayList<TrainData> lstTraint;   //用户训练信息
    public  ArrayList<TrainData> lstGuide;    //推荐计划信息
    public  ArrayList<MedalData> lstMedal;    //勋章推荐
    public ArrayList<EnergyModel>lstEnergy;    //能量值明细
    public EntMissionData        entMission;     //任务信息
    public EntLinkData           entLes;         //连接信息
    public EntLinkData           entLink;        //连接信息
    public EntcouponDetData      entCouponDet;   //优惠券信息
}
