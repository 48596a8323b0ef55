/*
 * Reformer carrying one GetFirstPopModel, the same type that GetFirstPopData holds in its entPop
 * field.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetFirstPopModel;

import java.io.Serializable;

public class GetFirstPopReformer extends BaseReformer implements Serializable {
    public GetFirstPopModel entPop;
}
