package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

/**
 * The user's current monthly plan in getCusPlan: its progress and the share card's texts.
 */
public class EntCusData implements Serializable {
    public String customId;
    public String targetCode;
    public String offState;
    public String offNum;
    public String hideFlg;
    public String totalDays;
    public String finishDays;
    public String totalCalorie;
    public String finishCalorie;
    public String shareCustomizedName;
    public String imageComment;
    public String commentColor;
    public String shareImage;
    public String shareImage1;
    /**
     * shareImage or shareImage1, whichever suits the screen's ratio (set by the reformer)
     */
    public String currentShareImageUrl;
}
