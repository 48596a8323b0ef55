/*
 * Turns an unlock-action response into an UnLockActionReformer. The string overload parses the
 * JSON with the shared Gson factory and hands off to the BaseData overload, where endTime decides
 * the outcome.
 */
package com.lorvelix.fit.fitmoudle8.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.reformer.model.UnlockActionData;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.UnLockActionReformer;

public class UnlockActionReformerImpl implements ReformerInterface
{
	@Override
	public BaseReformer dataToReformer(String strKey, String dataString, boolean flg)
	{
		UnlockActionData unLockData = FitGsonFactory.create().fromJson(dataString, UnlockActionData.class);
		return dataToReformer(strKey, unLockData, flg);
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
	public BaseReformer dataToReformer(String strKey, BaseData data, boolean paramBoolean)
	{
		UnlockActionData unlockActionData = (UnlockActionData)data;
		UnLockActionReformer unLockActionReformer = new UnLockActionReformer();
		// If StringUtils.isNull says endTime is present, this counts as success and result is
		// forced to "Y". For example, a reply with endTime set and result "N" still gives "Y", and
		// its entError is dropped.
		if (!StringUtils.isNull(unlockActionData.endTime))
		{
			unLockActionReformer.result = "Y";
			unLockActionReformer.endTime = unlockActionData.endTime;
		}
		else
		{
			// With no endTime, the server's entError and result are copied as they are, and
			// endTime stays unset.
			unLockActionReformer.entError = unlockActionData.entError;
			unLockActionReformer.result = unlockActionData.result;
		}

		return unLockActionReformer;
	}
}
