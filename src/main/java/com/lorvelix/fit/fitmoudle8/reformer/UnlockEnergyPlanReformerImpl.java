/*
 * Builds an UnLockEnergyPlanReformer from an unlock-energy response by copying only message and
 * result. The string overload turns a body that StringUtils.isNull flags into a success object, or
 * else parses it with the shared Gson factory. Both paths end in the BaseData overload.
 */
package com.lorvelix.fit.fitmoudle8.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.reformer.model.UnLockEnergyData;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.UnLockEnergyPlanReformer;

public class UnlockEnergyPlanReformerImpl implements ReformerInterface
{
	@Override
	public BaseReformer dataToReformer(String paramString, String paramJSONObject, boolean paramBoolean)
	{
		Gson gson = FitGsonFactory.create();
		UnLockEnergyData unLockEnergyData;
		// An empty reply is taken as a successful unlock: a new data object with result "Y" and
		// message left unset.
		if (StringUtils.isNull(paramJSONObject))
		{
			unLockEnergyData = new UnLockEnergyData();
			unLockEnergyData.result = "Y";
		}
		else
			unLockEnergyData = gson.fromJson(paramJSONObject, UnLockEnergyData.class);

		return dataToReformer(paramString, unLockEnergyData, paramBoolean);
	}

	@Override
	public ReformerInterface getReformerInterface(EnumConstant.FitUrl inEnum)
	{
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url)
	{
		return null;
	}

	@Override
	public BaseReformer dataToReformer(String paramString, BaseData baseData, boolean paramBoolean)
	{
		// The boolean argument is ignored here, and the cast needs an UnLockEnergyData.
		UnLockEnergyData unLockEnergyData = (UnLockEnergyData)baseData;
		UnLockEnergyPlanReformer mode = new UnLockEnergyPlanReformer();
		mode.message = unLockEnergyData.message;
		mode.result = unLockEnergyData.result;
		return mode;
	}
}
