/*
 * Declares how an EnumConstant.FitUrl is mapped to a URL string or to another ReformerInterface,
 * and how response data is turned into a BaseReformer.
 */
package com.lorvelix.fit.common.interfaces.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;

/**
 * FIT URI &映射
 *
 */
public interface ReformerInterface {

	/**
	 * 通过统一资源调配工具类获取特定URI
	 */
	String getURL(EnumConstant.FitUrl url);

	ReformerInterface getReformerInterface(EnumConstant.FitUrl url);
	/**
	 * 将data数据转化为Reformer
	 */
	BaseReformer dataToReformer(String metd, BaseData data, boolean isCache);

	/**
	 * Same conversion as the BaseData overload, except the data arrives as a String; both also
	 * take the method name and a cache flag.
	 */
	BaseReformer dataToReformer(String metd, String data, boolean isCache);
}
