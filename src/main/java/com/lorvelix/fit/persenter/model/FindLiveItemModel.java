/*
 * One live-stream entry listed by FindLiveModel; every field is a String, even the person count,
 * the start time and the live status.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

/*  Description: Find About LiveData RowItem Model*/
public class FindLiveItemModel implements Serializable {

    public String liveId;

    public String liveImg;

    public String liveName;

    public String personNum;

    public String liveTime;

    public String liveUrl;

    public String scene;

    public String liveStatus;

    public String liveSubTitle;

    public String liveStartTime;

    public String template_id;

    public String liveCoach;
}
