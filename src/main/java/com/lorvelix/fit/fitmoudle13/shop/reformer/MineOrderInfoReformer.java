/*
 * Wraps one EntorderdetInfoData record, where MineOrderReformer holds a list of them.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import java.io.Serializable;

public class MineOrderInfoReformer extends BaseReformer implements Serializable {
    public EntorderdetInfoData entorderdetInfo;
}
