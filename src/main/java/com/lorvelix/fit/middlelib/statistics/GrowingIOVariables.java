package com.lorvelix.fit.middlelib.statistics;

/**
 * The fields of one analytics event. eventid names the event; the other fields are its variables
 * and stay null when the event has none of them.
 */
public class GrowingIOVariables {
    public String eventid;

    // 页面与点击
    public String page_title;
    public String target_module;
    public String target_id;
    public String target_title;
    public String target_comment;
    public String order_num;
    public String source;
    public String reason;

    // 分享
    public String share_type;

    // 购买
    public String buyType;

    // 直播
    public String live_classname;
    public String coach_name;
    public String live_watchtime;

    // 推送点击
    public String notification_manual;
    public String notification_content;
    public String notification_title;
    public String notification_id;

    // 广告
    public String ad_id;
    public String ad_page;
    public String page_type;
    public String page_id;

    public String search_type;
    public String searchKey;

    // 训练
    public String courseName;
    public String actionName;
    public String actionIndex;
    public String trainType;
    public String trainTime;
    public String adjustTime;
    public String tag;
    public String train_daka_num;
}
