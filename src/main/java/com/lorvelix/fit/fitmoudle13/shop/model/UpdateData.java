/*
 * Carries one cart line's product, type, color and size codes, its quantity, its cart id and its
 * selection state, all as strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class UpdateData extends BaseData implements Serializable
{
	public String proCode;
	public String protypeCode;
	public String colorCode;
	public String sizeCode;
	public String buyNum;
	public String shopCartId;
	public String choiceState;
}
