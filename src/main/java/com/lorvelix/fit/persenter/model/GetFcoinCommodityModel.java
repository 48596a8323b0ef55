package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

/*  Description: F-coin Commodity Model*/
public class GetFcoinCommodityModel implements Serializable {

    /**
     * One F-coin package on sale. defaultFlag "1" marks the package selected at first.
     */
    public String commodityId;

    public String commodityTitle;

    public String price;

    public String disComment;

    public String activeImageUrl;

    public String activeImageSize;

    public String defaultFlag;

    public String buyTitle;

    public String buyComment;
}
