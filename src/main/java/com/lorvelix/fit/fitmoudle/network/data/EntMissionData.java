/*
 * Serializable record of plain strings on top of BaseData; the fixed serialVersionUID lets a
 * stored or passed copy still be read back after compatible class changes.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 领取勋章后的任务(挑战)信息
 */
public class EntMissionData extends BaseData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String type;       //类型
    public String imageURL;   //图片
    public String popupTitle; //弹出框标题
    public String mainTitle;  //主标题
    public String popupId;    //弹出框id
}
