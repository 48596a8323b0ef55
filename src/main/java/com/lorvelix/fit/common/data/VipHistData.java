/*
 * Response carrying the full membership history as a list of history models.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.LstVipHistModel;

import java.util.ArrayList;

//查看所有会员历史接口
public class VipHistData extends BaseData{

    public ArrayList<LstVipHistModel> lstVipHist;
}
