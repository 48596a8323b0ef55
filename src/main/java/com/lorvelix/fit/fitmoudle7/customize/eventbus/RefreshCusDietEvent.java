package com.lorvelix.fit.fitmoudle7.customize.eventbus;

import java.util.ArrayList;

/**
 * A customized plan day's diet was changed: cIndex is the day, lstDayDietary its new short diet lines.
 */
public class RefreshCusDietEvent {
    public int cIndex;
    public ArrayList<String> lstDayDietary;

    public RefreshCusDietEvent(int cIndex, ArrayList<String> lstDayDietary) {
        this.cIndex = cIndex;
        this.lstDayDietary = lstDayDietary;
    }
}
