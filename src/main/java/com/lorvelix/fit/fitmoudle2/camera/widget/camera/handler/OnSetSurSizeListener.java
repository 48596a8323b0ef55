/*
 * Callback that reports a new preview surface size.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

public interface OnSetSurSizeListener {
    void onSetSurSize(int width, int height);
}
