/*
 * Serializable popup link: URL, jumpId destination code, image, and popup title and text.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class EntLinkData implements Serializable
{
    public String linkUrl;
    public String jumpId;/**0:H5页面1:电商相关2:首页课程列表3:今日头条4:个人中心5:本周推荐*/
    public String imageURL;
    public String popupComment;
    public String popupTitle;
}
