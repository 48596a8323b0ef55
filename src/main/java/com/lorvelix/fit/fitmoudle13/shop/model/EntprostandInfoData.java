package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 * 获取商品规格的数据模型
 */
public class EntprostandInfoData extends BaseData implements Serializable{
    /**
     * size 尺码
     */
    public String size;
    /**
     * color 颜色
     */
    public String color;
    /**
     * lstinventoryInfo 库存信息
     */
    public ArrayList<EntinventoryInfoData> lstinventoryInfo;
    /**
     * lstsizeInfo 尺码信息
     */
    public ArrayList<EntsizeInfoData> lstsizeInfo;
    /**
     * lstcolorInfo 颜色信息
     */
    public ArrayList<EntcolorInfoData> lstcolorInfo;
}
