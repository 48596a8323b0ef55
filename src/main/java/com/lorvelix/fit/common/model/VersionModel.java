/*
 * Serializable record of four public text fields: a title, a comment, a link URL and an image URL.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class VersionModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title;
	public String comment;
	public String linkUrl;
	public String imageUrl;
}
