// Stand-in for the Easemob customer-service SDK (not served): the chat fragment of ChatActivity.
package com.hyphenate.helpdesk.easeui.ui;

import androidx.fragment.app.Fragment;

/**
 * The message list and input of a chat. Without a logged-in session (see ChatClient) there are
 * no messages to list, so it shows no view of its own.
 */
public class CustomChatFragment extends Fragment {

    /**
     * Called before the activity handles back: there is no input panel or keyboard open here to
     * close first.
     */
    public void onBackPressed() {
    }
}
