/*
 * Broadcast receiver that saves the JSON from the push.json extra through AppSharePreferenceUtils,
 * then has FitJumpImpl navigate to the main activity; a missing extra is passed on as null.
 */
package com.lorvelix.fit.push.notificationmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

public class UpPushInfoReceiver extends BroadcastReceiver {

    /**
     * Intent extra key under which senders must put the jump JSON.
     */
    public static final String PUSH_JSON = "push.json";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 传递跳转到MainActivity的json字符串
        AppSharePreferenceUtils.putPushJumpJson(intent.getStringExtra(PUSH_JSON));

        FitJumpImpl.getInstance().pushJumpNavMainActivity(context);
    }
}
