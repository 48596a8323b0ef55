/*
 * Holds a page of products under a recommendation name and a class name, with a next-page flag
 * kept as a string.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendListData extends BaseData implements Serializable
{
	public String recName;
	public String proClassName;
	public String hasNextPage;
	public ArrayList<EntInformationData> lstPro;
}
