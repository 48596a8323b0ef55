/*
 * Holds video browsing data: weekly, general and category lists and a string paging flag.
 * curPlayIndex is an int that stays 0 unless set.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.BrowseEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BrowseVideoListReformer extends BaseReformer implements Serializable {

    public int curPlayIndex;
    public String hasNextPage;
    public ArrayList<BrowseEntity> lstWeekVideo;
    public ArrayList<BrowseEntity> lstVideo;
    public ArrayList<BrowseEntity> lstCategory;


}
