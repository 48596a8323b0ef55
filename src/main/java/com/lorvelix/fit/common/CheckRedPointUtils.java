/*
 * Decides whether the "mine" tab should show a red dot. It combines server-side message and order
 * counts, an unread customer-service count, and preference flags for training records, coupons and
 * lessons. tagMineTabRedPoint writes the current coupon id, lesson count and a false
 * training-record flag, which are the stored values that isMineTab checks against.
 * reTrainingRecords sets the training-record flag back to true. The per-item methods below answer
 * each check on its own.
 */
package com.lorvelix.fit.common;

import com.lorvelix.fit.common.reformer.MineReformer;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;

public class CheckRedPointUtils
{
    public static boolean isMineTab(MineReformer reformer)
    {
        // Only a null reformer is handled. The lines below also dereference reformer.messageModel
        // and BaseApplication.userModel without checks, so both must be non-null.
        if (reformer == null)
            return false;
        // Any positive sum of the four message counts plus unread customer-service messages lights
        // the dot.
        boolean isNotice = isNotice(reformer) > 0; //消息通知
        // Both conditions must hold: local training data exists, and the tab flag is still set.
        boolean isTrainRecord = isTrainRecordRedPoint() && AppSharePreferenceUtils.getTrainRecordRedPointToTab(); //训练记录
        boolean isCoupon = !StringUtils.isNull(reformer.messageModel.couponId) && AppSharePreferenceUtils.getCouponRedPointToTab(reformer.messageModel.couponId); //优惠卷
        boolean isOrder = StringUtils.string2Int(reformer.messageModel.orderNum) > 0; //订单
        boolean isLesson = StringUtils.string2Int(BaseApplication.userModel.lessonNum) > 0 && AppSharePreferenceUtils.getMasterRedPointToTab(BaseApplication.userModel.lessonNum); //大师课
        return isNotice || isOrder || isTrainRecord || isCoupon || isLesson;
    }

    public static void tagMineTabRedPoint(MineReformer reformer)
    {
        if (reformer == null)
            return;
        // Requires a non-null messageModel and userModel, like isMineTab.
        AppSharePreferenceUtils.putCouponRedPointToTab(reformer.messageModel.couponId);
        AppSharePreferenceUtils.putTrainRecordRedPointToTab(false);
        AppSharePreferenceUtils.putMasterRedPointToTab(BaseApplication.userModel.lessonNum);
    }

    public static float isNotice(MineReformer reformer)
    {
        // Counts are parsed from strings and summed as floats. For example, messageNumber "2",
        // commentNumber "1" and the other two "0" give 3, plus any unread customer-service
        // messages.
        float isNotice = 0;
        if (reformer != null && reformer.messageModel != null)
        {
            isNotice = StringUtils.string2Float(reformer.messageModel.messageNumber) +
                    StringUtils.string2Float(reformer.messageModel.commentNumber) +
                    StringUtils.string2Float(reformer.messageModel.likeNum) +
                    StringUtils.string2Float(reformer.messageModel.remindNumber);
        }
        // Added even when reformer or messageModel is null, so the result can be positive without
        // server data.
        isNotice = isNotice + CustomerServiceHelper.get().getUnReadMessageNum();
        return isNotice;
    }

    /**
     * 训练记录
     */
    public static boolean isTrainRecordRedPoint()
    {
        // Fetches the local list twice. The result is true only when the list is non-null and has
        // at least one element.
        return !(SharePreferenceUtils2.getAllLocalTrainDataPlanReformer() == null ||
                SharePreferenceUtils2.getAllLocalTrainDataPlanReformer().size() <= 0);
    }

    /**
     * 优惠券
     */
    public static boolean isCouponRedPoint(MineReformer reformer)
    {
        if (reformer == null || reformer.messageModel == null)
            return false;
        String couponId = AppSharePreferenceUtils.getCouponId(BaseApplication.appliContext);
        // True only when the server sent a non-empty coupon id that differs from the one stored in
        // preferences.
        return !StringUtils.isNull(reformer.messageModel.couponId) && !reformer.messageModel.couponId.equals(couponId);
    }

    /**
     * 订单
     */
    public static int isOrderRedPoint(MineReformer reformer)
    {
        if (reformer == null || reformer.messageModel == null)
            return 0;
        // Returns the parsed order count, or 0 when the reformer or its message model is missing.
        return StringUtils.string2Int(reformer.messageModel.orderNum);
    }

    /**
     * 大师课
     */
    public static boolean isMasterRedPoint()
    {
        String lessonId = AppSharePreferenceUtils.getMasterClass(BaseApplication.appliContext);
        // lessonId must be non-null because equals is called on it. The dot shows when the lesson
        // count is positive and differs from the stored value.
        return StringUtils.string2Int(BaseApplication.userModel.lessonNum) > 0 && !lessonId.equals(BaseApplication.userModel.lessonNum);
    }

    public static void reTrainingRecords()
    {
        // Only sets the tab flag. isMineTab still also needs local training data before it lights
        // the dot.
        AppSharePreferenceUtils.putTrainRecordRedPointToTab(true);
    }
}
