package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * The answer to unlocking an energy course: its result and message.
 */
public class UnLockEnergyData extends BaseData {
    public String result;
    public String message;
}
