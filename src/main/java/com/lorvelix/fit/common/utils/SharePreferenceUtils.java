/*
 * Stores small app and user values in Android SharedPreferences through static get/put pairs:
 * flags, times, tokens, cached JSON strings and ad data. Most pairs open their own named file with
 * MODE_PRIVATE and read or write one string or boolean entry. Reads default to "" or a fixed
 * boolean when nothing is stored. The context comes from the caller or from
 * BaseApplication.appliContext. Many keys append BaseApplication.userModel.userId, the app version
 * code or today's date string, so one file holds separate entries per user, version or day. Void
 * writers use Editor.apply, which queues the disk write, while boolean writers use commit and
 * return its success; a few methods combine entries, such as the daily popup counter and the
 * API-cache reset that also deletes cached files.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;
import com.lorvelix.fit.supportlib.http.cache.FitCacheApiName;
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 缓存工具类
 */

public class SharePreferenceUtils {

    /**
     * Log tag passed to LogUtils.e by the methods that report a null context or an empty argument
     * before they return without writing.
     */
    private static final String STR_TAG = "SharePreferenceUtils";

    // 缓存TAG
    private static final String KEY_2G                   = "key2G";
    // 文件路径
    private static final String NET_TYPE_NAME            = "net.type.name";
    // 缓存TAG
    private static final String CHO_TEST_PATH            = "cho.test.path";
    /**
     * Preference file name opened by putDownLoadedSinglePlanId and getDownLoadedSinglePlanId; the
     * value itself lives under the entry key "downloaded.planId.flg".
     */
    private static final String DOWNLOADED_SINGLE_PLAN_ID= "clod_knowledge_info_data";
    // 冷知识信息
    private static final String COLD_KNOWLEDGE_INFO_DATA = "clod_knowledge_info_data";
    // 缓存TAG
    private static final String CLOSE_UNBIND_HINT_BTN    = "close.unbind.hint.btn";

    // 是否完成训练
    private static final String IS_TRAINED = "is.trained";

    // 体测来源页面
    private static final String PHYSICAL_FROM_PAGE       = "phy.from.page";

    // 购买VIP页面
    private static final String VIP_BUY_FROM_PAGE           = "vip.buy.from.page";

    /**
     * Preference file for the token written by putQQtoken; the entry key inside it is the separate
     * literal "token", not this constant.
     */
    private static final String QQ_TOKEN = "qq.token";
    /**
     * Used twice by putUnionid and getUnionid: once as the preference file name and again as the
     * entry key inside that file.
     */
    private static final String UNIONID = "unionid";

    /****************************Guide 引导层相关存储信息************************************************/
    private static final String GUIDE201_NAME     = "guide.2.0.1.name";
    // 全局是否使用缓存
    private static final String FIT_GLOBAL_USE_CACHE_NAME = "fit.global.use.cache.name";
    // 某个api是否使用本地缓存
    private static final String API_IS_USE_CACHE_NAME = "api_is_use_cache_name";

    // 课程背景音乐
    private static final String COURSE_BG_MUSIC_NAME = "course.bg.music.name";
    // 进入保存锻炼记录页是否显示过弹框
    private static final String STR_SAVE_TRAIN_RECORD_GUIDE_NAME = "save.train.record.guide.name";

    // 记录发现页面悬浮广告显示
    private static final String STR_FIND_PAGE_FLOATED_AD_NAME = "find.page.floated.ad.name";
    // 记录我的页面悬浮广告显示
    private static final String STR_MINE_PAGE_FLOATED_AD_NAME = "mine.page.floated.ad.name";
    // 记录华为应用市场显示好评弹框
    private static final String STR_HUAWEI_PRAISE_DIALOG_FLG_NAME = "huawei.praise.dialog.flg.name";

    // 确认是否提交完资料
    private static final String STR_ACCOUNT_IS_WRITTEN_OF_NAME = "account.is.written.of.name";
    // 挽留弹框活动Id
    private static final String STR_RETAIN_DIALOG_ACT_ID_NAME = "retain.dialog.act.id.name";
    // 挽留弹框显示时间
    private static final String STR_RETAIN_DIALOG_SHOW_TIME_NAME = "retain.dialog.show.time.name";

    // 一段时间内不重复索引
    private static final String STR_RANDOM_NO_REPETITION_NAME = "random.no.repetiton.name";

    // 存放是否提示跳转更多专享福利的tag
    private static final String STR_MORE_WELFARE_NAME = "more.welfare.name";

    // 动作解锁时间
    private static final String ACTION_UNLOCK_TIME_NAME = "action.unlock.time.name";

    // 去水印引导提示
    private static final String WATERMARK_GUIDE_NAME  = "watermark.guide.name";

    // 作品是否存在的标识
    private static final String PUBLISH_EXIST_TAG_NAME = "publish.exist.tag.name";

    // 清除图片内存缓存的标识
    private static final String CLEAR_IMG_MEMORY_CACHE_NAME = "clear.img.memory.cache.name";

    // 更新标识(按版本号存放)
    private static final String UPDATE_TAG_NAME = "update.tag.name";

    // 用来记录用户注册的登录方式或者是否中途跳转的标识
    private static final String USER_REGISTER_TAG_NAME = "user.register.tag.name";

    // 用来存放视频、文章点赞的标识
    private static final String VIDEO_LIKE_FLG_NAME = "video.like.name";
    /**
     * Preference file opened by putArticleLikeFlg and getArticleLikeFlg, which keep their value
     * under the entry key "article.like.flg".
     */
    private static final String ARTICLE_LIKE_FLG_NAME = "video.like.name";

    // 用户设备Id
    private static final String USER_DEVICE_ID = "user.device.id";

    // 七牛token
    private static final String QINIU_TOKEN = "qiniu.token";

    // 推送信息: 类型、token、标识、用户ID
    private static final String PUSH_UP_INFO = "push.up.info";
    /**
     * Preference file holding the last push's jump target, jump type and push time, written
     * together by putPushRepInfoCheck and read back as a three-element array.
     */
    private static final String PUSH_REP_INFO_CHECK = "push.rep.info.check";
    /**
     * One file shared by the feedback and camera guide markers; the two are told apart only by the
     * entry keys "feedback" and "camera".
     */
    private static final String TRAIN_FINISH_GUIDE = "train.finish.guide";

    // 退出APP时间等缓存
    private static final String EXIT_NAME  = "exit_name";
    private static final String NOTICE_TOAST_IS = "notice_toast_is";    //通知提示TAG
    private static final String CHAT_LAST_TIME = "chat_last_time";   //最后一次聊天的时间
    private static final String COMEIN_PLANID_SIJIAO = "comein_planid_sijiao";   //进入私教的planid
    private static final String MAKE_PRIPATH_SIJIAO = "make_pripath_sijiao";   //生成图片的储存地址

    //欢迎页时间
    private static final String WELCOME_TIME = "welcome_time";
    /**
     * File for per-user, per-version comment times; putHaveCommentTime builds its entry key from
     * userId plus version code.
     */
    private static final String HAVE_COMMENT_TIME = "have_comment_time";
    /**
     * File for per-user, per-version comment counts, keyed like HAVE_COMMENT_TIME. Because the
     * file names differ, a count and a time under the same key do not overwrite each other.
     */
    private static final String HAVE_COMMENT_COUNT = "have_comment_count";
    // 首页评分弹窗的记录，不区分用户
    private static final String HAVE_COMMENT = "have_comment";
    private static final String WEIGHT_FLG_INDEX = "weight_flg_index";    //体重更新标识

    /**
     * File used by putIsNewChatNum and getIsNewChatNum, whose entry key is "getNewCoach" followed
     * by the current userId.
     */
    private static final String IS_NEW_CHATNUM = "is_new_chatnum";    //是否有新聊天
    /**
     * File for the per-user first-entry marker, keyed "firstComeinSijiao" plus userId; an empty
     * read means putFirstComeinSijiao has not run for that user.
     */
    private static final String FIRST_COMEIN_SIJIAO = "first_comein_sijiao";    //是否首次进入私教

    /***************************广告相关缓存************************************************************/
    private static final String AD_LOCAL_CACHE_DATA    = "ad.loacl.cache.data";
    /**
     * Preference file for recommended-ad data, kept as one opaque string under "ad.recom.data".
     */
    private static final String AD_RECOM_CACHE_DATA    = "ad.recom.cache.data";
    /**
     * Popup-ad file; putAdPopCacheData and getAdPopCacheData use the entry key "ad.pop.data"
     * inside it.
     */
    private static final String AD_POP_CACHE_DATA      = "ad.pop.cache.data";
    /**
     * Serves both as the preference file name and as the entry key in putAdVipData and
     * getAdVipData.
     */
    private static final String AD_VIP_DATA            = "ad.vip.data";
    /**
     * Like AD_VIP_DATA, this name is both the file name and the entry key in putAdTrainTabData and
     * getAdTrainTabData.
     */
    private static final String AD_TRAIN_TAB_DATA      = "ad.train.tab.data";
    //已经展示过的广告
    private static final String AD_ALREADY_SHOW_DATA   = "ad.train.tab.data";

    // 游客登录标识
    private static final String STR_IS_TOURIST_NAME      = "is.tourist.name";
    // 隐私条款弹框标识
    private static final String PRIVACY_CLAUSE_NAME = "privacy.clause.name";

    // 存放训练提醒的标识符及用户id
    private static final String PUSH_TIME_STATUS_NAME = "push.time.status.name";
    // 存放标识符
    private static final String PUSH_TIME_LOGIN_NAME = "push.time.login.name";
    // 存放添加训练计划的标记
    private static final String STORE_GUIDE_NAME = "store.guide.name";
    // 用户手机号
    private static final String USER_PHONE_NUMBER  = "user.phone.number";
    // 登录状态
    private static final String STR_LOGIN_STATUS_NAME  = "login.status.name";
    // 操作执行标识
    private static final String STR_OPERATE_EXCUTE_NAME  = "user.operate.excute.name";
    // 华为、OPPO开关
    private static final String STR_HUAWEI_SWITCH_NAME = "huawei.switch.name";
    private static final String STR_OPPO_SWITCH_NAME = "oppo.switch.name";

