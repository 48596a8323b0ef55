/*
 * Holds one action-library classify as public string fields; even the action count and free flag
 * are kept as text.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * One classify of the action library.
 */
public class ActClassifyModel extends BaseData {
    public String actClassifyId;
    public String actClassifyName;
    public String actClassifyImg;
    public String actNum;
    public String isFree;
}
