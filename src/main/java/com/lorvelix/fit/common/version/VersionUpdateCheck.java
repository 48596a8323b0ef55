/*
 * Holds the app's server addresses and local file paths as static fields. The server fields are
 * set when the class loads, from the fit.host system property or a local default, and setHost can
 * later point them all at another host; the two web page bases are the host plus a fixed path. The
 * file paths are computed once at class load from the app's external files directory, so they
 * depend on the application context already being set when this class is first used.
 */
package com.lorvelix.fit.common.version;

import android.os.Environment;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.DBConstant;

import java.io.File;

/**
 * 版本相关的设置：服务器地址、本地文件目录和调试开关。
 * 服务器地址来自系统属性"fit.host"，默认是本机的http://127.0.0.1:8080；
 * 备用地址与H5页面地址都由同一个设置得出，setHost一次改全部地址。
 */
public class VersionUpdateCheck {

    /**
     * 接口主地址。FitRxRequest、ResultParser在请求失败时会把它换成备用地址，所以不是final
     */
    public static String HOST_ADDRESS;
    /**
     * 接口备用地址
     */
    public static String HOST_ADDRESS01;
    /**
     * 接口回退地址
     */
    public static String BACK_ADDRESS;
    /**
     * H5页面地址，以"/"结尾，后面直接拼页面路径，如WEB_ADDRESS + "checkClient.html"
     */
    public static String WEB_ADDRESS;
    /**
     * 活动类H5页面地址，以"/"结尾，如WEB_ADDRESS02 + "subject/live"
     */
    public static String WEB_ADDRESS02;

    static {
        // Runs before any field below is read; a host without a trailing slash yields bases such
        // as host + "/fitWeb/".
        setHost(System.getProperty("fit.host", "http://127.0.0.1:8080"));
    }

    /**
     * 把全部地址指向同一个服务器，host不以"/"结尾
     */
    public static void setHost(String host) {
        // The primary, backup and fallback API addresses all become the same string, so switching
        // between them reaches the same server until one of them is reassigned.
        HOST_ADDRESS = HOST_ADDRESS01 = BACK_ADDRESS = host;
        WEB_ADDRESS = host + "/fitWeb/";
        WEB_ADDRESS02 = host + "/fitH5/";
    }

    /**
     * 应用商店以外的安装包下载地址，为空时走应用商店
     */
    public static final String STR_DOWNLOAD_URL = "";

    /**
     * 打印日志
     */
    public static final boolean PRINT_ON = false;
    /**
     * 测试版本标志，同时控制客服SDK的控制台日志
     */
    public static final boolean BUGTAGS_ON = false;
    /**
     * 调试用：每个动作加载后直接进入训练完成
     */
    public static final boolean QUICK_FINISH_TRAIN = false;
    /**
     * 关闭全部接口缓存
     */
    public static final boolean IS_CLOSE_WHOLE_CACHE = false;

    /**
     * 本地文件根目录，以"/"结尾。优先用应用的外部文件目录，应用未启动时用外部存储下的fit目录
     */
    public static final String ALBUM_FILE_BASE_PATH = getBasePath();
    /**
     * 视频文件根目录，以"/"结尾，后面拼子目录名
     */
    public static final String ALBUM_VIDEO_FILE_NAME = ALBUM_FILE_BASE_PATH;
    /**
     * 训练视频子目录名（在ALBUM_VIDEO_FILE_NAME下）
     */
    public static final String ALBUM_TRAIN_VIDEO_FILE_NAME = "trainVideo";
    /**
     * 背景音乐目录，以"/"结尾，后面直接拼文件名
     */
    public static final String ALBUM_MUSIC_FILE_NAME = ALBUM_FILE_BASE_PATH + "music/";
    /**
     * 看看视频缓存目录
     */
    public static final String KANKAN_VIDEO_FILE_NAME = ALBUM_FILE_BASE_PATH + "kankanVideo";
    /**
     * 大师课视频缓存目录
     */
    public static final String MASTER_CACHE_FILE_NAME = ALBUM_FILE_BASE_PATH + "masterCache";
    /**
     * 宣传片（广告视频）缓存目录
     */
    public static final String PROPAGANDA_FILE_NAME = ALBUM_FILE_BASE_PATH + "propaganda";
    /**
     * 数据库目录
     */
    public static final String NEW_APP_DB_PATH = ALBUM_FILE_BASE_PATH + "fitAppDB";
    /**
     * 动作语音数据库所在目录
     */
    public static final String ACTIONDBFILENAME = ALBUM_FILE_BASE_PATH + "actionDB";
    /**
     * 动作语音数据库文件
     */
    public static final String ACTIONDB = ACTIONDBFILENAME + "/" + DBConstant.ACTIONDBNAME;
    /**
     * 升级安装包的本地路径
     */
    public static final String UPGRADE_APK_URL = ALBUM_FILE_BASE_PATH + "upgrade/fit.apk";
    /**
     * 用户行为记录文件名
     */
    public static final String STR_USER_BEHAVIOR_FILE_NAME = "fit_user_behavior.txt";

    private static String getBasePath() {
        // A null appliContext means the class was loaded before the application set it;
        // getExternalFilesDir returns null when shared storage is not available.
        File dir = BaseApplication.appliContext == null ? null : BaseApplication.appliContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), "fit");
        }
        // A trailing slash is added so subpaths are appended directly, e.g. base + "music/".
        return dir.getAbsolutePath() + "/";
    }
}
