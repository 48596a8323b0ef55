/*
 * Serializable medal entry: lit flag, medal image, number image, medal type and olapInfo, all
 * strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class DecorationModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String isLight;
	public String medalImage;
	public String numberInImage;
	public String medalType;
	public String olapInfo;
}
