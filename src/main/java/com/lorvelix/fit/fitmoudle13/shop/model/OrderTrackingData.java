/*
 * Wraps a list of EntpackageData entries in one object that extends BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderTrackingData extends BaseData implements Serializable
{
    public ArrayList<EntpackageData> lstPackage;
}
