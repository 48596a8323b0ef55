/*
 * Holds a page of EntorderdetInfoData entries and a raw hasNextPage string; unlike the shop list
 * reformers, it has no boolean helper for the flag.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import java.io.Serializable;
import java.util.ArrayList;

public class MineOrderReformer extends BaseReformer implements Serializable {
    public ArrayList<EntorderdetInfoData> lstorderdetInfo;
    public String hasNextPage;
}
