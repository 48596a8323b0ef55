/*
 * Single tracking entry: a time string and its station note.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

public class EntlogisData implements java.io.Serializable {
	/**
	 *    记录时间
	 */
	public String acceptTime;
	/**
	 * 备注
	 */
	public String acceptStation;
}
