package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import java.util.ArrayList;
import com.lorvelix.fit.fitmoudle8.reformer.model.ActClassifyModel;

/**
 * The action library's classifies, and the time its unlock ends (empty: locked).
 */
public class ActionClassifyReformer extends BaseReformer {
    public String endTime;
    public ArrayList<ActClassifyModel> lstActClassifyInfo;
}
