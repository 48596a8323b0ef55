/*
 * One spot item of a home section, listed by FindRecommendModel.lstSpot; all fields are strings.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

/*  Description: Find About Home All Model*/
public class FindNewsModel implements Serializable {

    public String spotId;

    public String spotImg;

    public String spotTitle;

    public String spotType;

    public String spotTag;

    public String spotUrl;

    public String videoTime;

    public String spotCon;
}
