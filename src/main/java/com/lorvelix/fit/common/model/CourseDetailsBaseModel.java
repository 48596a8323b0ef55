/*
 * Serializable wrapper whose only data is a private list of CourseDetailsModel named entStatus.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailsBaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<CourseDetailsModel> entStatus;
}
