package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import java.util.ArrayList;
import com.lorvelix.fit.fitmoudle8.reformer.model.EntactGroupData;

/**
 * Actions related to one action, grouped, with the remark shown above them.
 */
public class RelateActionReformer extends BaseReformer {
    public ArrayList<EntactGroupData> lstActGroup;
    public String relateComment;
}
