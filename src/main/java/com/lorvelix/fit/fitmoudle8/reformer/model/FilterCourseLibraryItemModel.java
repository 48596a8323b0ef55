/*
 * One filter option, held as three strings: code, name and isAutoSelect.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import java.io.Serializable;

public class FilterCourseLibraryItemModel implements Serializable
{
    public String code;
    public String isAutoSelect;
    public String name;
}
