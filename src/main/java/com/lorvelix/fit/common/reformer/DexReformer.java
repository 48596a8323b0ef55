/*
 * Serializable reformer that carries a single DexData value in its public dexData field.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.data.DexData;

import java.io.Serializable;

public class DexReformer extends BaseReformer implements Serializable
{
	public DexData dexData;
}
