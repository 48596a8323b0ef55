/*
 * Holds a size code, its comment text and a list of color code strings for that size.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class EntsizeInfoData extends BaseData implements Serializable
{
	public String sizeCode;
	public String sizeComment;
	public ArrayList<String> lstcolorCode;
}
