package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.lorvelix.fit.common.model.ModelListener;

/**
 * One entry in a share panel. code identifies the platform, and icon or icon_drawable supplies its
 * logo.
 */
public class ShareItemModel implements ModelListener {
    public int code;            //分享平台的ID
    public String fromFlg;      //区分从「收藏界面」传入存储卡内图片地址 or 已签到界面,layout上自绘二维码和icon_beautiful_draw转换的bitmap{本地路径}
    public int icon;            //图片
    public Drawable icon_drawable;//加载手机app logo
    public ResolveInfo resolveInfo;//加载手机app logo
    public String name = "";    //名字
    public String packageName;  //获取手机装置的fit 版本
}
