package com.lorvelix.fit.common;

/**
 * 描述:Model封装。请求回来的实体数据
 */
public class BaseData
{
}
