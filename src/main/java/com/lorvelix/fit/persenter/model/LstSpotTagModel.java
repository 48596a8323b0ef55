/*
 * One headline group of the new-topic screen: sort id, name and type, plus two LstTagModel lists,
 * tags and new content.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/*  Description: GetNewTopic Headline Model*/
public class LstSpotTagModel implements Serializable {

    public String sortId;

    public String sortName;

    public String sortType;

    public ArrayList<LstTagModel> lstTag;

    public ArrayList<LstTagModel> lstNewCon;
}
