/*
 * Serializable response model that carries only a list of ResponseModel.ActionData entries.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchActionData extends BaseData implements Serializable
{
	public ArrayList<ResponseModel.ActionData> lstActDetInfo;
}
