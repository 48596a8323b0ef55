package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.model.MedalModel;

import java.io.Serializable;

/** A row of the medal list: a title, a top medal, or a row of three medals. */
public class MedalListModel implements Serializable {
    public String title;
    public boolean title_s_flg;
    public MedalModel medalModel;
    public MedalItemModel medalItemModel;
}
