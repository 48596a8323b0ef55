/*
 * Serializable string record on top of BaseData, with a fixed serialVersionUID so passed or stored
 * copies keep reading back.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 领取勋章后的弹出框数据
 */
public class PopupData extends BaseData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String popupTitle; //弹出框标题
    public String mainTitle;  //弹出框主标题
    public String imageURL;   //弹出框图片
}
