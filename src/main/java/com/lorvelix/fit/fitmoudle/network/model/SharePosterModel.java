/*
 * Holds one share-poster material from the server; GetPlanPosterReformerImpl fills currentImageUrl
 * with either imageURL2 or imageURL3.
 */
package com.lorvelix.fit.fitmoudle.network.model;

import com.lorvelix.fit.common.BaseData;

/** 分享海报
 */
public class SharePosterModel extends BaseData{
    public String materialId;
    public String MaterialType;
    public String imageURL2;
    public String imageURL3;
    public String shareImgUrl;
    public String imageURL;
    public String currentImageUrl;
}
