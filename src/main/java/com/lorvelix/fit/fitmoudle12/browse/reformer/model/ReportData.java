package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * Reply to a comment report: result "Y" or "N" and the server's message.
 */
public class ReportData extends BaseData {
    public String result;
    public String message;
}
