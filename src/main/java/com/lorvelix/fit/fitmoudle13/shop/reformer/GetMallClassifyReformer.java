/*
 * Holds two parsed lists: ShopClassifyAllModel entries in allLst and EntbrandInfoData entries in
 * brandlst. Both stay null until assigned.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;
import java.io.Serializable;
import java.util.ArrayList;

public class GetMallClassifyReformer extends BaseReformer implements Serializable {
    public ArrayList<ShopClassifyAllModel> allLst;
    public ArrayList<EntbrandInfoData> brandlst;
}
