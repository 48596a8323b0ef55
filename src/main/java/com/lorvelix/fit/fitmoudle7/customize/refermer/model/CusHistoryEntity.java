package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

/**
 * One finished or left monthly plan in getCusHistory.
 */
public class CusHistoryEntity implements Serializable {
    public String customId;
    public String curriculumName;
    public String imageURL;
    public String curriculumDate;
    public String stateCode;
    public String exitComment;
    public String olapInfo;
}
