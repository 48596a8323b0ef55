package com.lorvelix.fit.push;

import java.io.Serializable;

/**
 * The shown part of a push message, read from the jump JSON that a notification tap saves.
 * jumppushid identifies the push.
 */
public class PushModel implements Serializable {

    public String pushTitle;

    public String pushCon;

    public String jumppushid;
}
