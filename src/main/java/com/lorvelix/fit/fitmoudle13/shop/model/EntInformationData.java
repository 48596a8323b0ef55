package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.utils.StringUtils;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** One product as the shop lists it: code, name, picture, prices, state and sales. */
public class EntInformationData extends BaseData implements Serializable {
    public String proCode;
    public String proName;
    public String proUrl;
    public String protypeCode;
    public String price;//原价
    public String fitPrice;//售价
    public String proState;//"3" 已下架
    public String sale;//销量
    public String saleComment;
    public String actType;//"1" 有活动
    public String inventoryInstr;
    public String ordNumber;

    /** On sale when the selling price is below the original one. */
    public boolean isSale() {
        return StringUtils.string2Float(fitPrice) < StringUtils.string2Float(price);
    }

    public boolean hasAct() {
        return "1".equals(actType);
    }
}
