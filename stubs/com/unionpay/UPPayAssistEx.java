// Stand-in for the UnionPay payment control (not served): starts UnionPay payments.
package com.unionpay;

import android.content.Context;

/**
 * The UnionPay payment control is not installed here: startPay opens nothing, so the order stays
 * unpaid, and it answers PLUGIN_NOT_FOUND.
 */
public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    /**
     * mode "00" is the live environment, "01" the test one.
     */
    public static int startPay(Context context, String spId, String sysProvide, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
