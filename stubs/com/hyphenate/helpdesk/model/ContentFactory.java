// Stand-in for the Easemob customer-service SDK (not served): makes the extra contents of messages.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /**
     * The given visitor info, or a new empty one for null.
     */
    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }

    /**
     * The given visitor track, or a new empty one for null.
     */
    public static VisitorTrack createVisitorTrack(VisitorTrack track) {
        return track != null ? track : new VisitorTrack();
    }

    /**
     * A queue info naming the given queue (none for null).
     */
    public static QueueIdentityInfo createQueueIdentityInfo(String queueName) {
        return new QueueIdentityInfo().queueName(queueName);
    }
}
