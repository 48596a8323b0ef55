package com.lorvelix.fit.fitmoudle7.customize.eventbus;

import java.util.ArrayList;

/**
 * A camp day's diet was changed: cIndex is the day, lstDayDietary its new short diet lines.
 */
public class RefreshCampDietEvent {
    public int cIndex;
    public ArrayList<String> lstDayDietary;

    public RefreshCampDietEvent(int cIndex, ArrayList<String> lstDayDietary) {
        this.cIndex = cIndex;
        this.lstDayDietary = lstDayDietary;
    }
}
