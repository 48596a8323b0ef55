package com.lorvelix.fit.fitmoudle8.reformer.model.commodity;

import com.lorvelix.fit.common.BaseData;
import java.io.Serializable;

/**
 * The product set a course's equipment links to as one commodity.
 */
public class EntinforDetData extends BaseData implements Serializable {
    public String productId;
    public String productName;
    public String productImg;
    public String productPrice;
}
