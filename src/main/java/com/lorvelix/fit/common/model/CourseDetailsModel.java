/*
 * Serializable plan progress record: individual and plan ids, current section, finished count and
 * state code, all as strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CourseDetailsModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String individualId;
    public String planId;
    public String currentSection;
    public String finishNumber;
    public String stateCode;
}