    // 微信unionId
    private static final String USER_WEIXIN_UNION_ID_NAME = "weixin.union.id.name";

    /**
     * 游客登录标识创建
     */
    public static void putTouristCode(String isTouristFlg){
        // Resolves the file through the static BaseApplication.appliContext with no null check, so
        // this must run after that context is set; apply() queues the disk write and returns at
        // once.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_IS_TOURIST_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("is.tourist.flg", isTouristFlg);
        editor.apply();
    }

    /**
     * 游客登录标识获取
     */
    public static String getTouristCode(){
        // Returns "" both when no flag was ever stored and when "" was stored, so callers cannot
        // tell those two cases apart.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_IS_TOURIST_NAME, Context.MODE_PRIVATE);
        return pre.getString("is.tourist.flg", "");
    }

    /**
     * 华为应用市场好评弹框标识创建
     */
    public static void putPraiseDialogFlg(String dialogShowFlg){
        // Stores the caller's flag string as given, without validation; the getter returns
        // whatever was written last.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_HUAWEI_PRAISE_DIALOG_FLG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("huawei.praise.dialog.flg", dialogShowFlg);
        editor.apply();
    }

    /**
     * 华为应用市场好评弹框标识获取
     */
    public static String getPraiseDialogFlg(){
        // An empty result means the flag was never written, since "" is the default passed to
        // getString.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_HUAWEI_PRAISE_DIALOG_FLG_NAME, Context.MODE_PRIVATE);
        return pre.getString("huawei.praise.dialog.flg", "");
    }

    /**
     * 记录发现页面悬浮广告显示时间
     */
    public static void putFindPageFloatedAdShowTime(String showTime){
        // The show time arrives already formatted as a String and is stored unparsed, so its
        // format is whatever the caller chose.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_FIND_PAGE_FLOATED_AD_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("find.page.floated.ad", showTime);
        editor.apply();
    }

    /**
     * 记录发现页面悬浮广告显示时间
     */
    public static String getFindPageFloatedAdShowTime(){
        // Yields "" until putFindPageFloatedAdShowTime has stored a time.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_FIND_PAGE_FLOATED_AD_NAME, Context.MODE_PRIVATE);
        return pre.getString("find.page.floated.ad", "");
    }

    /**
     * 记录我的页面悬浮广告显示时间
     */
    public static void putMinePageFloatedAdShowTime(String showTime){
        // Same layout as the find-page record but in its own file, so the two pages' show times
        // are tracked independently.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_MINE_PAGE_FLOATED_AD_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("mine.page.floated.ad", showTime);
        editor.apply();
    }

    /**
     * 记录我的页面悬浮广告显示时间
     */
    public static String getMinePageFloatedAdShowTime(){
        // Reads back the mine-page show time; "" means it was never recorded.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_MINE_PAGE_FLOATED_AD_NAME, Context.MODE_PRIVATE);
        return pre.getString("mine.page.floated.ad", "");
    }

    /**
     * 更多福利弹框提示标识
     */
    public static void putMoreWelfareName(){
        // The entry key is STR_MORE_WELFARE_NAME followed by the current userId; for userId "42"
        // it is "more.welfare.name42", so each account gets its own marker.
        // BaseApplication.userModel must be non-null here.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_MORE_WELFARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(STR_MORE_WELFARE_NAME + BaseApplication.userModel.userId, "is.show");
        editor.apply();
    }

    /**
     * 更多福利弹框提示标识
     */
    public static String getMoreWelfareName(){
        // Returns "is.show" once putMoreWelfareName ran for the current user, otherwise "";
        // switching accounts changes the key and so the result.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_MORE_WELFARE_NAME, Context.MODE_PRIVATE);
        return pre.getString(STR_MORE_WELFARE_NAME + BaseApplication.userModel.userId, "");
    }

    /**
     * 存放用户进入保存锻炼记录页面是否展示过提示弹框
     */
    public static void putSaveTrainRecordGuideName(){
        // Writes the fixed marker "is.show" rather than a caller value; the key has no userId, so
        // one write covers every account on the device.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_SAVE_TRAIN_RECORD_GUIDE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("save.train.record.guide", "is.show");
        editor.apply();
    }

    /**
     * 存放用户进入保存锻炼记录页面是否展示过提示弹框
     * @return 返回存放的结果
     */
    public static String getSaveTrainRecordGuideName(){
        // Yields either "is.show" or "", as putSaveTrainRecordGuideName writes only that marker
        // under this key.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_SAVE_TRAIN_RECORD_GUIDE_NAME, Context.MODE_PRIVATE);
        return pre.getString("save.train.record.guide", "");
    }

    /**
     * 用来存放一段时间内的不重复更新标识
     */
    public static void putRandomNoRepetitionIndex(String name, String tagValue){
        // The caller chooses the entry key, so many independent indexes share this one file;
        // writing the same name again replaces the earlier value.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_RANDOM_NO_REPETITION_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(name, tagValue);
        editor.apply();
    }

