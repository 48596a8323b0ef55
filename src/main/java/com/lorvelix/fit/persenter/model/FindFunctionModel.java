/*
 * One action button of the home page option rows lstOptions and lstOptionsSec; every field is a
 * string, including the ad JSON.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

/*  Description: Find About Two RowItem Model*/
public class FindFunctionModel implements Serializable {

    public String actionHole;
    public String actionIcon;
    public String actionLink;
    public String actionTitle;
    public String actionType;
    public String adJson;
    public String actionIconType;
}
