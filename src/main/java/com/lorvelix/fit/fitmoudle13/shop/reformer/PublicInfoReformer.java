/*
 * Serializable bundle of page-wide shop info kept locally through SharePreferceUtils13.
 * TakeGoodsPresenter reads and replaces its address, and DeleteProductReformerImpl hands
 * SharePreferceUtils13 a new cart count.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsaleInfoData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @describle：页面公共的一些信息，保存到本地
 */
public class PublicInfoReformer extends BaseReformer implements Serializable{

    public EntadressInfoData entadressInfo;//选中地址信息
    public ArrayList<EntsaleInfoData> lstSaleInfo;//优惠折扣信息
    public String energyValue;// 商城积分
    public String vipDiscount;
    public String shopcartNum;//我的购物车数量
    public String searchComment;

    /**
     * The cart counts as empty when the count is missing per StringUtils.isNull or is exactly "0";
     * a value such as "00" counts as non-empty.
     */
    public boolean isShopCartEmpty() {
        return StringUtils.isNull(shopcartNum) || "0".equals(shopcartNum);
    }

    /**
     * The string leaves out vipDiscount and searchComment.
     */
    @Override
    public String toString() {
        return "PublicInfoReformer{" +
                "energyValue='" + energyValue + '\'' +
                ", shopcartNum='" + shopcartNum + '\'' +
                ", lstSaleInfo=" + lstSaleInfo +
                ", entadressInfo=" + entadressInfo +
                '}';
    }
}
