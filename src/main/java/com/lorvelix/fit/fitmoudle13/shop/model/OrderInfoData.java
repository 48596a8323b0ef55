/*
 * Wraps a single EntorderdetInfoData order detail in one object that extends BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class OrderInfoData extends BaseData implements Serializable
{
    public EntorderdetInfoData entorderdetInfo;
}