    /**
     * 用来存放一段时间内的不重复更新标识
     */
    public static String getRandomNoRepetitionIndex(String name){
        // Looks up the caller-supplied name; a name never written returns "".
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_RANDOM_NO_REPETITION_NAME, Context.MODE_PRIVATE);
        return pre.getString(name, "");
    }

    /**
     * 用来存放挽留弹框活动Id
     */
    public static void putRetainDialogActId(String isWrittenOfFlg){
        // Stores the given string as the retain-dialog activity id under "retain.dialog.act.id"; a
        // later call overwrites it.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_RETAIN_DIALOG_ACT_ID_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("retain.dialog.act.id", isWrittenOfFlg);
        editor.apply();
    }

    /**
     * 获取挽留弹框活动Id
     */
    public static String getRetainDialogActId(){
        // Returns the last stored activity id, or "" when none was saved.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_RETAIN_DIALOG_ACT_ID_NAME, Context.MODE_PRIVATE);
        return pre.getString("retain.dialog.act.id", "");
    }

    /**
     * 用来存放挽留弹框显示时间
     */
    public static void putRetainDialogShowTime(String isWrittenOfFlg){
        // Kept in a separate file from the activity id, so rewriting one does not touch the other.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_RETAIN_DIALOG_SHOW_TIME_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("retain.dialog.show.time", isWrittenOfFlg);
        editor.apply();
    }

    /**
     * 用来存放挽留弹框显示时间
     */
    public static String getRetainDialogShowTime(){
        // Returns the stored show time exactly as written, with "" as the never-shown value.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_RETAIN_DIALOG_SHOW_TIME_NAME, Context.MODE_PRIVATE);
        return pre.getString("retain.dialog.show.time", "");
    }

    /**
     * 用来存放用户是否已提交完资料的标识
     */
    public static void putAccountIsWrittenOfFlg(String isWrittenOfFlg){
        // One device-wide entry under "account.is.written.of.tag"; no userId is appended, so it
        // reflects the last write from any account.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_ACCOUNT_IS_WRITTEN_OF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("account.is.written.of.tag", isWrittenOfFlg);
        editor.apply();
    }

    /**
     * 用来存放用户是否已提交完资料的标识
     */
    public static String getAccountIsWrittenOfFlg(){
        // Returns the last written profile-completion flag, or "".
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(STR_ACCOUNT_IS_WRITTEN_OF_NAME, Context.MODE_PRIVATE);
        return pre.getString("account.is.written.of.tag", "");
    }

    /**
     * 保存华为开关标识
     */
    public static void putHuaweiSwitch(Context context, String updateTag){
        // A null context makes this return silently: no write and no error report.
        if (context == null)return;
        SharedPreferences pre = context.getSharedPreferences(STR_HUAWEI_SWITCH_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("huawei.switch", updateTag);
        editor.apply();
    }

    /**
     * 获取华为开关标识
     */
    public static String getHuaweiSwitch(Context context){
        // A null context yields "", the same answer as an unset switch.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(STR_HUAWEI_SWITCH_NAME, Context.MODE_PRIVATE);
        return pre.getString("huawei.switch", "");
    }

    /**
     * 保存OPPO开关标识
     */
    public static void putOppoSwitch(Context context, String updateTag){
        // Null context means no write; otherwise the string is queued with apply() under
        // "oppo.switch".
        if (context == null)return;
        SharedPreferences pre = context.getSharedPreferences(STR_OPPO_SWITCH_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("oppo.switch", updateTag);
        editor.apply();
    }

    /**
     * 获取OPPO开关标识
     */
    public static String getOppoSwitch(Context context){
        // Returns "" both for a null context and for a switch never stored.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(STR_OPPO_SWITCH_NAME, Context.MODE_PRIVATE);
        return pre.getString("oppo.switch", "");
    }

    /**
     * 保存当前版本的更新标识
     */
    public static void putUpdateTag(Context context, String updateTag){
        // The key appends the current version code, so with version 120 it is "update.tag120".
        // After an app update the old tag stays under the old key and the getter starts again from
        // "".
        if (context == null)return;
        SharedPreferences pre = context.getSharedPreferences(UPDATE_TAG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("update.tag" + CompDeviceInfoUtils.getVersionCode(), updateTag);
        editor.apply();
    }

    /**
     * 获取当前版本的更新标识
     */
    public static String getUpdateTag(Context context){
        // Builds the same version-suffixed key as putUpdateTag, so only a tag saved under the
        // running version is found.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(UPDATE_TAG_NAME, Context.MODE_PRIVATE);
        return pre.getString("update.tag" + CompDeviceInfoUtils.getVersionCode(), "");
    }

    /**
     * 存放动作解锁时间
     */
    public static void putActionUnlockTime(Context context, String strInfo){
        // Returns before touching preferences when context is null; otherwise the key is
        // "action.unlock.time" plus userId, which needs BaseApplication.userModel to be set.
        if (context == null) {
            return;
        }
        SharedPreferences pre = context.getSharedPreferences(ACTION_UNLOCK_TIME_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("action.unlock.time" + BaseApplication.userModel.userId, strInfo);
        editor.apply();
    }

    /**
     * 获取动作解锁时间
     */
    public static String getActionUnlockTime(Context context){
        // Per user: a time saved by one account is not visible after another account logs in,
        // because userId changes the key.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(ACTION_UNLOCK_TIME_NAME, Context.MODE_PRIVATE);
        return pre.getString("action.unlock.time" + BaseApplication.userModel.userId, "");
    }

    /**
     * 记录用户注册的登录方式或者是否中途跳转的标识
     */
    public static void putUserRegisterTag(Context context, String strInfo){

        // A null context drops the write; the entry is shared by all users because no userId is
        // appended.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(USER_REGISTER_TAG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("user.register.tag", strInfo);
        editor.apply();
    }

    /**
     * 记录用户注册的登录方式或者是否中途跳转的标识
     */
    public static String getUserRegisterTag(Context context){
        // Returns the last registration tag, or "" for a null context or no stored value.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(USER_REGISTER_TAG_NAME, Context.MODE_PRIVATE);
        return pre.getString("user.register.tag", "");
    }

    /**
     * 存放文章是否已点赞过标识
     */
    public static void putArticleLikeFlg(Context context, String strInfo){

        // Stores one string for articles, not one per item or per user, so each call replaces the
        // previous flag.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(ARTICLE_LIKE_FLG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("article.like.flg", strInfo);
        editor.apply();
    }

    /**
     * 获取文章点赞标识
     */
    public static String getArticleLikeFlg(Context context){
        // Reads the article flag; "" when it is absent or when context is null.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(ARTICLE_LIKE_FLG_NAME, Context.MODE_PRIVATE);
        return pre.getString("article.like.flg", "");
    }

    /**
     * 存放视频是否已点赞过标识
     */
    public static void putVideoLikeFlg(Context context, String strInfo){

        // Video counterpart of putArticleLikeFlg, using the key "video.like.flg"; each call
        // replaces the last value.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(VIDEO_LIKE_FLG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("video.like.flg", strInfo);
        editor.apply();
    }

    /**
     * 获取视频点赞标识
     */
    public static String getVideoLikeFlg(Context context){
        // Returns "" if context is null or no video flag is stored.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(VIDEO_LIKE_FLG_NAME, Context.MODE_PRIVATE);
        return pre.getString("video.like.flg", "");
    }

    /**
     * 存放广告本地缓存
     */
    public static void putAdLocalCacheData(Context context, String strInfo){

        // Stores the ad payload as an opaque string; nothing is parsed here, and a null context
        // skips the write.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(AD_LOCAL_CACHE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("ad.local.data", strInfo);
        editor.apply();
    }

    /**
     * 获取广告本地缓存
     */
    public static String getAdLocalCacheData(Context context){
        // Returns the cached local ad string; "" means nothing is cached yet.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(AD_LOCAL_CACHE_DATA, Context.MODE_PRIVATE);
        return pre.getString("ad.local.data", "");
    }

    /**
     * 存放弹框广告缓存
     */
    public static void putAdPopCacheData(Context context, String strInfo){

        // Popup ad data replaces any previous popup cache in full; a null context leaves the old
        // value in place.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(AD_POP_CACHE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("ad.pop.data", strInfo);
        editor.apply();
    }

    /**
     * 获取弹框广告缓存
     */
    public static String getAdPopCacheData(Context context){
        // Returns the popup ad string, or "" for a null context or an empty cache.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(AD_POP_CACHE_DATA, Context.MODE_PRIVATE);
        return pre.getString("ad.pop.data", "");
    }

    /**
     * 存放推荐广告缓存
     */
    public static void putAdRecomCacheData(Context context, String strInfo){

        // Recommended-ad data is written whole under "ad.recom.data"; there is no merging with
        // earlier data.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(AD_RECOM_CACHE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("ad.recom.data", strInfo);
        editor.apply();
    }

    /**
     * 获取广告推荐缓存
     */
    public static String getAdRecomCacheData(Context context){
        // Returns the recommended-ad string, or "" when nothing was stored or the context is null.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(AD_RECOM_CACHE_DATA, Context.MODE_PRIVATE);
        return pre.getString("ad.recom.data", "");
    }

    /**
     * 存放首页tab广告缓存
     */
    public static void putAdTrainTabData(Context context, String strInfo){

        // Writes the train-tab ad string, using the file name itself as the entry key.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(AD_TRAIN_TAB_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(AD_TRAIN_TAB_DATA, strInfo);
        editor.apply();
    }

    /**
     * 获取首页tab广告缓存
     */
    public static String getAdTrainTabData(Context context){
        // Reads the train-tab ad string back with the same name-as-key pair; "" if absent.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(AD_TRAIN_TAB_DATA, Context.MODE_PRIVATE);
        return pre.getString(AD_TRAIN_TAB_DATA, "");
    }

    /**
     * 存放广告VIP缓存数据
     */
    public static void putAdVipData(Context context, String strInfo){

        // Stores the VIP ad data under AD_VIP_DATA, which is both file and key; a null context
        // skips it.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(AD_VIP_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(AD_VIP_DATA, strInfo);
        editor.apply();
    }

    /**
     * 获取广告VIP缓存数据
     */
    public static String getAdVipData(Context context){
        // Returns the VIP ad string, or "" before any write.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(AD_VIP_DATA, Context.MODE_PRIVATE);
        return pre.getString(AD_VIP_DATA, "");
    }

    /**
     * 存放已经展示过的广告
     */
    public static void putAlreadyShowAd(String strInfo){

        // Guards on the static application context instead of a parameter, so it returns silently
        // while BaseApplication.appliContext is still null.
        if (BaseApplication.appliContext == null) {
            return;
        }

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(AD_ALREADY_SHOW_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("ad.already.show.data", strInfo);
        editor.apply();
    }

    /**
     * 获取已经展示过的广告
     */
    public static String getAlreadyShowAd(){
        // Returns "" before the application context exists or when no shown-ad record was written.
        if (BaseApplication.appliContext == null)return "";
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(AD_ALREADY_SHOW_DATA, Context.MODE_PRIVATE);
        return pre.getString("ad.already.show.data", "");
    }

    /**
     * 存放Plan是否下载的tag的plan的Id
     */
    public static void putDownLoadedSinglePlanId(Context context,String strIdList){
        // The whole id list is passed in as one string and replaces the stored one; adding an id
        // means reading, editing and writing back the full string.
        if (context == null) {
            return;
        }
        SharedPreferences pre = context.getSharedPreferences(DOWNLOADED_SINGLE_PLAN_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("downloaded.planId.flg", strIdList);
        editor.apply();
    }

    /**
     * 获取已下载的Plan的Id
     */
    public static String getDownLoadedSinglePlanId(Context context){
        // Returns the stored id-list string, or "" if none.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(DOWNLOADED_SINGLE_PLAN_ID, Context.MODE_PRIVATE);
        return pre.getString("downloaded.planId.flg", "");
    }
    /**
     * 存放冷知识信息
     */
    public static void putClodKnowledgeInfo(Context context,String strUpdateInfo){

        // Two guards run in order: null context first, then an empty info string checked by
        // StringUtils.isNull.
        if (context == null) {
            return;
        }

        // Skipping empty input keeps the last saved info instead of blanking it.
        if (StringUtils.isNull(strUpdateInfo))return;

        SharedPreferences pre = context.getSharedPreferences(COLD_KNOWLEDGE_INFO_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("clod.knowledge.flg", strUpdateInfo);
        editor.apply();
    }

    /**
     * 获取冷知识信息
     */
    public static String getClodKnowledgeInfo(Context context){
        // Returns the last non-empty info saved, or "" if none.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(COLD_KNOWLEDGE_INFO_DATA, Context.MODE_PRIVATE);
        return pre.getString("clod.knowledge.flg", "");
    }

    /**
     * 创建训练提醒的tag的存放
     */
    public static void putPushTimeStatus(Context context, String strPushTimeStatus){
        // Keyed "push.time.status" plus userId, so each account keeps its own reminder status.
        if (context == null) {
            return;
        }
        SharedPreferences pre = context.getSharedPreferences(PUSH_TIME_STATUS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("push.time.status" + BaseApplication.userModel.userId, strPushTimeStatus);
        editor.apply();
    }

    /**
     * 获取训练提醒的TAG标识
     */
    public static String getPushTimeStatus(Context context){
        // Returns the current user's reminder status, or "".
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(PUSH_TIME_STATUS_NAME, Context.MODE_PRIVATE);
        return pre.getString("push.time.status" + BaseApplication.userModel.userId, "");
    }

    /**
     * 单次登陆训练提醒的标识符
     */
    public static void putPushTimeLogin(Context context){

        // Context must be non-null, since getSharedPreferences is called on it directly; the fixed
        // marker "have" is written under a per-user key.
        SharedPreferences pre = context.getSharedPreferences(PUSH_TIME_LOGIN_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("push.time.login" + BaseApplication.userModel.userId, "have");
        editor.apply();
    }

    /**
     * 获取当前登陆后或当前登陆前是否推送提醒的标识
     */
    public static String getPushTimeLogin(Context context){
        // Returns "have" once putPushTimeLogin ran for the current userId, else "".
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(PUSH_TIME_LOGIN_NAME, Context.MODE_PRIVATE);
        return pre.getString("push.time.login" + BaseApplication.userModel.userId, "");
    }

    /**
     * 存放用户添加训练计划标识
     */
    public static void putStoreGuideName(Context context, String strStoreGuideName){
        // Ignores a null context and empty names, so the stored marker can be changed through this
        // method but never cleared.
        if (context == null) {
            return;
        }

        if (StringUtils.isNull(strStoreGuideName))return;

        SharedPreferences pre = context.getSharedPreferences(STORE_GUIDE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("store.guide", strStoreGuideName);
        editor.apply();
    }

    /**
     * 存放用户设备Id
     */
    public static void putUserDeviceId(Context context, String strDeviceId){
        // Rejects a null context or an empty id with an error log and no write, so an existing
        // device id is kept.
        if (context == null || StringUtils.isNull(strDeviceId)){
            LogUtils.e(STR_TAG, "putUserDeviceId  方法   error: context 或者 strDeviceId 值为空 ");
            return;
        }
        SharedPreferences pre = context.getSharedPreferences(USER_DEVICE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("user.device.id", strDeviceId);
        editor.apply();
    }

    /**
     * 获取用户设备Id
     */
    public static String getUserDeviceId(Context context){

        // A null context is logged and yields "" instead of throwing.
        if (context == null){
            LogUtils.e(STR_TAG, "getUserPhoneNumber  方法   error: context  值为空 ");
            return "";
        }

        SharedPreferences pre = context.getSharedPreferences(USER_DEVICE_ID, Context.MODE_PRIVATE);
        return pre.getString("user.device.id", "");
    }

    /**
     * 存放用户登陆的weixin的union_id()
     */
    public static void putWechatUnionId(Context context, String strUnionId){
        // Only the context is checked here; an empty union id is still written and replaces the
        // stored one.
        if (context == null) {
            LogUtils.e(STR_TAG, "putWechatUnionId  方法   error: context 或者 strUnionId 值为空 ");
            return;
        }
        SharedPreferences pre = context.getSharedPreferences(USER_WEIXIN_UNION_ID_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("union.id", strUnionId);
        editor.apply();
    }

    /**
     * 获取用户登陆的weixin的union_id()
     */
    public static String getWechatUnionId(Context context){

        // Logs and returns "" for a null context; otherwise returns the stored union id or "".
        if (context == null){
            LogUtils.e(STR_TAG, "getWechatUnionId  方法   error: context  值为空 ");
            return "";
        }

        SharedPreferences pre = context.getSharedPreferences(USER_WEIXIN_UNION_ID_NAME, Context.MODE_PRIVATE);
        return pre.getString("union.id", "");
    }

    /**
     * 存放用户手机号
     */
    public static void putUserPhoneNumber(Context context, String strPhoneNum){

        // Refuses empty numbers, so a blank value cannot replace a stored phone number.
        if (context == null || StringUtils.isNull(strPhoneNum)){
            LogUtils.e(STR_TAG, "putUserPhoneNumber  方法   error: context 或者 strPhoneNum 值为空 ");
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(USER_PHONE_NUMBER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("user.phone.number", strPhoneNum);
        editor.apply();
    }

    /**
     * 获取用户手机号
     */
    public static String getUserPhoneNumber(Context context){

        // Returns null, not "", when context is null, so callers must handle both null and the ""
        // default.
        if (context == null){
            LogUtils.e(STR_TAG, "getUserPhoneNumber  方法   error: context  值为空 ");
            return null;
        }

        SharedPreferences pre = context.getSharedPreferences(USER_PHONE_NUMBER, Context.MODE_PRIVATE);
        return pre.getString("user.phone.number", "");
    }

    /**
     * 设置选择的测试路径
     */
    public static void putTestPath(Context context, String strChoicePath){

        // CHO_TEST_PATH is both file name and entry key; empty paths are refused and logged.
        if (context == null || StringUtils.isNull(strChoicePath)){
            LogUtils.e(STR_TAG, "putTestPath  方法   error: context 或者 strChoisePath 值为空 ");
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(CHO_TEST_PATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(CHO_TEST_PATH, strChoicePath);
        editor.apply();
    }

    /**
     * 获取选择的测试路径
     */
    public static String getTestPath(Context context){

        // A null context returns null; otherwise the stored path or "".
        if (context == null){
            LogUtils.e(STR_TAG, "getTestPath  方法   error: context  值为空 ");
            return null;
        }

        SharedPreferences pre = context.getSharedPreferences(CHO_TEST_PATH, Context.MODE_PRIVATE);
        return pre.getString(CHO_TEST_PATH, "");
    }

    /**
     * Reads a boolean from the NET_TYPE_NAME file under KEY_2G, defaulting to false; this class
     * never writes that key, so true appears only if some other writer stored it.
     */
    public static boolean getKEY_2G(){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(NET_TYPE_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_2G,false);
    }

    /**
     * 记录当前登录状态
     */
    public static void putLoginStatus(Context context, String strLoginStatus){
        // There is no null guard, so context must be non-null; this same file also holds the
        // "kill.pro.tag" entry written by putKillProTag.
        SharedPreferences pre = context.getSharedPreferences(STR_LOGIN_STATUS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("login.status", strLoginStatus);
        editor.apply();
    }

    /**
     * 获取当前登录状态
     */
    public static String getLoginStatus(Context context){
        // Returns the stored login status string, or "" if none.
        SharedPreferences pre = context.getSharedPreferences(STR_LOGIN_STATUS_NAME, Context.MODE_PRIVATE);
        return pre.getString("login.status", "");
    }

    /**
     * 记录当前操作的执行状态
     */
    public static void putOperateExcuteFlg(Context context, String strOperateExcuteFlg){
        // Stores one operation flag shared by all users; context must be non-null.
        SharedPreferences pre = context.getSharedPreferences(STR_OPERATE_EXCUTE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("operate.excute", strOperateExcuteFlg);
        editor.apply();
    }

    /**
     * 获取当前操作的执行状态
     */
    public static String getOperateExcuteFlg(Context context){
        // Returns the last operation flag, or "" when none was written.
        SharedPreferences pre = context.getSharedPreferences(STR_OPERATE_EXCUTE_NAME, Context.MODE_PRIVATE);
        return pre.getString("operate.excute", "");
    }

    /**
     * 记录退出APP的时间
     */
    public static boolean putExitAppTime(Context context, String strRefreshTime){
        // commit() writes synchronously and returns true on success or false if the write failed,
        // unlike the apply()-based setters.
        SharedPreferences pre = context.getSharedPreferences(EXIT_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("exit_time", strRefreshTime);
        return editor.commit();
    }

    /**
     * 获取退出APP的时间
     */
    public static String getExitAppTime(Context context){
        // Returns the exit time as the string stored, or "".
        SharedPreferences pre = context.getSharedPreferences(EXIT_NAME, Context.MODE_PRIVATE);
        return pre.getString("exit_time", "");
    }

    /**
     * 记录清除图片内存缓存的标识
     */
    public static boolean putClearImgMemoryCacheTag(Context context, String strRefreshTime){
        // Stores the tag under "clear_img_memory_cache" and reports the commit() result.
        SharedPreferences pre = context.getSharedPreferences(CLEAR_IMG_MEMORY_CACHE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("clear_img_memory_cache", strRefreshTime);
        return editor.commit();
    }

    /**
     * 获取清除图片内存缓存的标识
     */
    public static String getClearImgMemoryCacheTag(Context context){
        // Returns the stored tag, or "" before the first write.
        SharedPreferences pre = context.getSharedPreferences(CLEAR_IMG_MEMORY_CACHE_NAME, Context.MODE_PRIVATE);
        return pre.getString("clear_img_memory_cache", "");
    }

    /**
     * 记录当前体重更新的标识
     */
    public static boolean putWeightFlgIndex(Context context){
        // Writes the fixed value "have" into the EXIT_NAME file under "weight_flg_index";
        // getWeightFlgIndex reads the same file and key.
        SharedPreferences pre = context.getSharedPreferences(EXIT_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("weight_flg_index", "have");
        return editor.commit();
    }

    /**
     * 记录当前体重更新的标识
     */
    public static String getWeightFlgIndex(Context context){
        // Returns "have" after putWeightFlgIndex has run, else "".
        SharedPreferences pre = context.getSharedPreferences(EXIT_NAME, Context.MODE_PRIVATE);
        return pre.getString("weight_flg_index", "");
    }

    /**
     * 记录欢迎页时间
     */
    public static boolean putWelcome(Context context,String time){
        // Stores the time in the WELCOME_TIME file under the entry key WEIGHT_FLG_INDEX;
        // getWelcome reads the same pair, and commit() reports success.
        SharedPreferences pre = context.getSharedPreferences(WELCOME_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(WEIGHT_FLG_INDEX, time);
        return editor.commit();
    }

    /**
     * 获取欢迎页时间
     */
    public static String getWelcome(Context context){
        // Returns the welcome time string, or "" when it was never saved.
        SharedPreferences pre = context.getSharedPreferences(WELCOME_TIME, Context.MODE_PRIVATE);
        return pre.getString(WEIGHT_FLG_INDEX, "");
    }


    /**
     * 记录当前用户在当前版本的评论时间
     */
    public static boolean putHaveCommentTime(Context context,String time){
        // The key is userId concatenated with the version code; userId "7" and version 300 give
        // "7300". Each user thus gets a fresh entry per app version, and commit() returns the
        // outcome.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString((BaseApplication.userModel.userId+ CompDeviceInfoUtils.getVersionCode()), time);
        return editor.commit();
    }

    /**
     * 获取当前用户在当前版本的评论时间
     */
    public static String getHaveCommentTime(Context context){
        // Reads with the same userId-plus-version key, so after an upgrade it returns "" until a
        // new time is saved.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT_TIME, Context.MODE_PRIVATE);
        return pre.getString((BaseApplication.userModel.userId+ CompDeviceInfoUtils.getVersionCode()), "");
    }

    /**
     * 记录当前用户已评论次数
     */
    public static boolean putHaveCommentCount(Context context,String count){
        // The count is stored as a string under the same userId-plus-version key as the comment
        // time, but in HAVE_COMMENT_COUNT; callers convert it to a number themselves.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT_COUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString((BaseApplication.userModel.userId+ CompDeviceInfoUtils.getVersionCode()), count);
        return editor.commit();
    }

    /**
     * 记录当前用户已评论次数
     */
    public static String getHaveCommentCount(Context context){
        // Returns the count string for this user and version, or "".
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT_COUNT, Context.MODE_PRIVATE);
        return pre.getString((BaseApplication.userModel.userId+ CompDeviceInfoUtils.getVersionCode()), "");
    }

    /**
     * 记录是否已评分
     */
    public static boolean putHaveComment(Context context, String haveComment){
        // The HAVE_COMMENT file is not keyed by user, so its rating records are device-wide; four
        // entry keys share it: have.comment, the open count, the version and the check state.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("have.comment", haveComment);
        return editor.commit();
    }

    /**
     * 记录打开应用的次数，用于判断何时弹出评分
     */
    public static boolean putHaveCommentOpenCount(Context context, String openCount){
        // The open count is stored as a string; incrementing it is up to the caller, who must
        // read, parse, add one and write it back.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("have.comment.open.count", openCount);
        return editor.commit();
    }

    /**
     * 记录评分数据所属的应用版本
     */
    public static boolean putHaveCommentVersion(Context context, String version){
        // Stores the version string under "have.comment.version"; getHaveCommentVersion reads it
        // back.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("have.comment.version", version);
        return editor.commit();
    }

    /**
     * 获取评分数据所属的应用版本
     */
    public static String getHaveCommentVersion(Context context){
        // Returns "" if no version was recorded.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT, Context.MODE_PRIVATE);
        return pre.getString("have.comment.version", "");
    }

    /**
     * 记录评分弹窗检查的状态，"not"表示还没有检查过
     */
    public static boolean putHaveCommentCheckRun(Context context, String checkRun){
        // Stores the check state string as given; the code does not enforce any set of allowed
        // values.
        SharedPreferences pre = context.getSharedPreferences(HAVE_COMMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("have.comment.check.run", checkRun);
        return editor.commit();
    }

    /**
     * 记录当前用户的通知提示已显示
     */
    public static boolean putNoticeToastIs(Context context){
        // Writes "have" under "noticetoastis" plus userId, for example "noticetoastis42", and
        // returns the commit() result.
        SharedPreferences pre = context.getSharedPreferences(NOTICE_TOAST_IS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("noticetoastis" + BaseApplication.userModel.userId, "have");
        return editor.commit();
    }

    /**
     * 获取当前用户的通知提示是否已显示
     */
    public static String getNoticeToastIs(Context context){
        // Returns "have" once the notice was recorded for this user, else "".
        SharedPreferences pre = context.getSharedPreferences(NOTICE_TOAST_IS, Context.MODE_PRIVATE);
        return pre.getString("noticetoastis" + BaseApplication.userModel.userId, "");
    }

    /**
     * 记录当前用户聊天中最后一次聊天的记录(message表)
     */
    public static boolean putChatLastTime(Context context,String lastTime){
        // Per-user key "lastMessageTime" plus userId; each call overwrites the previous time
        // rather than keeping a history.
        SharedPreferences pre = context.getSharedPreferences(CHAT_LAST_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("lastMessageTime" + BaseApplication.userModel.userId, lastTime);
        return editor.commit();
    }

    /**
     * 记录当前用户聊天中最后一次聊天的记录(message表)
     */
    public static String getChatLastTime(Context context){
        // Returns the current user's last chat time, or "".
        SharedPreferences pre = context.getSharedPreferences(CHAT_LAST_TIME, Context.MODE_PRIVATE);
        return pre.getString("lastMessageTime" + BaseApplication.userModel.userId, "");
    }

    /**
     * 获取推送信息(类型、token、标识、用户ID)
     */
    public static String[] getPushUpInfo(Context context) {
        // The array order is fixed: [0] type, [1] token, [2] flg, [3] userId, each "" when
        // missing. In this class only type and token are written, by putPushUpInfo.
        String[] pushInfo = {"", "", "", ""};

        SharedPreferences pre = context.getSharedPreferences(PUSH_UP_INFO, Context.MODE_PRIVATE);
        pushInfo[0] = pre.getString("type", "");
        pushInfo[1] = pre.getString("token", "");
        pushInfo[2] = pre.getString("flg", "");
        pushInfo[3] = pre.getString("userId", "");
        return pushInfo;
    }

    /**
     * 训练完成页的反馈、相机按钮引导已显示的标识
     */
    public static void putFeedbackGuideName(Context context, String name) {
        // Chains edit().putString().apply() in one expression; context must be non-null.
        context.getSharedPreferences(TRAIN_FINISH_GUIDE, Context.MODE_PRIVATE).edit().putString("feedback", name).apply();
    }

    /**
     * Returns the feedback-guide marker, or "" when it was not recorded.
     */
    public static String getFeedbackGuideName(Context context) {
        return context.getSharedPreferences(TRAIN_FINISH_GUIDE, Context.MODE_PRIVATE).getString("feedback", "");
    }

    /**
     * Same file as the feedback marker but a different key, "camera", so setting one does not
     * affect the other.
     */
    public static void putCameraGuideName(Context context, String name) {
        context.getSharedPreferences(TRAIN_FINISH_GUIDE, Context.MODE_PRIVATE).edit().putString("camera", name).apply();
    }

    /**
     * Returns the camera-guide marker, or "".
     */
    public static String getCameraGuideName(Context context) {
        return context.getSharedPreferences(TRAIN_FINISH_GUIDE, Context.MODE_PRIVATE).getString("camera", "");
    }

    /**
     * 保存推送信息(类型、token)
     */
    public static boolean putPushUpInfo(Context context, String type, String token) {
        // Type and token go through one editor and are committed as one batch, and the boolean is
        // that commit's result.
        SharedPreferences pre = context.getSharedPreferences(PUSH_UP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("type", type);
        editor.putString("token", token);
        return editor.commit();
    }

    /**
     * 保存上一条推送的跳转页面、跳转类型和推送时间(判断重复推送)
     */
    public static boolean putPushRepInfoCheck(Context context, String jump, String jumpType, String pushTime) {
        // The three fields are committed as one batch, so getPushRepInfoCheck sees a triple from a
        // single call.
        SharedPreferences pre = context.getSharedPreferences(PUSH_REP_INFO_CHECK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("jump", jump);
        editor.putString("jumptype", jumpType);
        editor.putString("pushtime", pushTime);
        return editor.commit();
    }

    /**
     * 获取上一条推送的跳转页面、跳转类型和推送时间
     */
    public static String[] getPushRepInfoCheck(Context context) {
        // Returns {jump, jumptype, pushtime}, each "" if not stored; after
        // putPushRepInfoCheck(ctx, "a", "1", "t") it returns {"a", "1", "t"}.
        SharedPreferences pre = context.getSharedPreferences(PUSH_REP_INFO_CHECK, Context.MODE_PRIVATE);
        return new String[]{pre.getString("jump", ""), pre.getString("jumptype", ""), pre.getString("pushtime", "")};
    }

    /**
     * Stores the chat count string under "getNewCoach" plus userId and returns the commit()
     * result.
     */
    public static boolean putIsNewChatNum(Context context,String chatNum){
        SharedPreferences pre = context.getSharedPreferences(IS_NEW_CHATNUM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("getNewCoach" + BaseApplication.userModel.userId, chatNum);
        return editor.commit();
    }

    /**
     * 是否有新聊天
     */
    public static String getIsNewChatNum(Context context){
        // Returns the current user's stored chat count string, or "".
        SharedPreferences pre = context.getSharedPreferences(IS_NEW_CHATNUM, Context.MODE_PRIVATE);
        return pre.getString("getNewCoach" + BaseApplication.userModel.userId, "");
    }

    /**
     * 是否首次进入私教的标识
     */
    public static boolean putFirstComeinSijiao(Context context){
        // Writes the fixed marker "have" under "firstComeinSijiao" plus userId, committing
        // synchronously.
        SharedPreferences pre = context.getSharedPreferences(FIRST_COMEIN_SIJIAO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("firstComeinSijiao" + BaseApplication.userModel.userId, "have");
        return editor.commit();
    }

    /**
     * 是否首次进入私教的标识
     */
    public static String getFirstComeinSijiao(Context context){
        // "" means this user has not been marked yet; "have" means putFirstComeinSijiao already
        // ran.
        SharedPreferences pre = context.getSharedPreferences(FIRST_COMEIN_SIJIAO, Context.MODE_PRIVATE);
        return pre.getString("firstComeinSijiao" + BaseApplication.userModel.userId, "");
    }

    /**
     * 保存最后一次进入私教页面的计划Id、当前时间和标识
     */
    public static boolean putComeinPlanidSijiao(Context context,String planid,String flg){
        // Writes three per-user keys in one commit: the plan id, the current time from
        // DateUtils.getCurDateTime() and the flag. The time is taken here, not from the caller.
        SharedPreferences pre = context.getSharedPreferences(COMEIN_PLANID_SIJIAO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("planid" + BaseApplication.userModel.userId, planid);
        editor.putString("time" + BaseApplication.userModel.userId, DateUtils.getCurDateTime());
        editor.putString("flg" + BaseApplication.userModel.userId, flg);
        return editor.commit();
    }

    /**
     * 获取最后一次进入私教页面的请求参数
     */
    public static String[] getComeinPlanidSijiao(Context context){
        // Array order matches the writer: [0] planid, [1] time, [2] flg, each "" if never saved
        // for this userId.
        String[] arr = {"", "", ""};
        SharedPreferences pre = context.getSharedPreferences(COMEIN_PLANID_SIJIAO, Context.MODE_PRIVATE);
        arr[0] = pre.getString("planid" + BaseApplication.userModel.userId, "");
        arr[1] = pre.getString("time" + BaseApplication.userModel.userId, "");
        arr[2] = pre.getString("flg" + BaseApplication.userModel.userId, "");
        return arr;
    }

    /**
     * 保存生成图片的储存地址
     */
    public static boolean putMakePripathSijiao(Context context, String path){
        // The path is stored per user under "path" plus userId and replaces any earlier path.
        SharedPreferences pre = context.getSharedPreferences(MAKE_PRIPATH_SIJIAO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("path" + BaseApplication.userModel.userId, path);
        return editor.commit();
    }

    /** 读取生成图片的储存地址 (putMakePripathSijiao's, per user) */
    public static String getMakePripathSijiao(Context context){
        // Returns "" when the current user has no saved path.
        SharedPreferences pre = context.getSharedPreferences(MAKE_PRIPATH_SIJIAO, Context.MODE_PRIVATE);
        return pre.getString("path" + BaseApplication.userModel.userId, "");
    }

    /** 保存运动与饮食最新一篇的tpcId, per user */
    public static void putHealthPointShowNum(Context context, String tpcId){
        // Uses the literal file "health_point_show_num" and the per-user key "tpcId" plus userId;
        // apply() queues the write.
        SharedPreferences pre = context.getSharedPreferences("health_point_show_num", Context.MODE_PRIVATE);
        pre.edit().putString("tpcId" + BaseApplication.userModel.userId, tpcId).apply();
    }

    /**
     * 去水印引导提示展示标识
     */
    public static void putWMGuide(Context context, String strInfo){

        // A null context skips the write; otherwise the marker replaces the previous one under
        // "wm.guide".
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(WATERMARK_GUIDE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("wm.guide", strInfo);
        editor.apply();
    }

    /**
     * 去水印引导提示展示标识
     */
    public static String getWMGuide(Context context){
        // Returns the watermark-guide marker, or "" for a null context or no value.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(WATERMARK_GUIDE_NAME, Context.MODE_PRIVATE);
        return pre.getString("wm.guide", "");
    }

    /**
     * 作品是否存在标识
     */
    public static void putPublishExistTag(Context context, String strInfo){

        // Stores one device-wide string under "pub.exist.tag"; a null context skips it.
        if (context == null) {
            return;
        }

        SharedPreferences pre = context.getSharedPreferences(PUBLISH_EXIST_TAG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("pub.exist.tag", strInfo);
        editor.apply();
    }

    /**
     * 作品是否存在标识
     */
    public static String getPublishExistTag(Context context){
        // Returns the publish-exist tag, or "".
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(PUBLISH_EXIST_TAG_NAME, Context.MODE_PRIVATE);
        return pre.getString("pub.exist.tag", "");
    }

    /**
     * 存放用户是否点击过解绑提醒
     * @param context 上下文
     * @param strTag 唯一标识
     * @param btnTag 点击后存放的不同标识
     */
    public static void putIsClickUnbindCloseBtn(Context context, String strTag, String btnTag){
        // The caller supplies the key, so several hints can keep their own button tags in one
        // file; repeated calls with the same strTag overwrite.
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(CLOSE_UNBIND_HINT_BTN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(strTag, btnTag);
        editor.apply();
    }

    /**
     * 获取用户是否点击过解绑提醒
     * @param context 上下文
     * @param strTag 唯一标识
     */
    public static String getIsClickUnbindCloseBtn(Context context, String strTag){
        // Returns "" for a null context or an unknown strTag.
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(CLOSE_UNBIND_HINT_BTN, Context.MODE_PRIVATE);
        return preferences.getString(strTag, "");
    }

    /**
     * 是否完成训练的标识符
     */
    public static void putIsTrained(boolean isTrained){
        // Reads the static context once into a local and returns without writing if it is null.
        Context appliContext = BaseApplication.appliContext;
        if(appliContext == null) return;
        SharedPreferences preferences = appliContext.getSharedPreferences(IS_TRAINED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Returning here leaves the opened editor unapplied, so nothing is written when no user
        // model exists.
        if(BaseApplication.userModel == null) return;
        // The userId itself, with no prefix, is the key in the IS_TRAINED file.
        editor.putBoolean(BaseApplication.userModel.userId, isTrained);
        editor.apply();
    }

    /**
     * 获取是否完成训练的标识符
     */
    public static boolean getIsTrained() {
        // Returns false for a missing context, a missing userModel or a user with no stored entry;
        // otherwise it returns the stored boolean.
        Context appliContext = BaseApplication.appliContext;
        if(appliContext == null) return false;
        SharedPreferences preferences = appliContext.getSharedPreferences(IS_TRAINED, Context.MODE_PRIVATE);
        if(BaseApplication.userModel == null) return false;
        boolean contains = preferences.contains(BaseApplication.userModel.userId);
        if(!contains) return false;
        return preferences.getBoolean(BaseApplication.userModel.userId, false);
    }

    /**
     * 保存QQ token
     */
    public static void putQQtoken(Context context, String qq_token){
        // A null context means no write; the token is stored under the literal key "token".
        if (context == null)return;
        SharedPreferences pre = context.getSharedPreferences(QQ_TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("token", qq_token);
        editor.apply();
    }

    /**
     * 获取QQ token
     */
    public static String getQQtoken(Context context){
        // Returns "" for a null context or no saved token.
        if (context == null)return "";
        return context.getSharedPreferences(QQ_TOKEN, Context.MODE_PRIVATE).getString("token", "");
    }

    /**
     * 保存unionid
     */
    public static void putUnionid(Context context, String strUnionid){
        // Stores the union id under UNIONID in the file of the same name, unless context is null.
        if (context == null)return;
        SharedPreferences pre = context.getSharedPreferences(UNIONID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(UNIONID, strUnionid);
        editor.apply();
    }

    /**
     * 获取unionid
     */
    public static String getUnionid(Context context){
        // Returns the stored union id, or "".
        if (context == null)return "";
        return context.getSharedPreferences(UNIONID, Context.MODE_PRIVATE).getString(UNIONID, "");
    }

    /**
     * 存放引导层显示标识
     */
    public static void putGuideName(Context context,String key, String strGuideName){

        // Uses a caller-chosen key inside the GUIDE201_NAME file; empty values are dropped, so a
        // guide marker cannot be cleared here.
        if (context == null) {
            return;
        }

        if (StringUtils.isNull(strGuideName))return;

        SharedPreferences pre = context.getSharedPreferences(GUIDE201_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, strGuideName);
        editor.apply();
    }

    /**
     * 获取引导层显示标识
     */
    public static String getGuideName(Context context,String key){
        // Returns "" for a null context or a key never written.
        if (context == null)return "";
        SharedPreferences pre = context.getSharedPreferences(GUIDE201_NAME, Context.MODE_PRIVATE);
        return pre.getString(key, "");
    }

    /**
     * 保存课程默认播放的音乐
     */
    public static void putCourseBgMusicName(String planId,String musicName){
        // planId is the key, so each plan keeps one music name, and later calls replace it.
        if(BaseApplication.appliContext == null) return;
        SharedPreferences preferences = BaseApplication.appliContext.getSharedPreferences(COURSE_BG_MUSIC_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(planId, musicName);
        editor.apply();
    }

    /**
     * 获取课程默认播放的音乐
     */
    public static String getCourseBgMusicName(String planId) {
        // Returns the plan's music name, or "" when none was set or the context is missing.
        if(BaseApplication.appliContext == null) return "";
        SharedPreferences preferences = BaseApplication.appliContext.getSharedPreferences(COURSE_BG_MUSIC_NAME, Context.MODE_PRIVATE);
        return preferences.getString(planId, "");
    }

    /**
     * 清除所有课程默认播放的音乐
     */
    public static void delAllCourseBgMusicName() {
        // clear() removes every plan's entry in this file at once; afterwards the getter returns
        // "" for all planIds.
        if(BaseApplication.appliContext == null) return;
        SharedPreferences preferences = BaseApplication.appliContext.getSharedPreferences(COURSE_BG_MUSIC_NAME, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * 记录需要去除的评论填充项
     * @param strNeedFillInfo 填充项信息
     */
    public static void putEliminateComment(String strNeedFillInfo) {

        // The fill-item info is stored as a single string under "eliminate.comment.info" and
        // replaces the previous one.
        if (BaseApplication.appliContext == null) {
            return;
        }

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("eliminate.comment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("eliminate.comment.info", strNeedFillInfo);
        editor.apply();
    }

    /**
     * 获取需要去除的评论填充项
     */
    public static String getEliminateComment() {
        // Returns the stored info, or "" before the context exists or before any write.
        if (BaseApplication.appliContext == null) {
            return "";
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("eliminate.comment", Context.MODE_PRIVATE);
        return pre.getString("eliminate.comment.info", "");
    }

    /**
     * 存放各种消息的数量
     *
     * @param strJson 包含消息的json
     */
    public static void putMessageNumJson(String strJson) {

        // Stores the message-count JSON as text; nothing is parsed here, so any string is kept as
        // given.
        if (BaseApplication.appliContext == null) {
            return;
        }

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("message.data.json", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("message.json", strJson);
        editor.apply();
    }

    /**
     * 获取各种消息的数量
     */
    public static String getMessageNumJson() {
        // Returns the JSON text; callers must handle "" as no data.
        if (BaseApplication.appliContext == null) {
            return "";
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("message.data.json", Context.MODE_PRIVATE);
        return pre.getString("message.json", "");
    }

    /**
     * 存放动作是否过期提示
     */
    public static void putActionOverdueShow(String strState){
        // Stores the overdue-prompt state string under "action.overdue.show" unless the context is
        // missing.
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("action.overdue", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("action.overdue.show", strState);
        editor.apply();
    }

    /**
     * 获取动作是否过期提示
     */
    public static String getActionOverdueShow(){
        // Returns the state string, or "".
        if (BaseApplication.appliContext == null) {
            return "";
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("action.overdue", Context.MODE_PRIVATE);
        return pre.getString("action.overdue.show", "");
    }

    /**
     * 记录体测的来源页面
     */
    public static void putPhyFromPage(String strType){
        // Overwrites the last recorded source page; the key carries no userId.
        if (BaseApplication.appliContext == null) {
            return;
        }

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_FROM_PAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("from.page", strType);
        editor.apply();
    }

    /**
     * 记录购买VIP的来源页面
     */
    public static void putBuyVipFromPage(String strType){
        // Stores the VIP purchase source page under "vip.from.page"; each call replaces the
        // previous page.
        if (BaseApplication.appliContext == null) {
            return;
        }

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(VIP_BUY_FROM_PAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("vip.from.page", strType);
        editor.apply();
    }

    /**
     * 创建某个api访问时是否使用本地缓存的状态
     */
    public static void putApiIsUseCache(String strApiName) {

        // Sets true for userId plus apiName; userId "5" and api "getPlan" give the key "5getPlan".
        // It is set back to false by clearAlbumApiCacheStatus or clearAlbumAllApiCacheStatus.
        if (BaseApplication.appliContext == null) {
            return;
        }

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(API_IS_USE_CACHE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + strApiName, true);
        editor.apply();
    }

    /**
     * 获取某个api访问时是否使用本地缓存的状态
     */
    public static boolean getApiIsUseCache(String strApiName) {
        // Unknown api names and a missing context both read as false.
        if (BaseApplication.appliContext == null) {
            return false;
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(API_IS_USE_CACHE_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + strApiName, false);
    }

    /**
     * 创建全局是否访问本地缓存的状态
     */
    public static void putGlobalUseCacheFlg(boolean cacheFlg) {

        // Stores one global boolean under "global.use.cache.key"; it is not per user.
        if (BaseApplication.appliContext == null) {
            return;
        }

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(FIT_GLOBAL_USE_CACHE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("global.use.cache.key", cacheFlg);
        editor.apply();
    }

    /**
     * 获取全局是否访问本地缓存的状态
     */
    public static boolean getGlobalUseCacheFlg() {
        // The defaults differ: false when the context is missing, but true when the context exists
        // and no flag was ever stored.
        if (BaseApplication.appliContext == null) {
            return false;
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(FIT_GLOBAL_USE_CACHE_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean("global.use.cache.key", true);
    }

    /**
     * 清除所有api的本地缓存标识及缓存文件
     */
    public static void clearAlbumAllApiCacheStatus(String strApiName) {
        // The whole body is inside try/catch, so any exception is logged with its message and not
        // propagated; strApiName is only logged.
        try {
            if (BaseApplication.appliContext == null) {
                return;
            }
            LogUtils.e("api缓存 Api名称", strApiName);
            LogUtils.e("api缓存 清除缓存标识", "开始清除本地缓存文件标识");
            SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(API_IS_USE_CACHE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            // getAll() returns every entry in the file, including other users' keys, so this
            // resets the flags of all users, not only the current one.
            HashMap<String, Boolean> hashMap = (HashMap<String, Boolean>) pre.getAll();
            if (hashMap != null && hashMap.size() > 0) {
                Set<Map.Entry<String, Boolean>> entries = hashMap.entrySet();
                for (Map.Entry<String, Boolean> entryInfo : entries) {
                    // Each key is set to false rather than removed; getApiIsUseCache sees false
                    // either way.
                    editor.putBoolean(entryInfo.getKey(), false);
                    editor.apply();
                }
            }

            //清除本地缓存的文件
            FitCacheApiName apiName = new FitCacheApiName();
            // After the flags, the file list from FitCacheApiName.getPostClearSpecifyApiFileList()
            // is passed to FitCacheStoreUtils.delSpecifyApiFile to delete the cached files
            // themselves.
            FitCacheStoreUtils.delSpecifyApiFile(apiName.getPostClearSpecifyApiFileList());
            LogUtils.e("api缓存 清除缓存标识", "清除完毕");
        } catch (Exception e) {
            LogUtils.e("api缓存 清除缓存标识异常", e.getMessage());
        }
    }

    /**
     * 清除某个api的本地缓存标识
     */
    public void clearAlbumApiCacheStatus(String apiName) {
        // This is an instance method, unlike the rest of the class, so callers need an object; it
        // sets only the current user's flag for apiName to false.
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(API_IS_USE_CACHE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + apiName, false);
        editor.apply();
    }

    /**
     * 存放七牛token
     */
    public static void putQiniuToken(String token) {

        // Empty tokens are ignored, leaving any stored token in place.
        if (BaseApplication.appliContext == null) {
            return;
        }

        if (StringUtils.isNull(token))return;

        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(QINIU_TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(QINIU_TOKEN, token);
        editor.apply();
    }

    /**
     * 获取七牛token
     */
    public static String getQiniuToken() {
        // Returns the stored token, or "" before the context exists.
        if (BaseApplication.appliContext == null) {
            return "";
        }
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(QINIU_TOKEN, Context.MODE_PRIVATE);
        return pre.getString(QINIU_TOKEN, "");
    }

    /**
     * Returns the millisecond timestamp saved for this phone number by putVerificationCodeTime; 0
     * means no time was recorded for that number.
     */
    public static long getVerificationCodeTime(String strPhone){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("ver.code.time", Context.MODE_PRIVATE);
        return pre.getLong(strPhone, 0);
    }

    /**
     * Records the current System.currentTimeMillis() for the phone number and returns the commit()
     * result; each number has its own entry.
     */
    public static boolean putVerificationCodeTime(String strPhone){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("ver.code.time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong(strPhone, System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Defaults to true, so a phone number never stored needs the expiry check until
     * putIsNeedCheckExpireTime stores false.
     */
    public static boolean getIsNeedCheckExpireTime(String strPhone){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("check.expire.time", Context.MODE_PRIVATE);
        return pre.getBoolean(strPhone, true);
    }

    /**
     * Stores the per-number flag and commits synchronously, returning success.
     */
    public static boolean putIsNeedCheckExpireTime(String strPhone, boolean isNeedCheck){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("check.expire.time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(strPhone, isNeedCheck);
        return editor.commit();
    }

    /**
     * 标识新注册的用户是否登录
     */
    public static void putRegisterFirstLogin(boolean isFirstLogin){
        // Only the context is guarded; BaseApplication.userModel must be non-null because its
        // userId is the key.
        if(BaseApplication.appliContext == null) return;
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("new.register.user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId, isFirstLogin);
        editor.apply();
    }

    /**
     * 标识新注册的用户是否登录
     */
    public static boolean getRegisterFirstLogin() {
        // Returns false when no entry exists for the current userId.
        if(BaseApplication.appliContext == null) return false;
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("new.register.user", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId, false);
    }
    /**
     * 隐私弹框存储tag
     */
    public static void putShowPrivacyClause(String privacyClause){
        // There is no null check, so BaseApplication.appliContext must already be set; the value
        // goes under the literal key "privacy.clause.tag08".
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(PRIVACY_CLAUSE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("privacy.clause.tag08", privacyClause);
        editor.apply();
    }

    /**
     * 隐私弹框存储
     */
    public static String getShowPrivacyClause(){
        // Returns "" until putShowPrivacyClause has written under the same key.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(PRIVACY_CLAUSE_NAME, Context.MODE_PRIVATE);
        return pre.getString("privacy.clause.tag08", "");
    }

    /**
     * 记录最后一次连接的tvId
     */
    public static void putLastLinkDeviceId(String deviceId){
        // Overwrites the single "device.id" entry; only the most recent device is kept.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("device.link", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("device.id", deviceId);
        editor.apply();
    }

    /**
     * 获取最后一次连接的tvId
     */
    public static String getLastLinkDeviceId(){
        // Returns the last linked device id, or "".
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("device.link", Context.MODE_PRIVATE);
        return pre.getString("device.id", "");
    }

    /**
     * 获取宣传片链接地址
     */
    public static String getPropagandaUrl(){
        // Expects the stored value to be two comma-separated URLs: index 0 for userSex "0", index
        // 1 otherwise. For "u1,u2" it returns "u1" for sex "0" and "u2" for any other value.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("propaganda.video", Context.MODE_PRIVATE);
        String urlStr = pre.getString("propaganda.url", "");
        // An unset value returns "" before any split takes place.
        if(StringUtils.isNull(urlStr)) return "";
        String [] urlArray = urlStr.split(",");
        if("0".equals(BaseApplication.userModel.userSex))
            return urlArray[0];
        else
            return urlArray[1];
    }

    /**
     * 存储宣传片链接地址
     */
    public static void putPropagandaUrl(String url){
        // Stores the URL string as given; getPropagandaUrl later splits it on commas.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("propaganda.video", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("propaganda.url", url);
        editor.apply();
    }

    /**
     * 获取宣传片存储的文件路径
     */
    public static String[] getPropagandaFilePath(){
        // Returns the [male, female] paths in that order, matching the "0"-versus-other choice in
        // putPropagandaFilePath; each is "" if unsaved.
        String [] pathArray = new String[2];
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("propaganda.video", Context.MODE_PRIVATE);
        pathArray[0] = pre.getString("propaganda.file.male", "");
        pathArray[1] = pre.getString("propaganda.file.female", "");
        return pathArray;
    }

    /**
     * 存储宣传片文件路径
     */
    public static void putPropagandaFilePath(String filePath, String userSex){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("propaganda.video", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // userSex "0" selects the male key; any other value, including null, selects the female
        // key.
        if("0".equals(userSex))
            editor.putString("propaganda.file.male", filePath);
        else
            editor.putString("propaganda.file.female", filePath);

        editor.apply();
    }

    /**
     * 当前账户是否已经播放过宣传片
     */
    public static boolean isPropagandaVideoPlay(){
        // Returns false until putPropagandaVideoPlay sets the flag; the key carries no userId.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("propaganda.video", Context.MODE_PRIVATE);
        return pre.getBoolean("propaganda.play", false);
    }

    /**
     * 标记当前账户已经播放过宣传片了
     */
    public static void putPropagandaVideoPlay(){
        // Sets the play flag to true; nothing in this method resets it.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("propaganda.video", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("propaganda.play", true);
        editor.apply();
    }

    /**
     * 存储当前账户今天是否显示过体验会员的弹框
     */
    public static void putShowExpPop(boolean isShow){
        // The key joins userId, "pop.show" and DateUtils.getCurDateTime01(), so the flag applies
        // to one user on one date; a new date string starts again from false.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("exp.pop", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + "pop.show" + DateUtils.getCurDateTime01(), isShow);
        editor.apply();
    }

    /**
     * 当前账户今天是否显示过体验会员的弹框
     */
    public static boolean getIsShowExpPopLastTime(){
        // Reads the same user-and-date key, defaulting to false.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("exp.pop", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + "pop.show" + DateUtils.getCurDateTime01(), false);
    }

    /**
     * 给当前账户显示过体验会员的弹框次数+1
     */
    public static void putShowExpPopNum(){
        // A show is counted only if today's show flag is true. That flag and the close flag are
        // then cleared, so calling this again for the same show adds nothing more.
        if(!getIsShowExpPopLastTime()) return;
        putShowExpPop(false);
        putIsClickExpPopCloseBtn(false);
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("exp.pop", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // getShowExpPopNum() reads today's count before apply() queues the new one, so 1 becomes
        // 2. The key also ends with the date string, so the count restarts at 0 on a new date.
        editor.putInt(BaseApplication.userModel.userId + "pop.show.num" + DateUtils.getCurDateTime01(), getShowExpPopNum()+1);
        editor.apply();
    }

    /**
     * Returns false until putHarmonyOSIconDisplay stores true.
     */
    public static boolean getHarmonyOSIconDisplayTag(){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("harmony.os", Context.MODE_PRIVATE);
        return pre.getBoolean("icon.display.tag", false);
    }
    /**
     * 设置鸿蒙系统图标已经标记过显示完成
     */
    public static void putHarmonyOSIconDisplay(){
        // Sets the icon flag to true; the key is device-wide, not per user.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("harmony.os", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("icon.display.tag", true);
        editor.apply();
    }

    /**
     * 当前账户今天显示过体验会员的弹框次数
     */
    public static int getShowExpPopNum(){
        // Returns today's count for this user, 0 when the date key is new.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("exp.pop", Context.MODE_PRIVATE);
        return pre.getInt(BaseApplication.userModel.userId + "pop.show.num" + DateUtils.getCurDateTime01(), 0);
    }

    /**
     * 存储当前账户今天是否点击过体验会员弹框的关闭按钮
     */
    public static void putIsClickExpPopCloseBtn(boolean isClick){
        // Stored per user and per date, like the show flag, so a click on one date does not carry
        // over to the next.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("exp.pop", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + "pop.show.close" + DateUtils.getCurDateTime01(), isClick);
        editor.apply();
    }

    /**
     * 获取当前账户今天是否点击过体验会员弹框的关闭按钮
     */
    public static boolean getIsClickExpPopCloseBtn(){
        // Returns false on a new date or for a user who has not clicked.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("exp.pop", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + "pop.show.close" + DateUtils.getCurDateTime01(), false);
    }

    /**
     * 今天是否可以显示体验会员规则的弹框
     */
    public static boolean getCanShowExpPop(){
        // True only while today's count is below 3 and the close button was not clicked today:
        // counts 0, 1 and 2 allow it, 3 blocks it, and a click blocks it at any count.
        return getShowExpPopNum() < 3 && !getIsClickExpPopCloseBtn();
    }

    /**
     * 用户是否首次登陆
     */
    public static boolean getIsFirstLoginAfter648(){
        // Defaults to true for a user with no entry; after putIsFirstLoginAfter648 stores false,
        // it stays false for that userId.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("first.login", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId +"login", true);
    }

    /**
     * Writes false under userId plus "login"; the method takes no argument.
     */
    public static void putIsFirstLoginAfter648(){
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("first.login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId +"login", false);
        editor.apply();
    }

    /**
     * 获取下次展示的标识
     */
    public static boolean getYearVipJoinGroupRemindNextTimeTag(){
        // Per user and per date; the default is true, so each new date starts with the reminder
        // enabled until false is stored.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("year.vip", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + "year.vip" + DateUtils.getCurDateTime01(), true);
    }

    /**
     * 存下次展示的标识
     */
    public static void putYearVipJoinGroupRemindNextTimeTag(boolean value){
        // Stores the value under the user-and-date key read by the getter.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("year.vip", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + "year.vip" + DateUtils.getCurDateTime01(), value);
        editor.apply();
    }

    /**
     * 当前日期是否点击过关闭按钮
     */
    public static boolean getYearVipGroupClickCloseTag(){
        // Defaults to false; the key joins userId, "year.vip.close" and today's date string.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("year.vip", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + "year.vip.close" + DateUtils.getCurDateTime01(), false);
    }

    /**
     * 年VIP退出弹框显示标识
     */
    public static boolean getYearVipExitPopShowTag(){
        // Per user but not per date, so once set it stays until changed.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("year.vip", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + "year.vip.pop", false);
    }

    /**
     * 年VIP退出弹框显示标识
     */
    public static void putYearVipExitPopShowTag(boolean value){
        // Writes the per-user exit-popup flag, replacing the earlier value.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("year.vip", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + "year.vip.pop", value);
        editor.apply();
    }

    /**
     * 非年VIP退出弹框显示标识
     */
    public static boolean getNotVipExitPopShowTag(){
        // Defaults to false for a user with no entry.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("year.vip", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + "not.vip.pop", false);
    }

    /**
     * 非年VIP退出弹框显示标识
     */
    public static void putNotVipExitPopShowTag(){
        // This method can only set true; it offers no way to clear the flag.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("year.vip", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + "not.vip.pop", true);
        editor.apply();
    }

    /**
     * 获取手表管家开关标识
     */
    public static boolean getWatchManagerSwitch(){
        // Device-wide switch, false until stored otherwise.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("huawei.watch.manager", Context.MODE_PRIVATE);
        return pre.getBoolean("manager.switch",false);
    }

    /**
     * 存储手表管家开关标识
     */
    public static void putWatchManagerSwitch(boolean switchTag){
        // Stores the switch; getCanShowSyncToWatchDialogFlag checks it first.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("huawei.watch.manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("manager.switch", switchTag);
        editor.apply();
    }

    /**
     * 今天是否可以弹出同步至华为手表提示的弹框
     */
    public static boolean getCanShowSyncToWatchDialogFlag(){
        // 管家开关开启时直接返回不展示
        if(getWatchManagerSwitch()) return false;
        // After the switch check, an empty stored date means seven-day silence was never chosen,
        // so the dialog is allowed; otherwise DateUtils.getDiffDateByToday(date, 7) decides.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("huawei.watch.manager", Context.MODE_PRIVATE);
        String noRemindTime = pre.getString("not.remind.time", "");
        if(StringUtils.isNull(noRemindTime)) return true;
        return DateUtils.getDiffDateByToday(noRemindTime, 7);
    }

    /**
     * 设置七天不提醒的日期
     */
    public static void putSelectNotRemindBy7Days(String currentDate){
        // Stores the date string as passed; it must be in the format that
        // DateUtils.getDiffDateByToday accepts.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("huawei.watch.manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("not.remind.time", currentDate);
        editor.apply();
    }

    /**
     * 获取连接的鸿蒙手机的设备Id
     */
    public static String getHarmonyOSConnectDeviceId(){
        // Returns the stored device id, or "".
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("harmony.os", Context.MODE_PRIVATE);
        return pre.getString("connect.device.id","");
    }

    /**
     * 存储当前连接的鸿蒙手机id
     */
    public static void putHarmonyOSConnectDeviceId(String deviceId){
        // Overwrites the single "connect.device.id" entry.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("harmony.os", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("connect.device.id", deviceId);
        editor.apply();
    }

    /**
     * 获取应用内操作是否使用TV端设备
     */
    public static boolean getUseTVDeviceTag(){
        // Defaults to true, so TV use counts as on until false is stored.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("harmony.os", Context.MODE_PRIVATE);
        return pre.getBoolean("use.tv.device",true);
    }

    /**
     * 设置应用内操作是否使用TV端设备
     */
    public static void putUseTVDeviceTag(boolean isUsed){
        // Stores the device-wide TV usage flag.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("harmony.os", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("use.tv.device", isUsed);
        editor.apply();
    }

    /**
     * 是否需要清除数据缓存
     */
    public static boolean getIsClearDataCache(){
        // The key is userId followed by the literal "6.5.5"; it defaults to true for a user with
        // no entry.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("clear.cache", Context.MODE_PRIVATE);
        return pre.getBoolean(BaseApplication.userModel.userId + "6.5.5", true);
    }

    /**
     * 设置是否需要清除数据缓存
     */
    public static boolean putIsClearDataCache(boolean clearCache){
        // commit() returns whether the flag reached disk.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("clear.cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(BaseApplication.userModel.userId + "6.5.5", clearCache);
        return editor.commit();
    }

    /**
     * 获取存储的海报信息
     */
    public static ArrayList<SharePosterModel> getSharePoster() {
        // Missing or empty JSON gives a new empty list; otherwise Gson decodes the string as
        // ArrayList<SharePosterModel>.
        String sharePosterJson = getSharePosterJson();
        if(StringUtils.isNull(sharePosterJson)) return new ArrayList<>();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic element type, which a plain class
        // literal would lose to type erasure.
        Type type= new TypeToken<ArrayList<SharePosterModel>>(){}.getType();
        return gson.fromJson(sharePosterJson, type);
    }

    /**
     * 获取存储的海报信息json
     */
    public static String getSharePosterJson() {
        // Returns the raw poster JSON, or "" if nothing was stored.
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("share.poster", Context.MODE_PRIVATE);
        return pre.getString("share.poster.data", "");
    }

    /**
     * 存储海报信息
     */
    public static void putSharePoster(String dataJson){
        // Skips the write when the new JSON equals the stored string, so an unchanged payload
        // causes no disk write.
        if(getSharePosterJson().equals(dataJson)) return;
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences("share.poster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("share.poster.data", dataJson);
        editor.apply();
    }

    /**
     * 进程被结束时的标记（注册完成时清空）
     */
    public static void putKillProTag(Context context, String killProTag) {
        // Written into the login-status file under "kill.pro.tag"; context must be non-null.
        context.getSharedPreferences(STR_LOGIN_STATUS_NAME, Context.MODE_PRIVATE).edit().putString("kill.pro.tag", killProTag).apply();
    }
}
