/*
 * Plain result holder with activity and original prices as strings, a set id and order detail
 * entries.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;

import java.util.ArrayList;

public class VipOrderPaymentReformer extends BaseReformer {

    public String activityPrice;//活动价
    public String totalPrice;//原价
    public String setId;
    public ArrayList<EntordershopInfoData> lstorderInfo;//订单详情
}
