/*
 * Has the same paging fields as ProClassifyReformer, but adds recName and has no banner list.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import java.io.Serializable;
import java.util.ArrayList;

public class RecommendListReformer extends BaseReformer implements Serializable {
    public String recName;
    public String proClassName;
    public ArrayList<EntInformationData> lstPro;
    public String hasNextPage;
    public String lastProCode;
    public String lastFitPrice;
    public String lastordNumber;
    public String lastSale;

    /** hasNextPage "1": the server has more pages. */
    public boolean hasNextPage() {
        // Any value other than "1", null included, reads as the last page.
        return "1".equals(hasNextPage);
    }
}
