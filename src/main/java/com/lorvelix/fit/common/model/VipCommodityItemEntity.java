/*
 * One flat Serializable record whose fields span commodity details, privilege, download, ad and
 * popup data, and two button labels. Every field is public, and all are Strings except modelIndex
 * and lstCoupon. Callers fill only the subset they need, and the rest stay null. No
 * serialVersionUID is declared, so Java derives one from the class structure.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VipCommodityItemEntity implements Serializable {
    public String commodityId;
    public String commodityTitle;
    public String commodityComment;
    public String commodityType;
    public String imageUrl;
    public String startTime;
    public String endTime;
    public String price;
    public String name;
    public String privilegeId;
    public String expireTime;
    public String privilegeName;
    public String privilegeImg;
    public String privilegeCon;
    public String buyTitle;
    public String buyComment;
    public String commoditySlogan;
    public String disComment;
    public String downImageUrl;
    public String downImageSize;
    public String downUrl;
    public String cusCon;

    /**
     * The only primitive field here; it defaults to 0 rather than null when unset.
     */
    public int modelIndex;

    public String adId;
    public String adUrl;
    public String titleImgUrl;          //主题页的标题图片地址
    public String bigImgUrl;
    public String activeImageUrl;

    public String popLink;
    public String popId;
    public String popCon;

    public String btnLeft;
    public String btnRight;

    public String timeKey;//第一次进来在格式化之前时间
    public String title;//标题
    public ArrayList<EntcouponDetData> lstCoupon;
}
