/*
 * One section of topic data: sort id, name and type, with its LstTopicTagModel entries.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LstTopicModel implements Serializable {

    public String sortId;

    public String sortName;

    public String sortType;

    public ArrayList<LstTopicTagModel> lstData;
}
