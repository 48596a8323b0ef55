/*
 * Declares hooks for a monitoring component: setup with the application, then per-activity
 * forwarding of touch events, pause and resume.
 */
package com.lorvelix.fit.common.interfaces.monitorlib;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvelix.fit.common.BaseApplication;

public interface MonitorInterface {

    void init(BaseApplication context);

    void onDispatchTouchEvent(AppCompatActivity activity, MotionEvent ev);

    void onPause(AppCompatActivity fitActivity);

    void onResume(AppCompatActivity fitActivity);
}
