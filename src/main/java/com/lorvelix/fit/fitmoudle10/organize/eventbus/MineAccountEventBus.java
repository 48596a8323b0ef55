/*
 * Event that carries a single message string, set at construction and read back through getMsg.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

public class MineAccountEventBus {
    public MineAccountEventBus(String msg){
        mMsg = msg;
    }

    private String mMsg;

    public String getMsg(){
        return mMsg;
    }
}
