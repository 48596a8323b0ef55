package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import java.io.Serializable;

/**
 * A content video as the details page shows it; strCategory is "#category  •  duration".
 */
public class BrowseVideoDetailsModel implements Serializable {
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
    public String strCategory;
}
