/*
 * Carries one string message, set by the constructor and read back through getMsg; nothing in the
 * class changes it afterwards.
 */
package com.lorvelix.fit.business.account.widget;

public class AccountEvenBus {
    private String mMsg;

    public AccountEvenBus(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
