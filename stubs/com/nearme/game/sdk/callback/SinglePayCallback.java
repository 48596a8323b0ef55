// Stand-in for the OPPO game-center pay SDK (not served): result of a payment.
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback {

    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);

    /**
     * The user chose to pay through the phone carrier.
     */
    void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay);
}
