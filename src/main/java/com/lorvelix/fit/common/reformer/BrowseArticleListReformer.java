/*
 * Holds one page of article browsing data: topic and category lists, a category name and like,
 * comment and share counts. hasNextPage and the counts are strings, not numbers.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.BrowseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BrowseArticleListReformer extends BaseReformer implements Serializable {
    public String hasNextPage;
    public ArrayList<BrowseEntity> lstTopic;
    public ArrayList<BrowseEntity> lstCategory;
    public String categoryName;
    public String likeNum;
    public String commentNumber;
    public String shareNumber;


}
