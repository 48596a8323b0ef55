/*
 * One tag or content entry of the new-topic screen, used by LstSpotTagModel for tags and new
 * content and by LstTopicDetModel for topic entries. Alongside the plain spotTitle it can carry a
 * SpannableString version of the title.
 */
package com.lorvelix.fit.persenter.model;

import android.text.SpannableString;

import java.io.Serializable;
import java.util.ArrayList;

/*  Description: GetNewTopic Tag Or Content Model*/
public class LstTagModel implements Serializable {

    public String spotId;

    public String spotImg;

    public String spotTitle;

    public String spotType;

    public String spotTag;

    public String spotUrl;

    public String videoTime;

    public String likeNum;

    public String spotDate;

    public String tagTitle;

    public ArrayList<LstSubTagModel> lstSubTag;

    public String spotCon;

    public SpannableString cSpotTitle;
}
