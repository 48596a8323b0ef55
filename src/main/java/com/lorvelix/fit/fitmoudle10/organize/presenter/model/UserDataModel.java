package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A body-fat measurement: its items in BodyFatTools.initJsonArrList order. */
public class UserDataModel implements Serializable {
    public ArrayList<NormItemModel> jsonArr;
}
