// Stand-in for the Easemob customer-service SDK (not served): reads the extra contents of a message.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    /**
     * The agent info attached to the message, or null if it carries none.
     */
    public static AgentInfo getAgentInfo(Message message) {
        for (Object content : message.getContents()) {
            if (content instanceof AgentInfo) {
                return (AgentInfo) content;
            }
        }
        return null;
    }
}
