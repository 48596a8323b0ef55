/*
 * Holds one page of keyword search results plus the last* string values and a next-page flag.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;

import java.util.ArrayList;

public class SearchProByKeyReformer extends BaseReformer {

    public String hasNextPage;
    public String lastSale;
    public String lastProCode;
    public String lastFitPrice;
    public String lastordNumber;
    public ArrayList<EntInformationData> lstPro;

    public boolean isEmpty() {
        return lstPro == null || lstPro.isEmpty();
    }

    /**
     * Only the exact string "1" means another page follows.
     */
    public boolean hasNextPage() {
        return "1".equals(this.hasNextPage);
    }
}
