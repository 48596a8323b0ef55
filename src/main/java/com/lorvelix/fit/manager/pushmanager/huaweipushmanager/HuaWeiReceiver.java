/*
 * Handles Huawei push callbacks: a new token is kept in memory and handed to the preferences
 * helper, each payload is decoded as UTF-8 text and shown as a local notification, and opening a
 * notification or tapping one of its buttons cancels it by the id carried in the extras.
 */
package com.lorvelix.fit.manager.pushmanager.huaweipushmanager;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.manager.pushmanager.getuipushmanager.localPush.NotificationUtil;
import com.lorvelix.fit.push.huaweipushmanager.HuaWeiPushManager;

public class HuaWeiReceiver extends PushEventReceiver {
	@Override
	public void onToken(Context context, String token, Bundle extras) {
		HuaWeiPushManager.TOKEN = token;
		// Also stores the token through the preferences helper under the "2" key.
		SharePreferenceUtils.putPushUpInfo(context, "2", token);
	}

	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		try {
			String content = new String(msg, "UTF-8");
			NotificationUtil notificationUtil = new NotificationUtil(context, content);
			notificationUtil.makeNotification();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
			// A missing id gives 0, which is skipped, so only notifications that carry an id are
			// cancelled.
			int notifyId = extras.getInt("pushNotifyId", 0);
			if (0 != notifyId) {
				NotificationManager notificationMgr = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationMgr.cancel(notifyId);
			}
		} else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
		}

		super.onEvent(context, event, extras);
	}
}
