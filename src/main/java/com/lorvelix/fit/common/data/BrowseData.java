/*
 * Browse response with topic, video, category and weekly video lists, plus a paging flag and
 * counters, all public fields with no logic.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.BrowseItemEntity;

import java.util.ArrayList;

/**
 * @des :浏览的Data
 */
public class BrowseData extends BaseData {

    public String categoryName;

    //专题数组
    public ArrayList<BrowseEntity> lstTopic;

    //视频数组
    public ArrayList<BrowseEntity> lstVideo;

    //周-月分类数组
    public ArrayList<BrowseEntity> lstCategory;

    //分类视频
    public ArrayList<BrowseItemEntity> lstWeekVideo;

    // 0 = 不是最后一个，1 = 最后一个
    public String hasNextPage;

    // 点赞数
    public String likeNum;

    /**
     * Share and comment counts are strings like likeNum, so callers must parse them before doing
     * arithmetic.
     */
    public String shareNumber;
    public String commentNumber;
}
