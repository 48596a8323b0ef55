/*
 * A serializable holder of a result string and a message string, added to BaseReformer's fields.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class UpdateBodyFatReformer extends BaseReformer implements Serializable {
    public String result;
    public String message;
}
