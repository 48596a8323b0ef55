/*
 * Holds a page for one product class: its name, a next-page flag kept as a string, banners, class
 * entries and the product list.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class ProClassifyData extends BaseData implements Serializable
{
	public String proClassName;
	public String hasNextPage;
	public ArrayList<EntbanInfoData> lstBanner;
	public ArrayList<EntclassInfoData> lstProducts;
	public ArrayList<EntInformationData> lstPro;
}
