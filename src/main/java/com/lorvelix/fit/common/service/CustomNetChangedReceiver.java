/*
 * Turns every broadcast it receives, whatever the intent holds, into a new CustomNetChangeEvent
 * posted on the default EventBus.
 */
package com.lorvelix.fit.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.fit.common.event.CustomNetChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class CustomNetChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new CustomNetChangeEvent());
    }
}
