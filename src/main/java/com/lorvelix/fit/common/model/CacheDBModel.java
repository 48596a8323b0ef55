/*
 * xUtils table CacheDBModel, caching a topic's id, video and image URLs, title, description,
 * duration and category, with id and userId columns inherited from BaseDBModel.
 */
package com.lorvelix.fit.common.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CacheDBModel")
public class CacheDBModel extends BaseDBModel
{
    @Column(name = "tpcId")
    public String tpcId;
    @Column(name = "videoURL")
    public String videoURL;
    @Column(name = "imageUrl")
    public String imageUrl;
    @Column(name = "tpcTitle")
    public String tpcTitle;
    @Column(name = "tpcDescribe")
    public String tpcDescribe;
    @Column(name = "duration")
    public String duration;

    @Column(name = "strCategory")
    public String strCategory;
    @Column(name = "categoryName")
    public String categoryName;

    public boolean isSelected;
}
