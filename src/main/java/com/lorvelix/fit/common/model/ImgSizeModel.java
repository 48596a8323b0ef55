package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class ImgSizeModel implements Serializable
{
	/**
	 * imageSize is a string paired with imageUrl and is never parsed here.
	 */
	public String imageSize;
	public String imageUrl;
}
