/*
 * Carries a parsed reply's list of EntcouponDetData entries; the list stays null until something
 * assigns it.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntcouponDetData;
import java.io.Serializable;
import java.util.ArrayList;

public class CheckCouponReformer extends BaseReformer implements Serializable {
    public ArrayList<EntcouponDetData> lstCouponDet;
}
