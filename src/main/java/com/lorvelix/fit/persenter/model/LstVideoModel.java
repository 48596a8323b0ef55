/*
 * One video entry of a topic detail, listed by LstTopicDetModel. It has two image URL fields whose
 * names differ only in case, an isDownload flag, and a SpannableString copy of the title.
 */
package com.lorvelix.fit.persenter.model;

import android.text.SpannableString;

import java.io.Serializable;

/*  Description: Train Template Model*/
public class LstVideoModel implements Serializable {

    public String tpcId;

    public String tpcTitle;

    public String tpcDescribe;

    public String imageUrl;

    public String imageURL;

    public String likeNum;

    public String lastDate;

    public String lastUpdate;

    public String categoryName;

    public String duration;

    public String spotTag;

    public String videoURL;

    public String videoDuration;

    public boolean isDownload;

    public SpannableString cTpcTitle;
}
