package com.lorvelix.fit.common.model;

/**
 * 错误消息实体
 * */
public class EntErrorModel extends BaseModel
{
	/**
	 * Inherits tag and Serializable from BaseModel.
	 */
	public String errorType;	/**错误类型*/
	public String errorCode;	/**错误代码*/
	public String errorMessage;	/**错误消息*/
}
