/*
 * A serializable product entry of four strings: code, name, address and price, all kept as text.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/** A body-fat scale on sale. */
public class BodyFatSteelyarBuyModel implements Serializable {
    public String proCode;
    public String proName;
    public String proUrl;
    public String fitPrice;
}
