/*
 * Serializable plan group: name, id, introduction text, participant count, its PlanModel list and
 * olapInfo.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String groupName;
	public String groupId;
	public String groupInstuduce;
	public String numberOfParticipants;
	public ArrayList<PlanModel> individualArray;
	/**埋点字段*/
	public String olapInfo;
}
