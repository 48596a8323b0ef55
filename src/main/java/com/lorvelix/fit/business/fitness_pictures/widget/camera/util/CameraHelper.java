/*
 * Instance wrapper over the static android.hardware.Camera calls for counting cameras and opening
 * one by id; the context argument is unused.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera.util;

import android.content.Context;
import android.hardware.Camera;

/**
 * 相机的个数和打开某个相机（id 从 0 起，0 为后置）
 */
public class CameraHelper {

    public CameraHelper(Context context) {
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public Camera openCamera(int id) {
        return Camera.open(id);
    }
}
