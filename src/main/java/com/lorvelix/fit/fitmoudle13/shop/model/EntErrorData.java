package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 返回错误信息的数据通用模型
 */
public class EntErrorData extends BaseData implements Serializable{
	/**
	 * errorCode 错误内容Code码
	 */
	public String errorCode;
	/**
	 * errorType 错误内容
	 */
	public String errorType;
	/**
	 * errorMessage 错误提示消息
	 */
	public String errorMessage;
}
