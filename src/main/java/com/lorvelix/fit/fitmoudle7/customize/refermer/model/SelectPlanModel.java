/*
 * One selectable plan image, held as an image address and a link string.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class SelectPlanModel implements Serializable {

    public String imgUrl;
    public String imgLink;
}
