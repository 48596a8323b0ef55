/*
 * Handles a broadcast by saving, under the current user's id in the "push.json" preferences, a
 * jump marker for the customService page, then asking FitJumpImpl to open the main activity.
 */
package com.lorvelix.fit.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

public class ChatMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //本地存储客服页的跳转标识，再跳转到主页面
        SharedPreferences.Editor editor = BaseApplication.appliContext.getSharedPreferences("push.json", Context.MODE_PRIVATE).edit();
        // The value is JSON whose jpclasjson field holds a second, escaped JSON string; keying by
        // user id replaces any earlier marker for that user.
        editor.putString(BaseApplication.userModel.userId, "{\"jpclasjson\":\"{\\\"page\\\":\\\"customService\\\"}\"}");
        editor.apply();

        FitJumpImpl.getInstance().pushJumpNavMainActivity(context);
    }
}
