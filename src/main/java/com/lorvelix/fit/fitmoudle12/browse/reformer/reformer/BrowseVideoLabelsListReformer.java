/*
 * Carries a label's name, its raw paging flag and its list of videos, each held in the same data
 * type the reply model uses.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parsed page of a video label (getVideoClassDet).
 */
public class BrowseVideoLabelsListReformer extends BaseReformer implements Serializable {
    public String categoryName;
    public String hasNextPage;
    public ArrayList<BrowseVideoDetailsData> lstVideo;
}
