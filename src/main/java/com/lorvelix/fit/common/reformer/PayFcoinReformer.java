/*
 * Plain holder for a result string and an error model, with no logic of its own.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntErrorModel;

public class PayFcoinReformer extends BaseReformer {
    public String result;
    public EntErrorModel entError;
}
