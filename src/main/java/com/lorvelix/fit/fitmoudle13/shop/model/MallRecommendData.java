/*
 * Bundles the mall front-page lists: recommendation types, banners, limit items, services and
 * product classes. A popular list comes with its title and a next-page flag, both kept as strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class MallRecommendData extends BaseData implements Serializable
{
	public String hasNextPage;
	public String populTitle;
	public ArrayList<EntrecInfoData> lstRecType;
	public ArrayList<EntbanInfoData> lstBanner;
	public ArrayList<EntshopInfoData> lstLimit;
	public ArrayList<EntserInfoData> lstService;
	public ArrayList<EntclassInfoData> lstProducts;
	public ArrayList<EntInformationData> lstpopulRec;
}
