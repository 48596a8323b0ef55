/*
 * Holds the eventFlg and rateCnt values that convertReceiveData parses from incoming JSON.
 */
package com.lorvelix.fit.common.event_transmit.data;

import java.io.Serializable;

public class EventReceiveModel implements Serializable {
    public String eventFlg;
    public String rateCnt;
}
