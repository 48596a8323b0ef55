/*
 * Groups BrowseEntity items under one week name in lstVideo.
 */
package com.lorvelix.fit.common.model;

import java.util.ArrayList;

public class BrowseItemEntity {
    public String weekName;
    public ArrayList<BrowseEntity> lstVideo;
}
