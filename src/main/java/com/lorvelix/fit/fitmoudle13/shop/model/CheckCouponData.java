package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 校验后购物车中被选中单品信息的模型
 */
public class CheckCouponData extends BaseData implements Serializable {
    /**
     * lstCouponDet 适用优惠券信息
     */
    public ArrayList<EntcouponDetData> lstCouponDet;
}
