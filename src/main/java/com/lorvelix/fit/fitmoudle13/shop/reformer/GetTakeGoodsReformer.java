/*
 * Carries a parsed list of EntadressInfoData entries in lstadressInfo, which stays null until set.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import java.io.Serializable;
import java.util.ArrayList;

public class GetTakeGoodsReformer extends BaseReformer implements Serializable {
    public ArrayList<EntadressInfoData> lstadressInfo;
}
