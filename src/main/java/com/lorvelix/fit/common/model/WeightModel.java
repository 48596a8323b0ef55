/*
 * xUtils database entity for table weightModel: the three @Column fields persist there, while
 * dbRecordDate and lineFlg carry no @Column and live only in memory.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "weightModel")
public class WeightModel extends BaseDBModel implements Serializable{
    private static final long serialVersionUID = 1L;
    @Column(name = "weight")
    public String weight;
    @Column(name = "recordDate")
    public String recordDate;
    @Column(name = "isShowDot")
    public String isShowDot;

    public String dbRecordDate;//数据时间
    public String lineFlg;//当前数据是否需要画线标识
}
