/*
 * Holds several parsed lists (products, banners, services, lstLimit, recommendation types and a
 * popular list with its title) plus paging fields. hasNextPage() is its only logic.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbanInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopInfoData;
import java.io.Serializable;
import java.util.ArrayList;

public class MallRecommendReformer extends BaseReformer implements Serializable {
    public ArrayList<EntclassInfoData> lstProducts;
    public ArrayList<EntbanInfoData> lstBanner;
    public ArrayList<EntserInfoData> lstService;
    public ArrayList<EntshopInfoData> lstLimit;
    public ArrayList<EntrecInfoData> lstRecType;
    public String populTitle;
    public ArrayList<EntInformationData> lstpopulRec;
    public String hasNextPage;
    public String lastProCode;
    public String lastordNumber;

    /** hasNextPage "1": the server has more pages. */
    public boolean hasNextPage() {
        // Putting the literal first makes the check null-safe, so a missing flag gives false
        // instead of throwing. For example, null gives false, "1" gives true and "0" gives false.
        return "1".equals(hasNextPage);
    }
}
