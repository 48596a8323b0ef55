// Stand-in for the Easemob customer-service SDK (not served): one chat message.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A text message with its sender, receiver and direction, and the extra contents (visitor track,
 * queue, agent info) attached to it.
 */
public class Message {

    public enum Direct {
        SEND, RECEIVE
    }

    private final Direct direct;
    private final String from;
    private final String to;
    private final String text;
    private final List<Object> contents = new ArrayList<>();

    private Message(Direct direct, String from, String to, String text) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.text = text;
    }

    /**
     * A text message from this visitor to the service number to. There is no logged-in user here,
     * so the sender is empty.
     */
    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Direct.SEND, "", to, content);
    }

    public void addContent(Object content) {
        contents.add(content);
    }

    public List<Object> getContents() {
        return contents;
    }

    public Direct direct() {
        return direct;
    }

    public String from() {
        return from;
    }

    @Override
    public String toString() {
        return "Message{" + direct + ", from=" + from + ", to=" + to + ", text=" + text + "}";
    }
}
