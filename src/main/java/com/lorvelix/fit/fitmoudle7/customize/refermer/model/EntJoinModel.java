/*
 * Serializable holder of four strings for a join screen: background image, title image, content
 * and button text.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

public class EntJoinModel implements java.io.Serializable {


    public String joinBgImg;
    public String joinTitleImg;
    public String joinCon;
    public String joinBtnText;
}
