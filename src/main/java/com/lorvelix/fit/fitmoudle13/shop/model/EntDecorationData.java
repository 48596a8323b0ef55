/*
 * Serializable medal record: the medal image, a light-state code, a medal type, and an image for
 * the number on numeric medals.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntDecorationData extends BaseData implements Serializable {

    /**
     * 成就图标
     */
    public String medalImage;

    /**
     * 是否亮图 1 没有点亮图片，2点亮图片，空为非类型勋章
     */
    public String isLight;

    /**
     * 成就类型 1:数字勋章 2：图片勋章
     */
    public String medalType;

    /**
     * 成就数字图片
     */
    public String numberInImage;

}
