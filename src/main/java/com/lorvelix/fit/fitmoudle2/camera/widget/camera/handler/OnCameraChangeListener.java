/*
 * Callback that reports a camera change as an int.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

/**
 * description ：相机切换监听器
 */
public interface OnCameraChangeListener {
    void onCameraChange(int cameraChange);
}
