/*
 * Persists small pieces of app state in Android SharedPreferences: flags, counters, red-point
 * markers, cached JSON, ad models and a queue of posters. Most methods open one named preferences
 * file and read or write one entry. Many add BaseApplication.userModel.userId to the key or the
 * file name so each account keeps separate values, so userModel must be set before they run.
 * Writers either commit() and return whether the disk write succeeded, or apply() and return
 * nothing while the write finishes in the background. Readers fall back to a fixed default when
 * nothing is stored, and Gson turns models to and from JSON.
 */
package com.lorvelix.fit.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ThreadUtils;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.persenter.model.NavAdModel;
import com.lorvelix.fit.push.PushModel;

import java.util.ArrayList;

/**
 * SharePreference 快捷操作
 */
public class AppSharePreferenceUtils {
    public static final String WEIGHT_TIME = "weight_time";
    public static final String ACTION_TIME = "action_time";
    public static final String CARMEN_TIME = "carmen_time";
    public static final String FIT_WEIGHT_POINT_TIME = "fit_weight_point_time";
    public static final String FIT_ACTION_TAB_POINT_TIME = "fit_action_tab_point_time";

    public static final String FIT_MUSIC_TAB_POINT_TIME = "fit_music_tab_point_time";
    public static final String FIT_CARMEN_POINT_TIME = "fit_carmen_point_time";
    public static final String SPORT_HISTORY_TIME = "sport_history_time";
    public static final String SPORT_HISTORY_SPORT_TIME = "sport_history_sport_time";
    public static final String FIT_SPORT_HISTORY_POINT_TIME = "fit_sport_history_point_time";
    public static final String FIT_SPORT_HISTORY_POINT_SPORT_TIME = "fit_sport_history_point_sport_time";
    public static final String CHALLGE_TIME = "challge_time";
    public static final String FIT_CHALLGE_TAB_POINT_TIME = "fit_challge_tab_point_time";
    public static final String MUSIC_TIME = "music_time";
    public static final String FIT_MINE_ORDER_TIME = "fit_mine_order_time";
    public static final String FIT_MINE_MASTER_CLASS_TIME = "fit_mine_master_class_time";
    public static final String FIT_MINE_F_COIN_TIME = "fit_mine_f_coin_time";
    public static final String FIT_MINE_COUPON_NAME_TIME = "fit_mine_coupon_name_time";
    public static final String MINE_ORDER_TIME = "mine_order_time";
    public static final String MINE_MASTER_CLASS_TIME = "mine_master_class_time.class";
    public static final String MINE_F_COIN_TIME = "mine_f_coin_time";
    public static final String MINE_COUPON_NAME_TIME = "mine_coupon_name_time";
    /**
     * TRAIN_TAB_CLOSE, PHYSICAL_CLOSE and MASTER_CLASS name the preference files opened by the
     * close-button and master-class methods below.
     */
    public static final String TRAIN_TAB_CLOSE = "train.tab.close";
    public static final String PHYSICAL_CLOSE = "phy.close";
    public static final String MASTER_CLASS = "master.class";
    private final static String SPORT_FITNESS_POINT = "sport_fitness_point";
    private final static String SPORT_WEIGHT_POINIT = "sport_weight_poinit";
    private final static String SPORT_PHOTO_ALBUM_POINIT = "sport_photo_album_poinit";
    /**
     * ZERO_LINK and ZERO_NUM each serve as both the preferences file name and the key of the
     * single entry inside it.
     */
    private static final String ZERO_LINK = "zero.link";
    private static final String ZERO_NUM = "zero.num";
    /**
     * Names the file whose entries are keyed by userId in putSkipSetPassword and
     * getSkipSetPassword.
     */
    private static final String SKIP_PASSWORD = "skip.password";
    // 隐私条款
    private static final String PRIVACY_CLAUSE_NAME = "privacy.clause.version.name";
    /**
     * Writes with apply(), so the value is visible in memory at once and reaches disk in the
     * background with no result. BaseApplication.appliContext must already be set, because it is
     * used here without a null check.
     */
    public static void putPrivacyClauseVersion(String strPrivacyClauseTag) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PRIVACY_CLAUSE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("privacy.clause.version.tag", strPrivacyClauseTag);
        editor.apply();
    }

    /**
     * Returns "" when no tag has been saved yet.
     */
    public static String getPrivacyClauseVersion() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PRIVACY_CLAUSE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString("privacy.clause.version.tag", "");
    }


    // 渠道
    private static final String STR_CHANNEL_NAME = "str.channel.name";

    /**
     * 保存渠道名
     *
     * @param context SharePreference
     * @return 是否保存成功
     */
    public static boolean putChannelName(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(STR_CHANNEL_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("channel.name", name);
        // commit() writes synchronously and its boolean is passed back, so false means the channel
        // name did not reach disk.
        return editor.commit();
    }

    /**
     * 获取渠道名
     *
     * @param context
     * @return
     */
    public static String getChannelName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(STR_CHANNEL_NAME, Context.MODE_PRIVATE);
        // Returns "" until putChannelName has stored a value in the same file.
        return sharedPreferences.getString("channel.name", "");
    }

    private static final String NEWBIES_DIALOG_GUIDE_NAME = "newbis.dialog.guide.name";

    /**
     * Stores the given string under a key with the current userId appended, so accounts share one
     * file but not the entry: userId "42" gives key newbies.dialog.guide.flg42.
     * BaseApplication.userModel must be non-null.
     */
    public static boolean putNewbiesDialogGuideTag(Context context, String nickName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NEWBIES_DIALOG_GUIDE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("newbies.dialog.guide.flg" + BaseApplication.userModel.userId, nickName);
        return editor.commit();
    }

    /**
     * Reads the same per-user key, so a tag saved under another account is not seen; "" when
     * absent.
     */
    public static String getNewbiesDialogGuideTag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NEWBIES_DIALOG_GUIDE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString("newbies.dialog.guide.flg" + BaseApplication.userModel.userId, "");
    }

    private static final String NEWBIES_BUBBLE_NAME = "newbies.bubble.name";

    /**
     * Uses the same per-user key scheme as the dialog guide tag, in its own file.
     */
    public static boolean putNewbiesBubbleTag(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NEWBIES_BUBBLE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("newbies.bubble.flg" + BaseApplication.userModel.userId, name);
        return editor.commit();
    }

    public static String getNewbiesBubbleTag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NEWBIES_BUBBLE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString("newbies.bubble.flg" + BaseApplication.userModel.userId, "");
    }

    public static final String WECHAT_LOGOFF_FLG_NAME = "wechat.logoff.flg.name";

    /**
     * Uses a per-user key as above. getWechatLogOffTag returns "" until this has been called for
     * the current user.
     */
    public static boolean putWechatLogOffTag(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(WECHAT_LOGOFF_FLG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wechat.logoff.flg" + BaseApplication.userModel.userId, name);
        return editor.commit();
    }

    public static String getWechatLogOffTag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(WECHAT_LOGOFF_FLG_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString("wechat.logoff.flg" + BaseApplication.userModel.userId, "");
    }


    // 新用户注册
    private static final String NEW_REGISTER_USER = "new.register.user";

    public static final String COUPON_NAME = "coupon.name";

    /**
     * Here the userId prefixes the file name instead of the key, so each account gets a separate
     * preferences file: userId "42" opens 42coupon.name. That file holds a single coupon.id entry,
     * and each call overwrites it.
     */
    public static boolean putCouponId(Context context, String couponId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BaseApplication.userModel.userId + COUPON_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("coupon.id", couponId);
        return editor.commit();
    }

    /**
     * Returns "" when the current user's file holds no coupon id.
     */
    public static String getCouponId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BaseApplication.userModel.userId + COUPON_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString("coupon.id", "");
    }

    /**
     * Uses the same per-user file scheme, built from MASTER_CLASS. The given string is stored
     * under master.class, and each call overwrites it.
     */
    public static boolean putMasterClass(Context context, String couponId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BaseApplication.userModel.userId + MASTER_CLASS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("master.class", couponId);
        return editor.commit();
    }

    public static String getMasterClass(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BaseApplication.userModel.userId + MASTER_CLASS, Context.MODE_PRIVATE);
        // Defaults to "0", not "", when nothing has been saved.
        return sharedPreferences.getString("master.class", "0");
    }

    /**
     * Generic per-user writer: the caller picks the file and the key, and the userId is appended
     * to the key. The value is found again only through getInfoToSharePreferences with the same
     * name, the same key and the same logged-in user.
     */
    public static boolean putInfoToSharePreferences(Context context, String name, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key + BaseApplication.userModel.userId, value);
        return editor.commit();
    }

    /**
     * Returns "" if that file and per-user key hold nothing.
     */
    public static String getInfoToSharePreferences(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key + BaseApplication.userModel.userId, "");
    }


    /**
     * Stores under key "point" plus userId in the sport_fitness_point file, committing
     * synchronously.
     */
    public static boolean putFitnessPoint(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SPORT_FITNESS_POINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("point" + BaseApplication.userModel.userId, name);
        return editor.commit();
    }


    /**
     * Caller-keyed cache in the version.code file. While appliContext is still null the call does
     * nothing, so the value is dropped rather than queued.
     */
    public static void putVersionCache(String key, String json) {
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("version.code", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, json);
            editor.apply();
        }
    }

    /**
     * Returns "" both when there is no context yet and when the key is absent, so callers cannot
     * tell the two cases apart.
     */
    public static String getVersionCache(String key) {
        if (BaseApplication.appliContext == null) return "";

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("version.code", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }


    /**
     * Keeps one H5 model JSON string; each call replaces the previous one, and a null context
     * skips the write.
     */
    public static void putWeChatH5ModelData(String json) {
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("h5.model", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("model.data", json);
            editor.apply();
        }
    }

    /**
     * Gives "" when there is no context or before any save.
     */
    public static String getWeChatH5ModelData() {
        if (BaseApplication.appliContext == null) return "";

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("h5.model", Context.MODE_PRIVATE);
        return sharedPreferences.getString("model.data", "");
    }

    /**
     * Follows the same single-entry pattern as the H5 model cache, in its own file.
     */
    public static void putCustomH5JumpJson(String json) {
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("custom.jump.json", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("jump.json", json);
            editor.apply();
        }
    }

    public static String getCustomH5JumpJson() {
        if (BaseApplication.appliContext == null) return "";

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("custom.jump.json", Context.MODE_PRIVATE);
        return sharedPreferences.getString("jump.json", "");
    }

    /**
     * 体适能关闭按钮的点击事件
     */
    public static void putPhysicalCloseBtnClick() {
        // Sets the key named by the current userId to true. Nothing in this class sets it back, so
        // after one click getPhysicalCloseBtnClick stays true for that user.
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_CLOSE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(BaseApplication.userModel.userId, true);
            editor.apply();
        }
    }

    /**
     * Returns false when there is no context, or for a user who never clicked.
     */
    public static boolean getPhysicalCloseBtnClick() {
        if (BaseApplication.appliContext == null) return false;

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_CLOSE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(BaseApplication.userModel.userId, false);
    }

    /**
     * 关闭首页广告入口
     */
    public static void putTrainTabAdCloseBtnClick() {
        // The key is the string DateUtils.getStrCurrentTimee() returns at the moment of the click.
        // The flag reads back true only while that method still returns the same string; after
        // that the getter falls back to false, and old keys stay in the file.
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(TRAIN_TAB_CLOSE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(DateUtils.getStrCurrentTimee(), true);
            editor.apply();
        }
    }

    /**
     * Looks up the key computed from the current time now, not the key used when the flag was
     * written.
     */
    public static boolean getTrainTabAdCloseBtnClick() {
        if (BaseApplication.appliContext == null) return false;

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(TRAIN_TAB_CLOSE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(DateUtils.getStrCurrentTimee(), false);
    }

    // 绑定手机号提示次数
    private static final String BIND_PHONE_COUNT = "bind.phone.count";

    /**
     * Stores the count as given, per user. Counting is left to the caller, which can read the
     * current value with getBindPhoneCount (0 when unset).
     */
    public static void putBindPhoneCount(int count) {
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BIND_PHONE_COUNT, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(BaseApplication.userModel.userId, count);
            editor.apply();
        }
    }

    public static int getBindPhoneCount() {
        if (BaseApplication.appliContext == null) return 0;

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BIND_PHONE_COUNT, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(BaseApplication.userModel.userId, 0);
    }

    private static final String BIND_PHONE_TIME = "bind.phone.time";

    /**
     * Overwrites the single stored value; the write is skipped while appliContext is null.
     */
    public static void putZeroNum(String num) {
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(ZERO_NUM, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(ZERO_NUM, num);
            editor.apply();
        }
    }

    /**
     * Returns "" when there is no context or no saved value.
     */
    public static String getZeroNum() {
        if (BaseApplication.appliContext == null) return "";

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(ZERO_NUM, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ZERO_NUM, "");
    }

    /**
     * 零元课链接
     */
    public static void putZeroLink(String link) {
        // Keeps a single entry keyed ZERO_LINK in a file of the same name; the write is skipped
        // without a context.
        if (BaseApplication.appliContext != null) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(ZERO_LINK, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(ZERO_LINK, link);
            editor.apply();
        }
    }

    public static String getZeroLink() {
        if (BaseApplication.appliContext == null) return "";

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(ZERO_LINK, Context.MODE_PRIVATE);
        return sharedPreferences.getString(ZERO_LINK, "");
    }

    /**
     * Stores a per-user boolean keyed by userId. There is no null guard, so appliContext and
     * userModel must already be set.
     */
    public static void putSkipSetPassword(boolean clickDone) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(SKIP_PASSWORD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(BaseApplication.userModel.userId, clickDone);
        editor.apply();
    }

    /**
     * Returns false until putSkipSetPassword has stored true for this user.
     */
    public static boolean getSkipSetPassword() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(SKIP_PASSWORD, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(BaseApplication.userModel.userId, false);
    }

    /**
     * Returns the last JSON saved by putPushJumpJson, which all users share, or "" if none has
     * been saved.
     */
    public static String getPushJumpJson() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("push.json", Context.MODE_PRIVATE);
        return sharedPreferences.getString("fit.push.json", "");
    }
    /**
     * Reports a notification_click event from the parsed payload, then saves the raw JSON whatever
     * the parse gave. A failed parse or report is only logged. The method returns false without
     * saving if logging itself throws, and returns false if the save throws or commit() fails.
     */
    public static boolean putPushJumpJson(String json) {
        try {
            // Empty input skips the report but still reaches the save below.
            if (!StringUtils.isNull(json)) {
                PushModel model = new Gson().fromJson(json, PushModel.class);
                if (model != null) {
                    GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                    // The event's content, title and id are taken from pushCon, pushTitle and
                    // jumppushid of the parsed payload.
                    growingIOVariables.eventid = "notification_click";
                    growingIOVariables.notification_manual = "1";
                    growingIOVariables.notification_content = model.pushCon;
                    growingIOVariables.notification_title = model.pushTitle;
                    growingIOVariables.notification_id = model.jumppushid;
                    GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                }
            }
        } catch (Exception e) {
            // Logging is wrapped too, so an error while logging ends the call with false instead
            // of propagating.
            try {
                LogUtils.e(e);
            } catch (Exception logE) {
                return false;
            }
        }

        // Any exception while opening or writing the preferences lands in the empty catch and
        // leads to the false below.
        try {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("push.json", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("fit.push.json", json);
            return editor.commit();
        } catch (Exception puEx) {}

        return false;
    }

    /**
     * 推送通知是否已展示
     */
    public static boolean getPushNoticeIsShow(String id) {
        // Keyed by the notification id alone and shared across accounts; false means this id has
        // not been marked as shown.
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("push.notice.show", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(id, false);

    }

    /**
     * Marks the id as shown. Nothing in this class clears the flag, so the same id reads true from
     * then on.
     */
    public static boolean putPushNoticeIsShow(String id) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("push.notice.show", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(id, true);
        return editor.commit();
    }

    /**
     * 训练记录入口按钮红点
     */
    private static final String TRAIN_RECORD_TO_TAB = "train.record.to.tab";

    /**
     * Reads one flag from a per-user file (userId prefixed to the file name); false when it was
     * never set.
     */
    public static boolean getTrainRecordRedPointToTab() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BaseApplication.userModel.userId + TRAIN_RECORD_TO_TAB, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("train.record.state", false);
    }

    /**
     * Stores whatever flag is passed, so the same method both sets and clears the point.
     */
    public static boolean putTrainRecordRedPointToTab(boolean is) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BaseApplication.userModel.userId + TRAIN_RECORD_TO_TAB, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("train.record.state", is);
        return editor.commit();
    }

    /**
     * 优惠券红点
     */
    private static final String TRAIN_COUPON_TO_TAB = "coupon.to.tab";

    /**
     * Defaults to true, so a coupon id never seen before shows the red point.
     * putCouponRedPointToTab stores false for that id: c1 reads true, then false after the put,
     * for this user only.
     */
    public static boolean getCouponRedPointToTab(String couponId) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BaseApplication.userModel.userId + TRAIN_COUPON_TO_TAB, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(couponId, true);
    }

    /**
     * Only ever writes false; nothing here turns a point back on for an id that is already stored.
     */
    public static boolean putCouponRedPointToTab(String couponId) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BaseApplication.userModel.userId + TRAIN_COUPON_TO_TAB, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(couponId, false);
        return editor.commit();
    }

    /**
     * 大师课红点
     */
    private static final String TRAIN_MASTER_TO_TAB = "master.to.tab";

    /**
     * Follows the same rule as the coupon red point, in a separate per-user file: true until
     * putMasterRedPointToTab stores false for the id.
     */
    public static boolean getMasterRedPointToTab(String couponId) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BaseApplication.userModel.userId + TRAIN_MASTER_TO_TAB, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(couponId, true);
    }

    public static boolean putMasterRedPointToTab(String couponId) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(BaseApplication.userModel.userId + TRAIN_MASTER_TO_TAB, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(couponId, false);
        return editor.commit();
    }

    /**
     * 获取保存到本地海报
     */
    public static SharePosterModel getLocalPosterData() {
        // The file name ends with userModel.coachSexf and the key is the userId, so each coach
        // value and each user get a separate queue.
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("local.poster."+BaseApplication.userModel.coachSexf, Context.MODE_PRIVATE);
        String posterStr = sharedPreferences.getString(BaseApplication.userModel.userId, "");
        if (!StringUtils.isNull(posterStr)) {
            Gson gson = new Gson();
            // The stored JSON is a list. Malformed text makes Gson throw, and that exception is
            // not caught here.
            ArrayList<SharePosterModel> posterList = gson.fromJson(posterStr, new TypeToken<ArrayList<SharePosterModel>>() {
            }.getType());
            // Pops the head of the queue. With three posters stored, the first is returned and the
            // other two are written back, so the next call returns the second. An empty list, or
            // nothing stored, gives null.
            if (posterList != null && posterList.size() > 0) {
                //依次后展示,先进先出
                SharePosterModel getModel = posterList.get(0);//取第一个
                posterList.remove(0);//删除已显示的元素
                // The shortened list is saved before returning, so each poster is handed out only
                // once, even if the caller never shows it.
                putLocalPosterDataJson(gson.toJson(posterList));
                return getModel;
            }
        }
        return null;
    }

    /**
     * Replaces the whole queue. coachSexf and userId must match the values in use when reading, or
     * the list lands under another file or key.
     */
    public static boolean putLocalPosterDataJson(String json) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("local.poster."+BaseApplication.userModel.coachSexf, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(BaseApplication.userModel.userId, json);
        return editor.commit();
    }

    /**
     * Per-user counter, 0 until it is first incremented.
     */
    public static int getTrainNum() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("train.num.notify", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(BaseApplication.userModel.userId, 0);
    }

    /**
     * Read-then-write increment: a stored 2 becomes 3, and the first call stores 1.
     */
    public static boolean putTrainNum() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("train.num.notify", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(BaseApplication.userModel.userId, getTrainNum() + 1);
        return editor.commit();
    }

    /**
     * Returns null when nothing is stored; otherwise the last model saved by putNavAdModel, which
     * is not filtered by user.
     */
    public static NavAdModel getNavAdModel() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("nav.ad", Context.MODE_PRIVATE);
        String adStr = sharedPreferences.getString("nav.ad.json", "");
        if (StringUtils.isNull(adStr)) return null;

        return new Gson().fromJson(adStr, NavAdModel.class);
    }

    public static void putNavAdModel(final NavAdModel adModel) {
        // A null model, or one without a popId, is ignored and the stored ad is left as it is.
        if (adModel == null || StringUtils.isNull(adModel.popId)) return;
        // The image prefetch is posted to the UI thread before the tag check, so it runs even when
        // the model ends up not being saved.
        ThreadUtils.runOnUIThread(() -> {
            if (GlideUtils.getCacheFile(adModel.imageUrl) == null) {
                GlideUtils.downloadImgCache(adModel.imageUrl);
            }
        });

        NavAdModel navAdModel = getNavAdModel();
        if (navAdModel != null) {
            // A model with the same tag as the stored one replaces it only if its isShow is true.
            // With stored tag A, a new tag A with isShow false keeps the old model, while a
            // different tag or isShow true overwrites it. tag must be non-null whenever an ad is
            // already stored.
            if (adModel.tag.equals(navAdModel.tag) && !adModel.isShow) {
                return;
            }
        }

        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("nav.ad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nav.ad.json", new Gson().toJson(adModel));
        editor.apply();
    }

    /**
     * Returns the stored ad only when userModel.isShowNewExp and the ad's adType are both "0" or
     * both "1". For example, isShowNewExp "1" with adType "0" gives null, as does any null or
     * other value. The stored entry itself is kept either way.
     */
    public static NavAdModel getFindFloatedAdModel() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("find.floated.ad", Context.MODE_PRIVATE);
        String adStr = sharedPreferences.getString("find.floated.json", "");
        if (StringUtils.isNull(adStr)) return null;

        NavAdModel adModel = new Gson().fromJson(adStr, NavAdModel.class);
        if (adModel == null) return null;

        if (("0".equals(BaseApplication.userModel.isShowNewExp) && "0".equals(adModel.adType))
                || ("1".equals(BaseApplication.userModel.isShowNewExp) && "1".equals(adModel.adType))) {
            return adModel;
        }

        return null;
    }

    public static void putFindFloatedAdModel(final NavAdModel adModel) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("find.floated.ad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null model or empty popId stores "", which the getter treats as nothing stored, so
        // passing null clears the slot.
        editor.putString("find.floated.json", adModel == null || StringUtils.isNull(adModel.popId) ? "" : new Gson().toJson(adModel));
        editor.apply();
    }

    /**
     * Applies the same matching rule as the find floated ad, reading its own file.
     */
    public static NavAdModel getMineFloatedAdModel() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("mine.floated.ad", Context.MODE_PRIVATE);
        String adStr = sharedPreferences.getString("mine.floated.json", "");
        if (StringUtils.isNull(adStr)) return null;

        NavAdModel adModel = new Gson().fromJson(adStr, NavAdModel.class);
        if (adModel == null) return null;

        if (("0".equals(BaseApplication.userModel.isShowNewExp) && "0".equals(adModel.adType))
                || ("1".equals(BaseApplication.userModel.isShowNewExp) && "1".equals(adModel.adType))) {
            return adModel;
        }

        return null;
    }

    public static void putMineFloatedAdModel(final NavAdModel adModel) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("mine.floated.ad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears with "" on a null model or empty popId, as for the find floated ad.
        editor.putString("mine.floated.json", adModel == null || StringUtils.isNull(adModel.popId) ? "" : new Gson().toJson(adModel));
        editor.apply();
    }

    /**
     * Checks in order and returns null at the first match: isShowNewExp is "0", then the per-user
     * click flag is set, then the stored entry is empty. Any isShowNewExp other than "0",
     * including null, passes the first check, and adType is not compared here.
     */
    public static NavAdModel getNewExpAdModel() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("new.exp.ad", Context.MODE_PRIVATE);
        if ("0".equals(BaseApplication.userModel.isShowNewExp)) return null;

        if (sharedPreferences.getBoolean("new.exp.click" + BaseApplication.userModel.userId, false)) return null;

        String adStr = sharedPreferences.getString("new.exp.json", "");
        if (StringUtils.isNull(adStr)) return null;

        return new Gson().fromJson(adStr, NavAdModel.class);
    }

    public static void putNewExpAdModel(final NavAdModel adModel) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("new.exp.ad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The ad JSON is stored once for all users, while the click flag that hides it is kept per
        // user.
        editor.putString("new.exp.json", adModel == null || StringUtils.isNull(adModel.popId) ? "" : new Gson().toJson(adModel));
        editor.apply();
    }

    /**
     * After this call, getNewExpAdModel returns null for the current user whatever ad is stored;
     * nothing in this class clears the flag.
     */
    public static void putNewExpAdModelClickTag() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("new.exp.ad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("new.exp.click" + BaseApplication.userModel.userId, true);
        editor.apply();
    }

    /**
     * Returns the device time corrected by the offset that putLocalSystemDiffTime stored.
     */
    public static Long getLocalSystemTime() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("system.diff.time", Context.MODE_PRIVATE);
        float floatDiffTime = sharedPreferences.getFloat("diff.time", 0);
        // Adds the saved offset to the device clock in whole milliseconds (a float sum would lose
        // about a minute). With no offset saved it is 0 and the plain device time comes back.
        return System.currentTimeMillis() + (long) floatDiffTime;
    }

    public static void putLocalSystemDiffTime(String strTime) {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences("system.diff.time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The server time is parsed as a double first. If that throws, for null or non-numeric
        // text, StringUtils.string2Float is tried instead.
        double serverTime;
        try {
            serverTime = Double.parseDouble(strTime);
        } catch (Exception e) {
            serverTime = StringUtils.string2Float(strTime);
        }
        // Stores server time minus device time, so strTime must be in milliseconds like
        // System.currentTimeMillis(). For example, server 1,000,005,000 with device 1,000,000,000
        // stores 5000, which getLocalSystemTime later adds. As a float, the offset is exact only
        // up to 16,777,216 ms; an offset of 100,000,000 ms is kept to the nearest 8 ms.
        editor.putFloat("diff.time", (float) (serverTime - System.currentTimeMillis()));
        editor.apply();
    }

    // 约去最大公约数后的比例
    private static String minScale(int a, int b) {
        // Tries divisors from the smaller number downward, so the first one that divides both is
        // their greatest common divisor. For 1920 and 1080 the loop starts at 1080 and stops at
        // 120, giving 16:9.
        int d = a > b ? b : a;
        // If the smaller value is 0 or negative the loop never runs and both numbers come back
        // unchanged: (0, 5) gives 0:5.
        for (; d > 0; d--) {
            if (a % d == 0 && b % d == 0) {
                a = a / d;
                b = b / d;
                break;
            }
        }
        return (a + ":" + b);
    }
}
