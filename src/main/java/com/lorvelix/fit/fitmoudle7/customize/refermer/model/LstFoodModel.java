/*
 * One food of a meal: its name, comment text and image url.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class LstFoodModel implements Serializable {
    public String foodName;
    public String comment;
    public String imgUrl;
}
