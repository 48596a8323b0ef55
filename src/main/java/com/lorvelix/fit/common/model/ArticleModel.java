/*
 * Serializable article summary with title, description, page URL, image URL, a second title and
 * olapInfo, all strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class ArticleModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String tpcTitle;
	public String tpcDescribe;
	public String tpcUrl;
	public String imageUrl;
	public String cTpcTitle;
	public String olapInfo;
}
