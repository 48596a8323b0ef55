/*
 * Carries a single public string, result, with no logic of its own.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;

public class StoreCommentReformer extends BaseReformer {
    public  String result;
}
