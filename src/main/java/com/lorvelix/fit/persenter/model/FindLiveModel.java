package com.lorvelix.fit.persenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/*  Description: Find About LiveData All Model*/
public class FindLiveModel implements Serializable {

    /**
     * liveTitle heads the list of items in lstLive.
     */
    public String liveTitle;
    public ArrayList<FindLiveItemModel> lstLive;
}
