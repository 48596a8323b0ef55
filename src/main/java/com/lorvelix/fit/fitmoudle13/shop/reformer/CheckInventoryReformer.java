/*
 * Holds a raw result string and an EntErrorData record, the same pair that ErrorReformer and
 * DeleteOrderReformer carry.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntErrorData;
import java.io.Serializable;

public class CheckInventoryReformer extends BaseReformer implements Serializable {
    public String result;
    public EntErrorData entError;
}
