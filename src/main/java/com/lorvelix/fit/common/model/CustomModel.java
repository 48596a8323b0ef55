/*
 * Serializable custom plan block: a customDay string, a lock status, a PlanModel list and an
 * olapInfo field.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String customDay;
	public String lockStatus;
	public ArrayList<PlanModel> individualArray;
	/**埋点字段*/
	public String olapInfo;
}
