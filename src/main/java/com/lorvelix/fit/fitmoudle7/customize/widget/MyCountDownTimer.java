package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.os.CountDownTimer;

/**
 * A count-down that starts as soon as it is made; the feedback screens poll their request's
 * outcome on each tick and cancel it once it arrived.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        start();
    }
}
