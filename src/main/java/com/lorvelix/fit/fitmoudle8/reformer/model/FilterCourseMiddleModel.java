/*
 * A smaller filter category with only code, name and its option items.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterCourseMiddleModel implements Serializable
{
	public ArrayList<FilterCourseLibraryItemModel> itemList;
	public String code;
	public String name;
}
