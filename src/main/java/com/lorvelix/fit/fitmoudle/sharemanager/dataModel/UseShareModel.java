/*
 * Plain mutable holder for the data one share screen may need: texts, image URLs, in-memory
 * bitmaps, lesson and plan details, medal details, a stage list and an optional QR-code model. It
 * has no logic. isH5Share is the only field given an initial value (false); every other reference
 * starts null and sport_type starts at 0.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

import android.graphics.Bitmap;

import com.lorvelix.fit.common.model.StageModel;

import java.util.ArrayList;

public class UseShareModel {
    public String imgUrl;
    public String link;
    public String title;
    public String cTitle;
    public String wTitle;
    public String imgActUrl;//微博分享需要的图片Url

    public String durationText;
    public String numberInImage;//「本地打印图片使用数字」
    public String describe;
    public String headUrl;
    public String finishCount;
    public String finishTime;
    public String avgTime;
    /**
     * Bitmaps are held by reference, so an instance keeps them in memory for as long as the field
     * points to them.
     */
    public Bitmap cropBitmap;
    public String energyFlag;  //true = 有激活的图片   false = 原始图片
    public String shareCameraImg;
    public String camera_info;
    public Bitmap camera_bitmap;
    public String weiboImg;
    public String fatCampId;
    public String playbillUrl;  //获取锻炼证书
    public String goods_id;
    public String lessonId;
    public String lessonTitle;
    public String lessonDescribe;
    public String lessonImg;
    /**
     * stageArray starts null rather than as an empty list, so code that reads it must check for
     * null.
     */
    public ArrayList<StageModel> stageArray; // 阶段数据源
    public ShareQRCodeModel shareQRCodeModel;// 二维码
    public String shareInfoStr;  // 锻炼证书上的信息
    public String shareType;
    public String tpcId;
    public String olapflg; //是否已签到 1是 0否
    public String campFlag;
    public boolean isH5Share = false; // 是否H5分享
    public String sport_show_info_key;
    public int sport_type;
    public String medalUrl;
    public String medalName;
    public String olapInfo;
    public String photoType;
    public String shareFeeling;
    public String isPhoto;
    public String medalIntroduce;
    public String medalCom;
    public String numberColor;
    public String medalType;
    public String medalGetDate;
    public String medalGetNum;
    public String channelType;
    public String folap1;
    public String materialId;
    public String planName;
    public String planKaluri;
    public String planTrainDuration;
}
