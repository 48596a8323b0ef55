package com.lorvelix.fit.fitmoudle7.customize.eventbus;

/**
 * An order of the customized plan changed; state "1" once it is paid.
 */
public class UpOrderInfoEvent {
    public String state;
}
