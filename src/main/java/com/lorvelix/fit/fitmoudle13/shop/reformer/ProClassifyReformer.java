/*
 * Holds one page of a product class: its products, banners and class name, plus the raw paging
 * fields.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbanInfoData;
import java.io.Serializable;
import java.util.ArrayList;

public class ProClassifyReformer extends BaseReformer implements Serializable {
    public ArrayList<EntInformationData> lstPro;
    public ArrayList<EntbanInfoData> lstBanner;
    public String hasNextPage;
    public String proClassName;
    /**
     * lastProCode, lastFitPrice, lastordNumber and lastSale are plain strings that no method here
     * reads.
     */
    public String lastProCode;
    public String lastFitPrice;
    public String lastordNumber;
    public String lastSale;

    /** hasNextPage "1": the server has more pages. */
    public boolean hasNextPage() {
        // A missing (null) flag counts as no more pages instead of throwing.
        return "1".equals(hasNextPage);
    }
}
