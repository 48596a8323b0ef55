/*
 * Empty reformer that adds only the Serializable marker to BaseReformer.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class RecoveryCampReformer extends BaseReformer implements Serializable {
}
