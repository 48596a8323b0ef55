/*
 * Opens three video-module screens by loading each activity class from its fully qualified name at
 * run time, putting the given plan data and identifiers into Intent extras, starting it and
 * playing the page transition. If a class cannot be loaded, the method opens the error screen
 * instead, still plays the transition, and logs the exception. Every caller must pass an Activity
 * as the context, because both paths cast it for the animation.
 */
package com.lorvelix.fit.fitmoudle.fitjump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.ErrorActivity;

/**
 * 视频模块的几个Activity的入口，按类名反射加载后跳转，找不到时跳转错误页
 */
public class VideoEntrance {

    /**
     * The target classes are named only as strings, so they are looked up when a jump happens; a
     * name that does not resolve sends the user to the error screen.
     */
    public static final String CLASS_NAME_VIDEO01ACTIVITY = "com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity";
    public static final String CLASS_NAME_FIND07TRAINPREVIEWACTIVITY = "com.lorvelix.fit.fitmoudle3.video.activity.Find07TrainPreviewActivity";
    public static final String CLASS_NAME_VIDEO02FINISHACTIVITY = "com.lorvelix.fit.fitmoudle3.video.activity.SaveTrainRecordActivity";

    public static void jumpToVideo01Activity1(Context context, PlanReformer reformer, String step_num, String trainDayNum,
                                              String baseCustomized, String fromIntent) {
        try {
            // Class.forName throws ClassNotFoundException when the name cannot be resolved, which
            // skips every extra below and goes straight to the fallback.
            Class mIntentJumpClass = Class.forName(CLASS_NAME_VIDEO01ACTIVITY);
            Intent video = new Intent(context, mIntentJumpClass);
            video.putExtra("train.model", reformer);
            video.putExtra("week.num", step_num);
            video.putExtra("day.num", trainDayNum);
            video.putExtra("base.customized.id", baseCustomized);
            video.putExtra("intent.from", fromIntent);
            context.startActivity(video);
            // The cast runs after the screen has started; a non-Activity context throws
            // ClassCastException here, and the catch clause does not handle it.
            AnimationUtil.pageJumpAnim((Activity) context, 0);
        } catch (ClassNotFoundException e) {
            // The fallback carries none of the extras, so the error screen gets no plan or step
            // data.
            context.startActivity(new Intent(context, ErrorActivity.class));
            AnimationUtil.pageJumpAnim((Activity) context, 0);
            LogUtils.e(e);
        }
    }

    public static void jumpFind07TrainPreviewActivity(Context context, int position, PlanReformer trainModel, ActionModel mtActionModel) {
        try {
            Class mIntentJumpClass = Class.forName(CLASS_NAME_FIND07TRAINPREVIEWACTIVITY);
            Intent video = new Intent(context, mIntentJumpClass);
            // The int position is stored under the orientation key.
            video.putExtra("intent.orientation", position);
            // These two models go in through a Bundle with putSerializable, so PlanReformer and
            // ActionModel must implement Serializable for this to compile.
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent.planModel", trainModel);
            bundle.putSerializable("intent.current.actionModel", mtActionModel);
            // putExtras merges the bundle entries into the intent next to the orientation extra
            // that is already there.
            video.putExtras(bundle);
            context.startActivity(video);
            AnimationUtil.pageJumpAnim((Activity) context, 0);
        } catch (ClassNotFoundException e) {
            context.startActivity(new Intent(context, ErrorActivity.class));
            AnimationUtil.pageJumpAnim((Activity) context, 0);
            LogUtils.e(e);
        }
    }

    public static void jumpVideo02FinishActivity(Context context, PlanReformer mtTrainModel, int from_activity,
                                                 String olapInfo, String baseCustomizedId, boolean isOverOneThirdOfTime) {
        try {
            Class mIntentJumpClass = Class.forName(CLASS_NAME_VIDEO02FINISHACTIVITY);
            Intent video = new Intent(context, mIntentJumpClass);
            video.putExtra("intent.planReformer", mtTrainModel);
            video.putExtra("intent.from.where", from_activity);
            video.putExtra("intent.olapInfo", olapInfo);
            video.putExtra("intent.custom.id", baseCustomizedId);
            // The flag is passed as a boolean extra, so the receiving side must read it with a
            // boolean getter.
            video.putExtra("intent.isOverOneThirdOfTime", isOverOneThirdOfTime);
            context.startActivity(video);
            AnimationUtil.pageJumpAnim((Activity) context, 0);
        } catch (ClassNotFoundException e) {
            context.startActivity(new Intent(context, ErrorActivity.class));
            AnimationUtil.pageJumpAnim((Activity) context, 0);
            LogUtils.e(e);
        }
    }
}
