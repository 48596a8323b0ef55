package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;

/**
 * A request whose answer carries nothing but its success.
 */
public class NoResultReformer extends BaseReformer {
}
