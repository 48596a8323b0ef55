package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * The answer to unlocking the action library: the time the unlock ends, or the error.
 */
public class UnlockActionData extends BaseData {
    public String result;
    public String entError;
    public String endTime;
}
