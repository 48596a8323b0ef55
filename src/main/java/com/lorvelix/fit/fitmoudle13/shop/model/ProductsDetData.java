/*
 * Wraps a single EntinforDetData product detail in one object that extends BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class ProductsDetData extends BaseData implements Serializable
{
    public EntinforDetData entinforDet;
}
