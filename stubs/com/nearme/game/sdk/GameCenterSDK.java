// Stand-in for the OPPO game-center pay SDK (not served): starts OPPO payments.
package com.nearme.game.sdk;

import android.content.Context;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

/**
 * The OPPO game center can't be reached from here: every payment ends unpaid, reported as
 * cancelled (PAY_CANCELLED).
 */
public class GameCenterSDK {

    public static final int PAY_CANCELLED = 1004;

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doSinglePay(Context context, PayInfo payInfo, SinglePayCallback callback) {
        callback.onFailure("payment cancelled: OPPO game center not available", PAY_CANCELLED);
    }
}
