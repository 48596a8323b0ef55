/*
 * Reformer output that holds an action list of the same type as SearchActionData.lstActDetInfo.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class SearchActionReformer extends BaseReformer
{
	public ArrayList<ResponseModel.ActionData> lstActDetInfo;
}
