/*
 * Over-scroll handle exposing its view and current state, a detach call, and state and update
 * listener setters.
 */
package com.lorvelix.fit.fitmoudle.widget.overscroll;

import android.view.View;

/**
 * Main API
 */
public interface IOverScrollDecor {

    void detach();

    int getCurrentState();

    View getView();

    void setOverScrollStateListener(IOverScrollStateListener listener);

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);

}
