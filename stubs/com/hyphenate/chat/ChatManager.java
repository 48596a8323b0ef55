// Stand-in for the Easemob customer-service SDK (not served): conversations and messages.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the conversations bound on this device. Sending needs a logged-in session, which the
 * client never has here (see ChatClient), so it fails with ERROR_NOT_LOGGED_IN.
 */
public class ChatManager {

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> messageListeners = new ArrayList<>();

    ChatManager() {
    }

    public void sendMessage(Message message, Callback callback) {
        callback.onError(ChatClient.ERROR_NOT_LOGGED_IN, "not logged in");
    }

    /**
     * Makes the chat with the given service number the current one, opening its conversation.
     */
    public void bindChat(String toChatUsername) {
        if (!conversations.containsKey(toChatUsername)) {
            conversations.put(toChatUsername, new Conversation(toChatUsername));
        }
    }

    /**
     * The conversation with that id, or null if none was opened.
     */
    public Conversation getConversation(String id) {
        return conversations.get(id);
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public interface MessageListener {
        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageSent();

        void onMessageStatusUpdate();
    }
}
