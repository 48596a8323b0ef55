/*
 * Adds one list of BodyFatSteelyarBuyModel product entries to the fields BaseData carries.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/** 体脂秤商品信息 answer. */
public class BodyFatSteelyarBuyData extends BaseData {
    public ArrayList<BodyFatSteelyarBuyModel> lstPro;
}
