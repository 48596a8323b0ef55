/*
 * Immutable record of one finished activity's request code, result code and returned Intent,
 * created by RxActivity's result fragment and emitted as the single item of the caller's
 * Observable.
 */
package com.lorvelix.fit.common.utils.activityForResult;

import android.content.Intent;

/**
 * A finished activity's result: its code and data.
 */
public class ActivityBackWrapper {
    private final int requestCode;
    private final int resultCode;
    private final Intent intent;

    public ActivityBackWrapper(int requestCode, int resultCode, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getIntent() {
        return intent;
    }
}
