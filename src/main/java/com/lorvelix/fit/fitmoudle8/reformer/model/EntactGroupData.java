/*
 * Serializable response model that pairs a group name with a list of ResponseModel.ActionData
 * entries.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class EntactGroupData extends BaseData implements Serializable
{
	public String groupName;
	public ArrayList<ResponseModel.ActionData> lstActDetInfo;
}
