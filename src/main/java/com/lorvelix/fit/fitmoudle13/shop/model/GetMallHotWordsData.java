/*
 * Wraps a list of EnthotWordsData entries in one object that extends BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMallHotWordsData extends BaseData implements Serializable
{
	public ArrayList<EnthotWordsData> lstHotWords;
}
