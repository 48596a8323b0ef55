/*
 * Maps one cached video's metadata to the MasterCacheModel table through xUtils annotations;
 * videoURL determines the local file name. isSelected has no @Column, so it is never written to
 * the database.
 */
package com.lorvelix.fit.common.utils.masterCache;

import com.lorvelix.fit.common.model.BaseDBModel;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "MasterCacheModel")
public class MasterCacheModel extends BaseDBModel {
    @Column(name = "sectionId")
    public String sectionId;
    @Column(name = "title")
    public String title;
    @Column(name = "videoTime")
    public String videoTime;
    @Column(name = "videoSize")
    public String videoSize;
    @Column(name = "imageUrl")
    public String imageUrl;
    @Column(name = "videoURL")
    public String videoURL;
    @Column(name = "intrHtml")
    public String intrHtml;

    /**
     * 页面展示的变量
     */
    public boolean isSelected;
}
