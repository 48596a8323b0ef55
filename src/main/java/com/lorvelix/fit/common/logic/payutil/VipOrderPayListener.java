/*
 * Receives the isVipYear value from a successful WeChat payment verification.
 */
package com.lorvelix.fit.common.logic.payutil;

public interface VipOrderPayListener {
    void onPayType(String isVipYear);
}
