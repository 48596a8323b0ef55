package com.lorvelix.fit.supportlib.areadbinfo;

/**
 * Walks the area tables one level at a time: setNextLst is called for each code of a level, so
 * the next level can be loaded under it, and setProvine receives the province level's arrays.
 */
public interface GetAllAreaInterface {

	/**
	 * @param codelst 省编号
	 * @param namelst 省名称
	 */
	void setProvine(String[] codelst, String[] namelst);

	/**
	 * @param code 上一级的编号（省或城市）
	 */
	void setNextLst(String code);
}
