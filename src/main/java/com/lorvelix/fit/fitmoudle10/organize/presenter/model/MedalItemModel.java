package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.model.MedalModel;

import java.io.Serializable;

/** A row of up to three medals. */
public class MedalItemModel implements Serializable {
    public MedalModel medalModel1;
    public MedalModel medalModel2;
    public MedalModel medalModel3;
}
