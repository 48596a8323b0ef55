package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

/**
 * The action library unlocked until endTime (result "Y"), or the error.
 */
public class UnLockActionReformer extends BaseReformer {
    public String result;
    public String entError;
    public String endTime;
}
