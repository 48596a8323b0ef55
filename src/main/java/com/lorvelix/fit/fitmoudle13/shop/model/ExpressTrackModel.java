/*
 * Holds a tracking result: carrier and logistic codes, an order code, state and success strings, a
 * reason text and trace entries.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressTrackModel implements Serializable{

    public String EBusinessID;
    public String LogisticCode;
    public String OrderCode;
    public String Reason;
    public String ShipperCode;
    public String State;
    public String Success;
    /**
     * Each element carries a station text, a time string and a remark.
     */
    public ArrayList<TracesModel> Traces;

}
