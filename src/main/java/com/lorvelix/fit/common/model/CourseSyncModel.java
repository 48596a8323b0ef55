/*
 * Serializable course sync record with the same progress fields as CourseDetailsModel plus
 * oppositePlanId, and an entStatus field of its own type.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CourseSyncModel implements Serializable
{
    private static final long serialVersionUID = 1L;
	public CourseSyncModel entStatus;
	public String individualId;
	public String planId;
	public String currentSection;
	public String finishNumber;
	public String stateCode;
	public String oppositePlanId;
}
