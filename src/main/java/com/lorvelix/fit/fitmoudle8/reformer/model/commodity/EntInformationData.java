package com.lorvelix.fit.fitmoudle8.reformer.model.commodity;

import com.lorvelix.fit.common.BaseData;
import java.io.Serializable;

/**
 * One product of the shop that a course's equipment links to.
 */
public class EntInformationData extends BaseData implements Serializable {
    public String productId;
    public String productName;
    public String productImg;
    public String productPrice;
}
