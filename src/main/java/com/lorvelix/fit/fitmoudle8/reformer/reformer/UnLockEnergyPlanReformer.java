package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

/**
 * An energy course unlocked (result "Y") or not, with the server's message.
 */
public class UnLockEnergyPlanReformer extends BaseReformer {
    public String result;
    public String message;
}
