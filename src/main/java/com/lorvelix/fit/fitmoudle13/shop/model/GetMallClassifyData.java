/*
 * Holds a list of class entries and a list of brand entries together in one object that extends
 * BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMallClassifyData extends BaseData implements Serializable
{
	public ArrayList<EntclassInfoData> lstClassInfo;
	public ArrayList<EntbrandInfoData> lstBrandInfo;
}
