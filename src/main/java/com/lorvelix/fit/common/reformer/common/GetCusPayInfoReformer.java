/*
 * Result object for customer payment info: the selected commodity index, one VIP package with its
 * commodities and auto-renew flag, and an offer flag with its link.
 */
package com.lorvelix.fit.common.reformer.common;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.VipCommodityEntity;

import java.io.Serializable;

public class GetCusPayInfoReformer  extends BaseReformer implements Serializable {

    public String selCommodityIndex;
    public VipCommodityEntity entVipPackage;
    public String offersFlg;
    public String offersLink;

}
