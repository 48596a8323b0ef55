package com.lorvelix.fit.supportlib.areadbinfo.model;

import java.util.ArrayList;

/**
 * One level of areas: codeLst and nameLst pair up by position.
 */
public class CodeAndNameModel {
	public ArrayList<String> codeLst;	// 编号
	public ArrayList<String> nameLst;	// 名称
}
