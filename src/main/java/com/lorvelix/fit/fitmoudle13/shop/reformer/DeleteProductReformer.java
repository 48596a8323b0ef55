/*
 * Carries one shopcartNum string, like AddshopCartReformer and UpdateshopCartReformer.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import java.io.Serializable;

public class DeleteProductReformer extends BaseReformer implements Serializable {
    public String shopcartNum;
}
