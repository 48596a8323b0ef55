/*
 * Serializable holder of one plan entry's display values. Every value is a String, including
 * numeric ones such as the day and the calories, so any parsing falls to the code that reads them.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class EntLstStartCusModel implements Serializable {

    /**
     * 顶部图片
     */
    public String bigImgUrl;

    /**
     * 标题头图
     */
    public String titleImgUrl;

    /**
     * 顶部标签图片
     */
    public String labelImgUrl;

    /**
     * 计划类型
     */
    public String cusNum;

    /**
     * 更新时间
     */
    public String cusDate;

    /**
     * 第几天
     */
    public String cusDay;

    /**
     * 计划内容
     */
    public String cusCon;

    /**
     * 消耗卡路里
     */
    public String cusCal;
}
