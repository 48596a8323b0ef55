package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;
import java.io.Serializable;

/**
 * One piece of workout music; musicType "2" once it is downloaded.
 */
public class MusicModel extends BaseData implements Serializable {
    public String musicId;
    public String musicName;
    public String musicURL;
    public String auditionURL;
    public String musicSize;
    public String musicType;
    public String isVip;
}
