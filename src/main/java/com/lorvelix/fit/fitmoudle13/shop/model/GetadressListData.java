/*
 * Wraps a list of address entries, each an EntadressInfoData, in one object that extends BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetadressListData extends BaseData implements Serializable
{
	public ArrayList<EntadressInfoData> lstadressInfo;
}
