package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * Parsed reply to a comment report.
 */
public class ReportReformer extends BaseReformer implements Serializable {
    public String result;
    public String message;
}
