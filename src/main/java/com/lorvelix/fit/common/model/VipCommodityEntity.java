/*
 * Groups commodity items with an auto-renew flag string; with no declared serialVersionUID, Java
 * derives one from the class structure.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VipCommodityEntity implements Serializable {
    public ArrayList<VipCommodityItemEntity> lstVipCommodity;
    public String isAutoRenew;// 是否连续包月 0：不是 1：是

}
