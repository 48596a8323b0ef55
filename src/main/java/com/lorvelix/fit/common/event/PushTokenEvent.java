/*
 * Holds the push platform code and its token as public strings, stored unchecked by the
 * constructor.
 */
package com.lorvelix.fit.common.event;

/**
 * 推送平台注册成功，带回平台类型和token
 */
public class PushTokenEvent {
    /**
     * 推送平台："5"vivo，"6"OPPO
     */
    public String pushType;
    public String token;

    public PushTokenEvent(String pushType, String token) {
        this.pushType = pushType;
        this.token = token;
    }
}
