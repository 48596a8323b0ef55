package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** One row of a finished workout: the stage header (first action only) and the action. */
public class VideoShowModel implements Serializable {
    public String stag_name;
    public String stag_time;
    public String sport_count;
    public String sport_count_title;
    public String sport_time;
}
