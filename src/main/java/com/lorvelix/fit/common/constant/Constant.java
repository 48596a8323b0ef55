/*
 * Gathers app-wide constants: event and broadcast action strings, platform and share codes,
 * function codes, date patterns, storage paths, sound directories, plus some mutable statics.
 * Several values come from string resources or external storage inside static initializers, so the
 * first access to any member runs all of those lookups. Fields without final can be reassigned by
 * any code and act as shared global state.
 */
package com.lorvelix.fit.common.constant;

import android.os.Environment;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.uicommon.R;

public class Constant {
  public static final String LOGIN_FINISH_ACTIVITY = "login.finish";
  public static final String LOGIN_FINISH_TOURIST_ACTIVITY = "login.finish.by.tourist";
  public static final String REGISTER_FINISH_ACTIVITY = "register.finish";
  public static final String FINISH_LOGIN_ACTIVITY = "finish.login";
  public static final String FINISH_REGISTER_ACTIVITY = "finish.register";
  public static final String SIGN_OUT_ACCOUNT = "sign.out.account";
  public static final String CLICK_REGISTER_BTN = "click.register.btn";
  public static final String FINISH_TRAIN_INFO_PAGE = "finish.train.info.page";
  public static final String FINISH_TRAIN_INFO_PAGE02 = "finish.train.info.page02";
  public static final String FITNESS_FINISH_ACTIVITY = "fitness.finish";
  public static final String STR_FITNESS_PIC_FINISH_TAG = "fitness.pic.finish";
  public static final String STR_JUMP_FITNESSPIC_TAG = "jump.fitness.pic";
  public static final String STR_SHARE_QQ = "fitness.share.qq";
  public static final String STR_TRAIN_VIDEO_TAG = "train.model";        //开始系统的即时视频课程
  public static final String REFRESH_MINE_PAGE_DATA = "refresh.mine.page.data";
  public static final String JOIN_MISSION = "join.mission";
  public static final String MINE_COLLECTION_START = "mine.collection.start";
  public static final String REFRESH_MEDIA_UI = "refresh.media.ui";
  public static final String EVENT_UPLOAD_HISTORY_FINISHED = "event.upload.history.finished";//离线数据上报成功
  public static final String VISITOR_MODE = "visitor.mode";
  public static final String HIDE_TRAIN_PHOTO_ICON = "hide.train_photo_icon";
  public static final String REFRESH_WEIGHT_ACTIVITY = "refresh.weight";//刷新体重界面
  public static final String FROM_CHALLENGE = "from.challenge";
  public static final String HOOK_ANIMATION_SUCCESS = "hook_animation_success";

