/*
 * Holds one trace entry: a station text, a time string and a remark.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;

public class TracesModel implements Serializable{

    public String AcceptStation;
    public String AcceptTime;
    public String Remark;

}
