package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** One record sent by recordWeight (lstRecord). */
public class RecordData implements Serializable {
    public String girthType;
    public String recordDate;
    public String weight;
    public String dataJson;
}
