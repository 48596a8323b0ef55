/*
 * Holds a course-products response: one bundle entry, a list of course products, a list of strings
 * and raw JSON text. Its fields match CourseProductsReformer one for one.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.fitmoudle8.reformer.model.commodity.EntInformationData;
import com.lorvelix.fit.fitmoudle8.reformer.model.commodity.EntinforDetData;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseProductsData extends BaseData implements Serializable
{
	public EntinforDetData entinforDet;//套装商品
    public ArrayList<EntInformationData> lstPro;//课程商品
	public ArrayList<String> mechInf;
	public String strJson;

}
