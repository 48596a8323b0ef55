package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 售后信息数据模型
 */
public class EntserInfoData extends BaseData implements Serializable{
    /**
     * serviceCode 售后信息Code码
     */
    public String serviceCode;
    /**
     * serviceName 售后名称
     */
    public String serviceName;
    /**
     * serviceInstr 售后说明
     */
    public String serviceInstr;
}
