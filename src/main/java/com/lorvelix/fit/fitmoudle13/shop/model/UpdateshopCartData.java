/*
 * Holds a single cart count, kept as a string.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class UpdateshopCartData extends BaseData implements Serializable
{
    public String shopcartNum;
}
