// Stand-in for the Easemob customer-service SDK (not served): a chat with one service number.
package com.hyphenate.chat;

public class Conversation {

    private final String conversationId;

    Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Received messages not yet read. Messages arrive only over a logged-in session, which the
     * client never has here (see ChatClient), so there are none.
     */
    public int unreadMessagesCount() {
        return 0;
    }

    @Override
    public String toString() {
        return "Conversation{" + conversationId + "}";
    }
}
