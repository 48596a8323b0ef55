/*
 * Carries the parsed lstHotWords list of EnthotWordsData entries and does nothing else with it.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EnthotWordsData;
import java.io.Serializable;
import java.util.ArrayList;

public class GetMallHotWordsReformer extends BaseReformer implements Serializable {
    public ArrayList<EnthotWordsData> lstHotWords;
}
