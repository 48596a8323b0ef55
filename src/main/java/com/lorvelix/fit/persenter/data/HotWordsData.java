/*
 * Search page response: hot courses as PlanModel entries and hot words as HotWordsModel entries.
 */
package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.persenter.model.HotWordsModel;

import java.util.ArrayList;

//搜索页面(data)
public class HotWordsData extends BaseData {

    public ArrayList<PlanModel> lstHotCourses;

    public ArrayList<HotWordsModel> lstHotWords;
}
