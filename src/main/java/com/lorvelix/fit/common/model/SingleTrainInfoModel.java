/*
 * Describes one single-training plan in private fields: title, expected time, difficulty, join
 * count, calories, equipment, images, music and planId, with its actions in allActList, which
 * starts as null.
 */
package com.lorvelix.fit.common.model;

import java.util.ArrayList;

public class SingleTrainInfoModel extends BaseModel {
    private String title;
    private String sub_title;
    private String sDpId;//详情表示编码
    private String avgcsttime;//预计时间
    private String diff_grade;//难度
    private String join_num;//已有人完成
    private String sActNum;//动作数量
    private String calorie;//卡路里
    private String day_cost_time;//每天时长
    private String mech_train;//器械
    private String plan_exp;//训练详情
    private String midImg;//动作图片
    private String big_img;//动作大图
    private String trainPart;//训练部位
    private String bgm;
    private String planId;
    private ArrayList<SingleTrainActModel> allActList = null;
}
