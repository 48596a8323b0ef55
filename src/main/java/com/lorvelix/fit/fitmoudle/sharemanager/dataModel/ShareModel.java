/*
 * Holds the title, text, links, image locations and flags of one share request. Every string field
 * from title through photoType starts as an empty string rather than null. channelType, shareType,
 * tpcId and folap1 start null, and isH5Share starts false.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class ShareModel {
    public String channelType;
    public String shareType;
    public String tpcId;
    public String title = "";       // title标题，微信、QQ、QQ空间等使用
    public String titleUrl = "";    // 标题的网络链接，仅在人人网和QQ空间使用
    public String text = "";        // text是分享文本，所有平台都需要这个字段
    public String imagePath = "";   //imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
    public String imageUrl = "";  //imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
    public String url = "";       //url仅在微信（包括好友和朋友圈）中使用
    public String comment = "";      // comment是我对这条分享的评论，仅在人人网和QQ空间使用
    public String site = "";     // site是分享此内容的网站名称，仅在QQ空间使用
    public String siteUrl = "";  // siteUrl是分享此内容的网站地址，仅在QQ空间使用
    public String olapInfo = "";//多传一个olapInfo
    public String photoType = "";//多传一个photoType

    public boolean disableSSO; // 是否禁用客户端分享，默认false
    public boolean isH5Share = false; // 是否H5分享
    public String folap1;
}
