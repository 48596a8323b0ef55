/*
 * Stores one coach chat message both as a row of personalCoachTable and as a serializable object.
 * userType says whether the user or the coach sent it, contentType chooses whether comment, the
 * image fields, webLink or trainerUrl carry the content, and sendState marks success, waiting or
 * failure. Image sizes, times and codes are all strings, so compare codes with equals.
 */
package com.lorvelix.fit.common.model;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @category 专属教练数据对象
 */
@Table(name = "personalCoachTable")
public class PersonalCoachModel extends BaseDBModel implements Serializable{
    private static final long serialVersionUID = 1L;

    @Column(name = "coachID")
    public String coachID;
    @Column(name = "userType")
    public String userType;   //0:用户    1：教练
    @Column(name = "contentType")
    public String contentType;  //0:文字    1：图片   2：webView  3:音乐
    @Column(name = "sendState")
    public String sendState;  //0:发送成功    1:等待发送   2:发送失败
    @Column(name = "comment")
    public String comment;  //text内容
    @Column(name = "imageWidth")
    public String imageWidth;  //图片宽
    @Column(name = "imageHeight")
    public String imageHeight;  //图片高
    @Column(name = "imageURL")
    public String imageURL;  //图片地址
    @Column(name = "localImageURL")
    public String localImageURL;  //本地图片地址
    @Column(name = "showTime")
    public String showTime;  //显示时间
    @Column(name = "planId")
    public String planId;  //计划Id
    @Column(name = "webLink")
    public String webLink;  //webViewUrl
    @Column(name = "trainerUrl")
    public String trainerUrl;  //音乐地址
    @Column(name = "lastUpdateTime")
    public String lastUpdateTime; //最后更新时间
    @Column(name = "linkComment")
    public String linkComment;  //link显示内容

    public transient Bitmap bitmap; // 手机相册图片
    public transient Uri uri; // 拍照获得的图片
}
