package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/** getPhyAct answer: the test's stages and its background music. */
public class PhyActData extends BaseData {
    public String musicId;
    public String musicName;
    public String categoryId;
    public String bgmUrl;
    public ArrayList<PhyActBaseModel> lstStag;
}
