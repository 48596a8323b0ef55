/*
 * Serializable pair of an image URL and a link URL.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class FindVipServiceModel implements Serializable
{
    public String imgUrl;
    public String linkUrl;
}
