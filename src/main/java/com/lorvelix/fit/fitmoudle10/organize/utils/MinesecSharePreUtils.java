/*
 * Reads and writes small settings in SharedPreferences, with each setting in its own preferences
 * file. Keys for dimension records, the calendar flag, girth values and the target-weight flag
 * append BaseApplication.userModel.userId, so those values are separate per user. The poster
 * guide, music, volume and notification keys are not per user. Most getters return a fixed
 * fallback ("", false or -1) when the context is null or nothing is stored, and writes use apply.
 * getIsShowNotifyOpenView returns true when notifications are off and no close date is stored or
 * the stored one is at least fourteen days old.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.util.ArrayList;

public class MinesecSharePreUtils {

    private static final String NEW_POSTER_GUIDE_STATE = "poster.guide.state";

    /**
     * The key is strType itself. A null context skips the write without notice.
     */
    public static void putPosterGuideState(Context mContext, String strType, String isOpen) {
        if (mContext == null) {
            return;
        }
        SharedPreferences sprMusicPreferences = mContext.getSharedPreferences(NEW_POSTER_GUIDE_STATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprMusicPreferences.edit();
        editor.putString(strType, isOpen);
        editor.apply();
    }

    public static String getPosterGuideState(Context mContext, String strType) {
        if (mContext == null) {
            return "";
        }
        SharedPreferences sprMusicPreferences = mContext.getSharedPreferences(NEW_POSTER_GUIDE_STATE, Context.MODE_PRIVATE);
        // Returns "" both for a null context and for a key that was never written.
        return sprMusicPreferences.getString(strType, "");
    }

    /**
     * 已读尺寸记录
     */
    private static final String SHOW_DIMENSION = "show_dimension";

    public static void putShowDimension(Context mContext, String info) {
        if (mContext == null) {
            return;
        }
        SharedPreferences sprMusicPreferences = mContext.getSharedPreferences(SHOW_DIMENSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprMusicPreferences.edit();
        // The key is "info" plus the user id, so each user reads a separate record.
        editor.putString("info" + BaseApplication.userModel.userId, info);
        editor.apply();
    }

    public static String getShowDimension(Context mContext) {
        if (mContext == null) {
            return "";
        }
        SharedPreferences sprMusicPreferences = mContext.getSharedPreferences(SHOW_DIMENSION, Context.MODE_PRIVATE);
        return sprMusicPreferences.getString("info" + BaseApplication.userModel.userId, "");
    }

    /**
     * 未读尺寸记录
     */
    private static final String NO_SHOW_DIMENSION = "no_show_dimension";

    public static void putNoShowDimension(Context mContext, String info) {
        if (mContext == null) {
            return;
        }
        // Uses the same per-user key scheme as the read-dimension record, in a separate file.
        SharedPreferences sprMusicPreferences = mContext.getSharedPreferences(NO_SHOW_DIMENSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprMusicPreferences.edit();
        editor.putString("info" + BaseApplication.userModel.userId, info);
        editor.apply();
    }

    public static String getNoShowDimension(Context mContext) {
        if (mContext == null) {
            return "";
        }
        SharedPreferences sprMusicPreferences = mContext.getSharedPreferences(NO_SHOW_DIMENSION, Context.MODE_PRIVATE);
        return sprMusicPreferences.getString("info" + BaseApplication.userModel.userId, "");
    }

    /**
     * 日历提示框标记
     */
    private static final String CALENDAR_SHOW_FLG = "calendar_show_flg";

    public static void putCalendarShowFlg(boolean info) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        // Uses the application context rather than a passed one and returns without saving if it
        // is not set.
        SharedPreferences calendarPreferences = BaseApplication.appliContext.getSharedPreferences(CALENDAR_SHOW_FLG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = calendarPreferences.edit();
        editor.putBoolean("info" + BaseApplication.userModel.userId, info);
        editor.apply();
    }

    public static boolean getCalendarShowFlg() {
        if (BaseApplication.appliContext == null) {
            return false;
        }
        SharedPreferences calendarPreferences = BaseApplication.appliContext.getSharedPreferences(CALENDAR_SHOW_FLG, Context.MODE_PRIVATE);
        // Returns false when unset.
        return calendarPreferences.getBoolean("info" + BaseApplication.userModel.userId, false);
    }

    /**
     * 各围度数值记录
     */
    private static final String EDIT_DATE_WEIGHT = "edit_date_weight";

    public static void putEditDateForWeight(ArrayList<WeightModel2> weightList) {
        // A null list is ignored. Each entry goes under its girthType plus the user id, so when
        // two entries share a girthType the later one wins.
        if (weightList != null) {
            SharedPreferences calendarPreferences = BaseApplication.appliContext.getSharedPreferences(EDIT_DATE_WEIGHT, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = calendarPreferences.edit();
            for (WeightModel2 weight : weightList) {
                editor.putString(weight.girthType + BaseApplication.userModel.userId, weight.weight);
            }
            editor.apply();
        }
    }

    public static String getEditDateForWeight(String girthType) {

        String tempString;
        String userSex = BaseApplication.userModel.userSex;
        // These defaults apply only when nothing is stored for this type and user. For type "0"
        // the default depends on userSex: "70.0" when it is "0", otherwise "50.0". Unknown types
        // get "30.0". A null girthType throws NullPointerException, and the application context is
        // not null-checked here.
        switch (girthType) {
            case "0":
                tempString = "0".equals(userSex) ? "70.0" : "50.0";
                break;
            case "1":
                tempString = "30.0";
                break;
            case "2":
                tempString = "80.0";
                break;
            case "3":
                tempString = "60.0";
                break;
            case "4":
                tempString = "60.0";
                break;
            case "5":
                tempString = "40.0";
                break;
            case "6":
                tempString = "30.0";
                break;
            default:
                tempString = "30.0";
                break;
        }

        SharedPreferences calendarPreferences = BaseApplication.appliContext.getSharedPreferences(EDIT_DATE_WEIGHT, Context.MODE_PRIVATE);
        return calendarPreferences.getString(girthType + BaseApplication.userModel.userId, tempString);
    }

    /**
     * 达成目标体重，重量显示红框标记
     */
    private static final String FINISH_TARGET_WEIGHT = "finish_target_weight";

    public static void putFinishTargetWeight(boolean info) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences calendarPreferences = BaseApplication.appliContext.getSharedPreferences(FINISH_TARGET_WEIGHT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = calendarPreferences.edit();
        // The key prefix is "target" rather than "info".
        editor.putBoolean("target" + BaseApplication.userModel.userId, info);
        editor.apply();
    }

    public static boolean getFinishTargetWeight() {
        if (BaseApplication.appliContext == null) {
            return false;
        }
        SharedPreferences calendarPreferences = BaseApplication.appliContext.getSharedPreferences(FINISH_TARGET_WEIGHT, Context.MODE_PRIVATE);
        return calendarPreferences.getBoolean("target" + BaseApplication.userModel.userId, false);
    }

    /**
     * 课程音乐开关状态
     */
    private static final String PHYSICAL_MUSIC_STATE = "physical_music_state";

    public static void putPhysicalMusicState(float isOpen) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences sprMusicPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_MUSIC_STATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprMusicPreferences.edit();
        editor.putFloat("phy.music.state", isOpen);
        editor.apply();
    }

    public static float getPhysicalMusicState() {

        if (BaseApplication.appliContext == null) {
            return -1;
        }

        SharedPreferences sprMusicPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_MUSIC_STATE, Context.MODE_PRIVATE);
        // Unset falls back to Constant.MUSIC_ON. A stored 0 is returned as -1, the same as a
        // missing context, so callers never get 0.
        float isOpen = sprMusicPreferences.getFloat("phy.music.state", Constant.MUSIC_ON);
        return isOpen == 0 ? -1 : isOpen;
    }

    /**
     * 课程动作语音音量状态
     */
    private static final String PHYSICAL_ACTION_VOLUME = "physical_action_volume";

    public static void putPhysicalActionVolume(float actionVolume) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences actionVolumeSpr = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_ACTION_VOLUME, Context.MODE_PRIVATE);
        SharedPreferences.Editor actionVolumeEditor = actionVolumeSpr.edit();
        actionVolumeEditor.putFloat("action.volume", actionVolume);
        actionVolumeEditor.apply();
    }

    public static float getPhysicalActionVolume() {
        if (BaseApplication.appliContext == null) {
            return -1;
        }
        SharedPreferences actionVolumeSpr = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_ACTION_VOLUME, Context.MODE_PRIVATE);
        // -1 means no volume was saved or no context is available.
        return actionVolumeSpr.getFloat("action.volume", -1);
    }

    /**
     * 课程背景乐音量
     */
    private static final String PHYSICAL_BG_VOLUME = "physical_bg_volume";

    public static void putPhysicalBgVolume(float bgVolume) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences bgVolumeSpr = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_VOLUME, Context.MODE_PRIVATE);
        SharedPreferences.Editor bgVolumeEditor = bgVolumeSpr.edit();
        bgVolumeEditor.putFloat("bg.volume", bgVolume);
        bgVolumeEditor.apply();
    }

    public static float getPhysicalBgVolume() {
        if (BaseApplication.appliContext == null) {
            return -1;
        }
        SharedPreferences bgVolumeSpr = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_VOLUME, Context.MODE_PRIVATE);
        // Uses the same -1 fallback as the action volume.
        return bgVolumeSpr.getFloat("bg.volume", -1);
    }

    /**
     * 课程背景乐名称
     */
    private static final String PHYSICAL_BG_MUSIC_NAME = "physical_bg_name";

    public static void putPhysicalBgMusic(String musicName) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences sprActivityBGMusic = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_MUSIC_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprActivityBGMusic.edit();
        editor.putString("bg.music", musicName);
        editor.apply();
    }

    public static String getPhysicalBgMusic() {
        if (BaseApplication.appliContext == null) {
            return "";
        }
        SharedPreferences sprActivityBGMusic = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_MUSIC_NAME, Context.MODE_PRIVATE);
        return sprActivityBGMusic.getString("bg.music", "");
    }

    /**
     * 系统通知权限弹框是否显示
     */
    public static boolean getIsShowNotifyOpenView(Context mContext) {
        // When notifications are enabled, the close date is cleared, so a later disable returns
        // true at once.
        if (CompDeviceInfoUtils.isNotificationEnabled(mContext)) {
            putCloseNotifyTime("");
            return false;
        } else {
            String closeNotifyTime = getCloseNotifyTime();
            // Returns true when no close date is recorded.
            if (StringUtils.isNull(closeNotifyTime)) {
                return true;
            } else {
                long nowTime = System.currentTimeMillis();
                // Today is turned into a "yyyy-MM-dd" string and back to a timestamp, so both
                // sides compare at day level. The stored date must use the same pattern.
                String nowTimeString = DateUtils.StringToFormat(String.valueOf(nowTime), "yyyy-MM-dd");
                long nowTimeStamp = Long.parseLong(DateUtils.date2TimeStamp(nowTimeString, "yyyy-MM-dd"));
                // The limit is 60 * 60 * 24 * 14 * 1000 = 1,209,600,000 ms. A close date fourteen
                // days before today returns true, and thirteen days returns false.
                long closeNotifyStamp = Long.parseLong(DateUtils.date2TimeStamp(closeNotifyTime, "yyyy-MM-dd"));
                //14天
                return (nowTimeStamp - closeNotifyStamp) >= (60 * 60 * 24 * 14 * 1000L);
            }
        }
    }

    public static void putCloseNotifyTime(String closeNotifyTime) {
        // Writing "" here is how the enabled branch resets the record. The application context is
        // not null-checked.
        SharedPreferences closeNotifyTimeSp = BaseApplication.appliContext.getSharedPreferences("system.notify", Context.MODE_PRIVATE);
        SharedPreferences.Editor closeNotifyTimeSpEdit = closeNotifyTimeSp.edit();
        closeNotifyTimeSpEdit.putString("notify.close.time", closeNotifyTime);
        closeNotifyTimeSpEdit.apply();
    }

    public static String getCloseNotifyTime() {
        SharedPreferences closeNotifyTimeSp = BaseApplication.appliContext.getSharedPreferences("system.notify", Context.MODE_PRIVATE);
        return closeNotifyTimeSp.getString("notify.close.time", "");
    }
}
