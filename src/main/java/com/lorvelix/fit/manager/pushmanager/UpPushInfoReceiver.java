/*
 * When its broadcast arrives, it stores the intent's "data" string extra through
 * SharePreferenceUtils.putAliYunInfo and then opens NavMainActivity. FLAG_ACTIVITY_NEW_TASK is
 * required because a receiver's context is not an Activity.
 */
package com.lorvelix.fit.manager.pushmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

public class UpPushInfoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        SharePreferenceUtils.putAliYunInfo(context, data);

        Intent intents = new Intent(context, NavMainActivity.class);
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intents);
    }
}
