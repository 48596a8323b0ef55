/*
 * UI-side holder of the response's time key, passed on as a BaseReformer.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseReformer;

public class NeceDataUIReformer extends BaseReformer {
    public String timeKey; //服务器时间key
}
