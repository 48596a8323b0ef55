// Stand-in for the Easemob customer-service SDK (not served): the service queue a chat goes to.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {

    private String queueName;

    public QueueIdentityInfo queueName(String queueName) {
        this.queueName = queueName;
        return this;
    }

    @Override
    public String toString() {
        return "QueueIdentityInfo{queueName=" + queueName + "}";
    }
}
