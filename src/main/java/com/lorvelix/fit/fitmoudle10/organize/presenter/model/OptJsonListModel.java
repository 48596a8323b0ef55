package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The options chosen in a fitness test, sent to getPhyResult as JSON. */
public class OptJsonListModel implements Serializable {
    public ArrayList<UserOptModel> lstUserOpt;
}
