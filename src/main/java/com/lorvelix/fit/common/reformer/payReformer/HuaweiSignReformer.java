package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseReformer;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> HuaweiSignReformer
 */
public class HuaweiSignReformer extends BaseReformer
{
}
