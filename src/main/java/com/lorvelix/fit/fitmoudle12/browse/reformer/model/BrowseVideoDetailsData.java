/*
 * Holds a video reply's fields, every value as a string. Because lstVideo nests this same type,
 * one class carries both a single video and a page of them.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One content video (getVideoDet), or a label's page of videos (getVideoClassDet: categoryName, lstVideo, hasNextPage).
 */
public class BrowseVideoDetailsData extends BaseData implements Serializable {
    public String tpcId;
    public String imageUrl;
    public String tpcTitle;
    public String categoryName;
    public String duration;
    public String tpcDescribe;
    public String videoURL;
    public String likeNum;
    public String isLike;
    public String commentNumber;
    public String shareNumber;
    public String olapInfo;
    public String lastDate;
    public String strCategory;
    /**
     * Kept as raw text; this class gives it no boolean meaning.
     */
    public String hasNextPage;
    public ArrayList<BrowseVideoDetailsData> lstVideo;
}
