/*
 * Result of a whole search: typed rows in server order, the activity rows, the server time key and
 * a no-data flag, all filled by WholeSearchReformerImpl.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.WholeSearchModel;

import java.io.Serializable;
import java.util.ArrayList;

public class WholeSearchReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<WholeSearchModel> integrationList;
    public ArrayList<WholeSearchModel> lstAct;
    public String timeKey;
    /**
     * Set only when the response has no order codes.
     */
    public boolean isNoDataFlg = false;
}
