/*
 * Turns a JSON response into a SelActionReformer by way of SelActionData. The string overload
 * parses with the shared Gson factory and passes the result to the BaseData overload, which copies
 * the four lists across by reference and then calls convertReformer.
 */
package com.lorvelix.fit.fitmoudle8.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle8.reformer.model.SelActionData;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.SelActionReformer;

public class SelectActionListReformerImpl implements ReformerInterface
{
	@Override
	public BaseReformer dataToReformer(String paramString, String result, boolean reParse)
	{
		// The parsed object must not be null, because the BaseData overload reads its fields
		// directly.
		SelActionData selActionData = FitGsonFactory.create().fromJson(result, SelActionData.class);
		return this.dataToReformer(paramString, selActionData, reParse);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl inEnum)
	{
		// Returns null, so no nested reformer is offered.
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url)
	{
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String paramString, BaseData data, boolean forTasks)
	{
		// Any other BaseData subtype fails here with a ClassCastException.
		SelActionData selActionData = (SelActionData)data;
		SelActionReformer selActionReformer = new SelActionReformer();
		selActionReformer.lstApparatus = selActionData.lstApparatus;
		selActionReformer.lstDifficultyLevel = selActionData.lstDifficultyLevel;
		selActionReformer.lstGoal = selActionData.lstGoal;
		selActionReformer.lstActDetInfo = selActionData.lstActDetInfo;
		// Called after the four list fields are set, with the same source object.
		selActionReformer.convertReformer(selActionData);
		return selActionReformer;
	}
}
