/*
 * Carries a parsed list of EntpackageData entries in lstPackage, which stays null until assigned.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntpackageData;
import java.io.Serializable;
import java.util.ArrayList;

public class MineOrderTrackReformer extends BaseReformer implements Serializable {
    public ArrayList<EntpackageData> lstPackage;
}
