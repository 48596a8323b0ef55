/*
 * Abstract base for response-processing reformers, carrying the request model and two tag strings.
 */
package com.lorvelix.fit.common;

import com.lorvelix.fit.common.model.request.RequestModel;

/**
 * 描述:数据处理。将请求的Response数据进行处理。
 */
public abstract class BaseReformer
{
    public String strNetworkRefreshTag;
    public RequestModel model;
    public String tag;
}
