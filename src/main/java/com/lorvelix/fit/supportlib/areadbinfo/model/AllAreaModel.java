package com.lorvelix.fit.supportlib.areadbinfo.model;

import java.util.Map;

/**
 * All areas: the provinces as arrays, the cities keyed by province code and the regions keyed by
 * city code. Name and code arrays pair up by position.
 */
public class AllAreaModel {
	public String[] provinceCodelst;			// 省编号
	public String[] provinceNamelst;			// 省名称
	public Map<String, String[]> cityNameMap;	// 省编号 -> 城市名称
	public Map<String, String[]> cityCodeMap;	// 省编号 -> 城市编号
	public Map<String, String[]> areaNameMap;	// 城市编号 -> 地区名称
	public Map<String, String[]> areaCodeMap;	// 城市编号 -> 地区编号
}
