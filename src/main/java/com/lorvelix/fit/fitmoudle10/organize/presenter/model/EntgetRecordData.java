package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The records of one girth type ("0" weight, "1".."6" girths, "7" body fat). */
public class EntgetRecordData implements Serializable {
    public String girthType;
    public ArrayList<EntweightData> lstWeight;
}
