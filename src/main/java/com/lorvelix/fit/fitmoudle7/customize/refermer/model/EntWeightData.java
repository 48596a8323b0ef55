/*
 * Holds weight figures as strings on a BaseData subclass that is also Serializable; no conversion
 * happens here.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntWeightData extends BaseData implements Serializable {
    public String weight;//当前体重
    public String lastChangeWeight;//较上次体重 减轻或增加
    public String totalChangeWeight;//累计减轻
}
