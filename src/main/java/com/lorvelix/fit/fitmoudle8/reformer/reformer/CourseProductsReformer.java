/*
 * Reformer output for course products. It has the same four fields, names and types as
 * CourseProductsData, so values can be copied across one to one.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle8.reformer.model.commodity.EntInformationData;
import com.lorvelix.fit.fitmoudle8.reformer.model.commodity.EntinforDetData;

import java.util.ArrayList;

public class CourseProductsReformer extends BaseReformer
{
	public EntinforDetData entinforDet;
    public ArrayList<EntInformationData> lstPro;
	public ArrayList<String> mechInf;
	public String strJson;
}
