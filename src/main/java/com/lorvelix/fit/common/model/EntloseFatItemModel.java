/*
 * BaseData response item with a plan name and an isFinish string flag.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 推荐瘦身计划的model
 */
public class EntloseFatItemModel extends BaseData implements Serializable {

	public String planName;//计划名称
    public String isFinish; /**是否完成*/
}
