/*
 * Result object carrying a list of VIP history entries, with no behaviour of its own.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.LstVipHistModel;

import java.io.Serializable;
import java.util.ArrayList;

public class VipHistReformer extends BaseReformer implements Serializable{
    public ArrayList<LstVipHistModel> lstVipHist;
}
