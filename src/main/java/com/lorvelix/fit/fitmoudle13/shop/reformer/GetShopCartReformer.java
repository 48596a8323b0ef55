/*
 * Holds a list of cart products and an isEmpty flag that starts false; nothing in this class sets
 * either field.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetShopCartReformer extends BaseReformer implements Serializable
{
    public ArrayList<EntshopcartInfoData> lstPro;
    public boolean isEmpty = false;
}
