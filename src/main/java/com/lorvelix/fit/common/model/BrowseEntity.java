/*
 * Serializable item for a browsed article or video list, with ids, titles, image and video URLs,
 * category data, like, comment and share counts, and week and date labels. Every value, counts and
 * flags included, is stored as a string, so callers parse numbers themselves.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class BrowseEntity implements Serializable {

    public String tpcId;
    public String isNewTag;    /**是否显示new标签*/
    public String bigImageUrl; /**大图的地址*/
    public String imageUrl;
    public String tpcTitle;
    public String videoURL;
    public String imageURL;
    public String loadMoreData;
    public String tpcDescribe;
    public String tpcUrl;
    public String duration;
    public String olapInfo;

    public String categoryId;  /**文章的类型Id*/
    public String categoryName;/**文章的类型*/
    public String commentNumber;
    public String shareNumber;
    public String likeNum;
    public String isLike;

    public String weekName;
    public String lastDate;
    public String inputDate;
    public String strCategory;
    public String strDesc;
    public String contentNumber;
}
