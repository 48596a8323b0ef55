/*
 * Declares push hooks that initialise an SDK and add or clear tags, each taking a Context.
 */
package com.lorvelix.fit.common.interfaces.support;

import android.content.Context;

public interface PushInterface {

	public void initOneSDK(final Context mContext);
	public void pushAddTag(Context mContext);
	public void pushClearTag(Context mContext);

}
