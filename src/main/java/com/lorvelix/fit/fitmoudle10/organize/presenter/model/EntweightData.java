package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** One record of a girth type: its date, value and (body fat) the measured items as JSON. */
public class EntweightData implements Serializable {
    public String recordDate;
    public String weight;
    public String dataJson;
}
