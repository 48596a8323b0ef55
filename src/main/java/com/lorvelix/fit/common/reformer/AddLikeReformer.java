/*
 * Serializable holder for a like request's result flag and message, with no logic.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class AddLikeReformer extends BaseReformer implements Serializable{
    public String result;
    public String message;
}
