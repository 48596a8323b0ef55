/*
 * Serializable carousel banner entry: name, id, image, introduction, summary, tag, advertisement
 * URL, a type code, a dataId and olapInfo.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CarouselModel implements Serializable
{
	private static final long serialVersionUID = 1L;
    public String carouseName;
    public String carouselId;
    public String carouselImageUrl;
    public String carouselIntroduce;
    public String carouselSummary;
    public String carouselTagName;
    public String carouselAdvertisementUrl;
    public String carouselType;/**0-广告，1-课程，2-文章，3-lottiefile*/
    public String dataId;
    public String olapInfo;
}