  public static final String checkCode_0 = "0";
  /**
   * Not final, so any caller can overwrite it for every other reader.
   */
  public static String CANCEL = "";
  public static final String FAIL = "";
  public static final String MM_DDHHMM = "";
  public static final String sex_1 = "1";
  public static final String sex_0 = "0";
  public static final String terrace_0 = "0";  //微信
  public static final String terrace_1 = "1";  //微博
  public static final String terrace_7 = "7";  //qq
  public static final String terrace_8 = "8";  //qq空间
  public static final String terrace_14 = "14";  //小米
  public static final String terrace_11 = "11";//第11个平台
  public static final String terrace_12 = "12";//第12个平台
  /**
   * These share indices run from 0 to 4. They are a different numbering from the SHARE_CODE_*
   * values further down, which are not a fixed +100 offset of these: WEICHAT is 0 here but
   * SHARE_CODE_WECHAT is 101, and WEIBO is 2 but SHARE_CODE_SINA is 102.
   */
  public static final int SHARE_WEICHAT = 0;
  public static final int SHARE_WEICHATM = 1;
  public static final int SHARE_WEIBO = 2;
  public static final int SHARE_QQ = 3;
  public static final int SHARE_QZON = 4;
  public static final String UP_INFO_PUSH = "up.info.push";  //刷新消息界面
  public static final String checkCode_1 = "1";
  public static final String checkCode_2 = "2";
  public static final String checkCode_3 = "3";
  public static final String checkCode_4 = "4";
  /**
   * Declared out of numeric order and not contiguous. All eighteen function codes are currently
   * distinct compile-time ints, so they can serve as switch case labels.
   */
  public static final int FUNCTION_CODE_ORDER = 5; //下单
  public static final int FUNCTION_CODE_OUTORDER = 6; //退订
  public static final int FUNCTION_CODE_OUTSPORT = 3;
  public static final int FUNCTION_CODE_DELETE = 9; //删除
  public static final int FUNCTION_CODE_FIFTEEN = 15;
  public static final int FUNCTION_CODE_LINK = 10; //链接
  public static final int FUNCTION_CODE_SHARE = 22; //当前界面分享
  public static final int FUNCTION_CODE_SAVE_PICTURE = 12; //保存图片到相册
  public static final int FUNCTION_CODE_SINGLE_DOWNLOAD = 8; //单项下载
  public static final int FUNCTION_CODE_FAT_CAMP = 18; //营养配餐
  public static final int FUNCTION_CODE_FAT_CAMP_UNRENEW = 20; //营养配餐已退款
  public static final int FUNCTION_CODE_FAT_CAMP_RENEW = 19; //重新营养配餐
  public static final int FUNCTION_CODE_FAT_CAMP_RENEWED = 21; //营养配餐已错过
  public static final int FUNCTION_CODE_ADJUST = 25; //减脂计划动态调整
  public static final int FUNCTION_CODE_ALERT = 26; //减脂计划调整弹窗
  public static final int FUNCTION_CODE_LEAVE = 23; //计划跳转离开
  public static final int FUNCTION_CODE_RECOVERY = 24; //计划恢复
  public static final int FUNCTION_CODE_NOT_ALLOW_LEAVE = 27; //不允许离开
  public static final String UPDATE_CUSTOM = "finished.custom";
  public static final String FINISH_CUSTOM = "finish.custom";
  public static final String dic_t0007 = "";
  public static final String dic_t0006 = "";
  public static final String dic_t0002 = "";
  public static final String dic_t0001 = "";
  public static final String dic_t0010 = "";
  public static final String dic_t0009 = "";
  public static final String STR_APP_TAG = "Spt.Train: ";
  /**
   * A comma used as a list separator.
   */
  public static final String STR_DOC = ",";
  public static final String HHMM = "";
  /**
   * Resolved once when the class initializes. A later locale or resource change does not update
   * this or the other resource-backed strings.
   */
  public static final String weichatTitle = StringUtils.getStringResources(R.string.common_147);
  public static final String weichatMessage = StringUtils.getStringResources(R.string.common_148);
  public static final String UPGRADE_URL = "https://cdn.example/apk/app.apk";
  public static final String JOIN_EXIT_JUMP_FROM_RECOMMEND = "join.exit.jump.from.recommend";
  public static final String TASKLOGINSUCCESS = "task_LoginSuccess";
  public static final String TASKREGISTERSUCCESS = "task_RegisterSuccess";
  public static final String RESET_PASSWORD = "reset.password";      //重置密码
  public static final String QIUCK_LOGIN = "quick.login";        //登录支持页跳转 到快速登录
  public static final String Binding_State_1 = "1";
  public static final String Binding_State_0 = "0";
  public static final String stats_tan = "p.c.tan|!||!||!|";
  public static final int ACTINDEX_FIRST = 1;
  public static final int ACTINDEX_NEXT = 2;
  public static final int ACTINDEX_LAST = 3;
  public static final String YYYY_MM_DDHHMMSSSSS01 = "";
  /**
   * These are SimpleDateFormat patterns: HH is the 24-hour hour, MM is the month and mm is
   * minutes.
   */
  public static final String YYYY_MM_DDHHMMSS = "yyyy-MM-dd HH:mm:ss";
  public static final String MM_DD = "";
  public static final String YYYY = "yyyy";
  public static final String COURSE_CHANGED = StringUtils.getStringResources(R.string.common_149);
  public static final String YYYY_MM_DDHHMM = "yyyy-MM-dd HH:mm";
  public static final String JION_EXIT_PLAN = StringUtils.getStringResources(R.string.common_150);
  public static final String UPLOAD_HISTORY_DATA = StringUtils.getStringResources(R.string.common_151);
  public static final String WXERROR = "";
  public static final String STR_UNKNOWN_SIZE = StringUtils.getStringResources(R.string.common_152);
  /**
   * Evaluated at class load. The three paths below read it through a qualified name, so they must
   * stay declared after it; otherwise they would be built from null.
   */
  public static final String STR_SDCARD_ABSOLUTE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
  public static final String STR_IMAGE_STORE_NAME = Constant.STR_SDCARD_ABSOLUTE_PATH + "";
  public static final String OLD_APP_DB_SHARE_PATH = Constant.STR_SDCARD_ABSOLUTE_PATH + "/fitAppDB";//旧版数据库所在的共享文件夹
  /**
   * Resolves to the external storage root followed by /fitAppDB/db.
   */
  public static final String OLD_APP_DB_PATH = Constant.OLD_APP_DB_SHARE_PATH + "/db";//旧版数据库文件夹
  /**
   * Copied from VersionUpdateCheck once at initialization.
   */
  public static final String NEW_APP_DB_PATH = VersionUpdateCheck.NEW_APP_DB_PATH;//新版数据库文件夹
  /**
   * Close to 9/16, which is 0.5625. Multiplied by the screen width, a 1080-pixel width gives a
   * height of 604.8.
   */
  public static final float ORIENTATION_PORTRAIT_HEIGHT_SCALE = 0.56F;  //16:9, 16刚好等于screenWidth
  public static final int PER_MAX = 1000000;
  /**
   * Resource-backed and not final, so reassignment changes it for all readers.
   */
  public static String AUTHVALIDCANCEL = StringUtils.getStringResources(R.string.common_153);
  public static final String SOUNDS_DIR = "Sounds";//音乐资源
  /**
   * The sound directories are relative paths under SOUNDS_DIR, for example Sounds/Encourage. Their
   * base directory is chosen by the code that uses them.
   */
  public static final String ENCOURAGE_DIR = Constant.SOUNDS_DIR + "/Encourage";//鼓励音频
  public static final String PROGRESSAUDIO_DIR = Constant.SOUNDS_DIR + "/ProgressAudio";//计次进度音频
  public static final String REST_DIR = Constant.SOUNDS_DIR + "/Rest";//休息音频
  public static final String ACTIONVOICE_DIR = "actionVoice"; //动作要领
  public static final String TOURIST_REGISTER_SUCCESS = "游客模式注册成功";
  public static final String CHOICE_SEX = "choice.sex";
  public static final String CHANGE_API_SIGN_OUT = "change.api";
  /**
   * Mutable file name, so a reassignment affects every later share.
   */
  public static String SHARE_PRI_ICON = "share_icon.jpg";
  public static final String YYYY_MM_DD = "yyyy-MM-dd";
  public static final String MedalType_finishfor = "";
  public static final String MedalType_TrainCounts = "";
  public static final String MedalType_orderoneweek = "";
  public static final String MedalType_orderfourweek = "";
  public static final String MedalType_ContinuousTraining = "";
  public static final String MedalType_LongestTraing = "";
  public static final String MedalType_RankMedal = "";
  public static final String MedalType_activity = "";
  public static final String MedalType_join = "";
  public static final String MedalType_share = "";
  public static final String MedalType_order = "";
  public static final String MedalType_uplvl = "";
  public static final String MedalType_restart = "";
  public static final String SUCCESS = "";
  /**
   * 分享qq
   */
  public static final int SHARE_CODE_QQ = 103;
  /**
   * 分享空间
   */
  public static final int SHARE_CODE_QZONE = 104;
  /**
   * 分享微博
   */
  public static final int SHARE_CODE_SINA = 102;
  /**
   * 分享微信好友
   */
  public static final int SHARE_CODE_WECHAT = 101;
  /**
   * 分享朋友圈
   */
  public static final int SHARE_CODE_WECHATMOMENTS = 100;
  public static final String FROM_RECORD = "from.record";
  public static String TARGET_WEIGHT = StringUtils.getStringResources(R.string.common_156);
  /**
   * Digit strings that are not final, so reassigning one changes its meaning everywhere.
   */
  public static String STR_0 = "0";
  public static String STR_1 = "1";
  public static String STR_2 = "2";
  public static String STR_3 = "3";
  public static String STR_4 = "4";
  public static String STR_5 = "5";
  public static String STR_6 = "6";
  public static String STR_7 = "7";
  public static String STR_8 = "8";
  public static String STR_9 = "9";
  public static String KEY_MUSIC_TOGGLE = "key.music.toggle";
  /**
   * The on and off values differ only in sign, which is what separates the two states.
   */
  public static float MUSIC_ON = -1.0f;
  public static float MUSIC_OFF = 1F;
  public static float MAX_VOLUME_VALUE = 100;
  public static float DEFAULT_VOLUME_VALUE = 0.8f;
  /**
   * Mutable global flags and class names shared across screens. Nothing here resets them.
   */
  public static boolean share_state = false;
  public static boolean bind_state = false;
  public static String LAST_CLASS_NAME;  //上一个类的名称
  public static String NEXT_CLASS_NAME;  //下一个类的名称
  public static final String EVENT_VIDEO_PLAY_FINISH = "Video01Activity.videoPlayFinish";//视频播放完成
  public static final String STR_REFRESH_ALBUM_IMG_TAG = "refresh.album.flg";
}
