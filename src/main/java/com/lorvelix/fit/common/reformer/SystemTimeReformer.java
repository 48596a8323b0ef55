/*
 * Carries one public string, timeKey, with no logic; instances are Serializable.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class SystemTimeReformer  extends BaseReformer implements Serializable {
    public String timeKey;

}
