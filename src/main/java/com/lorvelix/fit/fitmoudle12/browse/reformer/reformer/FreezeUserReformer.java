package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * Parsed reply to freezing a user.
 */
public class FreezeUserReformer extends BaseReformer implements Serializable {
    public String result;
    public String message;
}
