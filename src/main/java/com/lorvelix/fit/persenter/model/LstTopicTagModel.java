/*
 * One tag or content entry of the topic page, listed by LstTopicModel. Unlike LstTagModel it holds
 * the sub-tag id, title and image as flat fields, and it adds the non-string fields isLast and
 * tagIndex.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

/*  Description: GetPageTopic Tag Or Content Model*/
public class LstTopicTagModel implements Serializable {

    public String spotId;

    public String spotType;

    public String spotTitle;

    public String spotImg;

    public String spotUrl;

    public String videoTime;

    public String subTagId;

    public String subTagTitle;

    public String subTagImg;

    public String spotDate;

    public String likeNum;

    public String tagTitle;

    public boolean isLast;

    public String spotCon;

    public int tagIndex;
}
