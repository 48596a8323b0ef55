/*
 * Serializable VIP service entry made of display strings plus two UI flags, isSelect and
 * isShareBtnShow, which both start false.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class VipServiceModel implements Serializable {
    public String vipId;
    public String vipClassId;
    public String vipTitle;
    public String backImg;
    public String vipUrl;
    public String vipDes;
    public String bgColor;
    public boolean isSelect = false;
    public boolean isShareBtnShow = false;
}
