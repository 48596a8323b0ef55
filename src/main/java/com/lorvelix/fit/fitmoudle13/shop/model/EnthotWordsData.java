package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 获取热词信息的数据模型
 */
public class EnthotWordsData extends BaseData implements Serializable{
	/**
	 * wordId 热词ID
	 */
	public String wordId;
	/**
	 * wordName 热词名称
	 */
	public String wordName;
	/**
	 * olapInfo 统计信息
	 */
	public String olapInfo;
}
