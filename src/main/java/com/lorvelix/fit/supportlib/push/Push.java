/*
 * Implements the push interface with empty methods, so initialising the SDK and adding or clearing
 * tags have no effect.
 */
package com.lorvelix.fit.supportlib.push;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.support.PushInterface;

public class Push implements PushInterface
{
	@Override
	public void initOneSDK(final Context applicationContext)
	{
	}

	@Override
	public void pushAddTag(Context context)
	{
	}

	@Override
	public void pushClearTag(Context context)
	{
	}
}
