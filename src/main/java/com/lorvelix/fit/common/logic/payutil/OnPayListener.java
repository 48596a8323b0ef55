/*
 * Receives a payment's outcome, tagged with an integer pay type.
 */
package com.lorvelix.fit.common.logic.payutil;

public interface OnPayListener {
    void onPaySuccess(int payType);
    void onPayFail(int payType, String msg);
}
