// Stand-in for the Easemob customer-service SDK (not served): notifications of new chat messages.
package com.hyphenate.helpdesk.easeui;

import android.content.Intent;

import com.hyphenate.chat.Message;

/**
 * Would show a notification for each new message, with texts and icon from the provider. Messages
 * arrive only over a logged-in session, which the client never has here (see ChatClient).
 */
public class Notifier {

    private NotificationInfoProvider notificationInfoProvider;

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }
}
