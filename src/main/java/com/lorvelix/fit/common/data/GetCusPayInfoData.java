/*
 * Membership info response: the VIP package list plus a selection index, a coupon flag and the
 * link opened for that coupon, all strings except the list.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.VipCommodityEntity;

import java.util.ArrayList;

//获取会员信息
public class GetCusPayInfoData extends BaseData{

    public ArrayList<VipCommodityEntity> lstVipPackage;

    //会员类型：1-赠送会员，2-购买会员，3-普通会员
    public String selCommodityIndex;

    //是否有定向优惠卷：1-有优惠卷，其他-无优惠卷
    public String offersFlg;

    //定向优惠卷点击后跳转的链接
    public String offersLink;
}
