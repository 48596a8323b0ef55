/*
 * Holds a single int type, set once by the constructor.
 */
package com.lorvelix.fit.common.event;

/**
 * 通知首页显示提示，type区分提示内容（0：勋章弹窗关闭后）
 */
public class MainToastEvent {
    public int type;

    public MainToastEvent(int type) {
        this.type = type;
    }
}
