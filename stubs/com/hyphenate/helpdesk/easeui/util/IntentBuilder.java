// Stand-in for the Easemob customer-service SDK (not served): builds the intent of a chat screen.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * The chat screen (ChatActivity unless setTargetClass names another) reads the service number
 * from "extra_service_im_number" and the app's bundle from "extra_bundle".
 */
public class IntentBuilder {

    private final Context context;
    private Class<?> targetClass = ChatActivity.class;
    private String serviceIMNumber;
    private VisitorInfo visitorInfo;
    private QueueIdentityInfo queueIdentityInfo;
    private String titleName;
    private boolean showUserNick;
    private Bundle bundle;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setScheduleQueue(QueueIdentityInfo queueIdentityInfo) {
        this.queueIdentityInfo = queueIdentityInfo;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("extra_service_im_number", serviceIMNumber);
        intent.putExtra("extra_visitor_info", visitorInfo);
        intent.putExtra("extra_queue_info", queueIdentityInfo);
        intent.putExtra("extra_title_name", titleName);
        intent.putExtra("extra_show_nick", showUserNick);
        intent.putExtra("extra_bundle", bundle);
        return intent;
    }
}
