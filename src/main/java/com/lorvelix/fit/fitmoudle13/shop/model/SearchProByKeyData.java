/*
 * Holds a page of keyword search results: a next-page flag kept as a string and the product list.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchProByKeyData extends BaseData implements Serializable
{
	public String hasNextPage;
	public ArrayList<EntInformationData> lstPro;
}
