/*
 * Holds an EntErrorData record plus energyValue and orderId strings; it has no logic of its own.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntErrorData;
import java.io.Serializable;

public class GenerateOrderReformer extends BaseReformer implements Serializable {
    public EntErrorData entError;
    public String energyValue;
    public String orderId;
}
