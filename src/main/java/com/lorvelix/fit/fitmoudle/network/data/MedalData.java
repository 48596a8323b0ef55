/*
 * Serializable record of medal strings on top of BaseData; counts such as times and numberOfOwn
 * arrive as text, so callers parse them. getDate is a public field, not a getter method.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 勋章推荐数据
 */
public class MedalData extends BaseData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String medalType;        //勋章类型
    public String times;            //勋章数字
    public String medalTitle;       //勋章名称
    public String medalIntr;        //勋章介绍
    public String medalCom;         //勋章说明
    public String medalBigImageUrl; //勋章大图
    public String getDate;          //获得日期
    public String numberInImage;    //图片上的数字
    public String numberOfOwn;      //获得次数
    public String olapInfo;         //统计
    public String backgroundColor;  //背景色
}
