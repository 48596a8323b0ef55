/*
 * Holds the hot search words and hot courses filled by HotSearchWordsReformerImpl; either list may
 * be null.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.persenter.model.HotWordsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotWordsReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;

    public ArrayList<HotWordsModel> hotWordsList;
    public ArrayList<PlanModel> lstHotCourses;
}
