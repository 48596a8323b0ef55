/*
 * Defines string keys that name app events, such as payment, sharing, camp and navigation results,
 * as public static final constants with no methods or state. Any two parts of the app that use the
 * same constant refer to the same event, because the key's text is what identifies it. Most values
 * are lowercase dot-separated phrases; the video-finish key instead uses a class-style prefix.
 */
package com.lorvelix.fit.common.constant;

/**
 * 事件常量
 */

public class EventConstant {

    //聊天消息
    public static final String SERVICES_MESSAGE = "chat.message";

    //视频播放完成
    public static final String EVENT_VIDEO_PLAY_FINISH =  "Video01Activity.videoPlayFinish";

    //点击了评论
    public static final String CLICK_TO_COMMENT =  "click.to.comment";

    //分享成功
    public static final String SHARE_SUCCESS =  "share.success";

    //分享失败
    public static final String SHARE_FAIL =  "share.fail";

    //支付成功后关闭页面
    public static final String CLOSE_PAY_SUCCESS =  "close.pay.success";

    //跳转课程
    public static final String STR_JUMP_COURSE = "jump.course";

    //跳转VIP中心
    public static final String STR_JUMP_VIP_CENTER = "jump.vip.center";

    //关闭定制预览页相关界面
    public static final String CLOSE_CUSTOMIZED_PREVIEW = "close.customized.preview";

    //关闭定制页支付弹出
    public static final String CLOSE_CUSTOMIZE_PAY_DIALOG = "close.customize.pay.dialog";

    //切换训练tab
    public static final String JUMP_TO_TRAIN_TAB = "jump.to.train.tab";

    //选择定制tab
    public static final String SELECT_CUSTOMIZED_TAB = "select.customized.tab";

    //生成营养
    public static final String GEN_CAMP_DIETARY = "gen.camp.dietary";

    //放弃有礼
    public static final String GIVE_UP_COUPON = "give.up.coupon";

    //放弃支付
    public static final String GIVE_UP_PAYMENT = "give.up.payment";

    //课程详情弹出退出原因列表
    public static final String DETAIL_EXIT_REASON_DIALOG = "detail.exit.reason.dialog";

    //导航弹出退出原因列表
    public static final String NAV_EXIT_REASON_DIALOG = "nav.exit.reason.dialog";

    //关闭其他界面
    public static final String PHYSICAL_CLOSE_OTHER_PAGE = "phy.close.other.page";

    //支付成功
    public static final String PAYMENT_SUCCESS =  "pay.success";

    //训练营添加体重成功
    public static final String CAMP_ADD_WEIGHT_SUCCESS =  "camp.add.weight.success";

    //退出训练营成功
    public static final String CAMP_LEAVE_SUCCESS =  "camp.leave.success";

    //体脂训练营续费成功通知
    public static final String FAT_CAMP_RENEW_SUCCESS =  "renew.success";

    //关闭年度VIP相关页面
    public static final String CUSTOMIZED_YEAR_VIP_GROUP_CLOSE =  "year.vip.group.close";

    //刷新购物车商品列表
    public static final String REFRESH_CART = "refresh.cart";

    //体验训练营报名成功
    public static final String EXP_JOIN_SUCCESS =  "exp.join.success";

    //WEB页购买VIP成功
    public static final String WEB_BUY_VIP_SUCCESS = "web.buy.vip.success";
    /**
     * Its value differs from both the generic payment key "pay.success" and the web purchase key,
     * so anything matching keys by text treats these as three separate events. A new constant here
     * must not reuse an existing value, or two events become indistinguishable.
     */
    public static final String VIP_PAY_SUCCESS = "vip.pay.success";

    //应用评论
    public static final String APP_COMMENT = "app.comment";

}
