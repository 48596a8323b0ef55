/*
 * Static wrapper over SharedPreferences in which each "table" is a private preferences file opened
 * through BaseApplication.appliContext and each key is an entry in it. The constants name those
 * files and keys. Writes use apply() and are asynchronous, except deleteTable, which uses commit()
 * and blocks. getValueToTime adds a ten-minute cache window: checkTime keeps a KEY_TIME timestamp
 * inside the same table and resets it each time the window has expired.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.lorvelix.fit.common.BaseApplication;

import java.util.Date;
import java.util.Map;

public class PreferencesTools {

    // 保存的表名
    public static final String KEY_HEAD_MODEL = "key_headmodel";
    public static final String TABLE_HEAD_MODEL = "tbl_headmodel";

    public static final String KEY_USER_MODEL = "usermodel";
    public static final String TABLE_USER_MODEL = "tbl_usermodel";

    public static final String KEY_DISC = "disclist";
    public static final String TABLE_DISC = "tbl_disclist";

    public static final String KEY_MUSIC_VOLUME = "key_music_volume";
    public static final String KEY_ACTION_VOLUME = "key_action_volume";
    public static final String KEY_COUNT_VOLUME = "key_count_volume";
    public static final String TABLE_VOLUME_INFO = "tbl_volume_info";

    // api
    public static final String TBL_ALL_API = "tbl_all_api";
    public static final String KEY_TRAIN_PREVIEW_GUIDE_LANDSCAPE = "key_train_preview_guide_landscape";
    public static final String KEY_TRAIN_PREVIEW_GUIDE_PORTRAIT = "key_train_preview_guide_portrait";
    public static final String TABLE_TRAIN_PREVIEW_GUIDE = "tbl_train_preview_guide";

    public static final String TABLE_TRAIN_DATA = "tbl_train_data";

    public static final String TABLE_JION_EXIT_PLAN = "jionexitplan";

    /**
     * Written by checkTime into whichever table getValueToTime reads, so that table's getAll() map
     * also contains this long entry.
     */
    public static final String KEY_TIME = "keyTime";
    public static final String MESSAGETIKEY = "messagetikey";

    public static final String MYUSERKEY = "myuserinfokey";
    public static final String TBLTRAINTABLE = "tbltrain";
    public static final String MESSAGEKEY = "messagekey";
    public static final String MESSAGETABLE = "messagetable";
    public static final String CREATETBDICTABLE = "createtbdictable";
    public static final String TAILORLISTTABLE = "tailorlisttable";
    public static final String LSTTIMESKEY = "lsttimeskey";
    public static final String LSTDIFFKEY = "lstdiffkey";
    public static final String JOINEXITKEY = "jionexitkey";
    public static final String LSTFINISHDIFFKEY = "lstfinishdiffkey";
    public static final String LSTACHEKEY = "lstachekey";
    public static final String LSTFITKEY = "lstfitkey";
    public static final String LSTPARTKEY = "lstpartkey";
    public static final String LSTFEEDBACKFEELKEY = "lstfeedbackfeelkey";
    /*我的消息*/
    public static final String MYNOTICEKEY = "mynoticekey";
    public static final String MYNOTICETABLE = "mynoticetable";
    public static final String MYUSERINFOTABLE = "myuserinfotable";
    public static final String JSONKEY = "jsonkey";
    public static final String DICJSONKEY = "dicjsonkey";

    public static final String FAILKEY = "failkey";
    public static final String TRAINFAILTABLE = "trainfailtable";

    /**
     * 表名 key 存对象
     *
     * @param strTableName
     * @param keystr
     * @param object
     */

    public static void saveValueToTable(String strTableName, String keystr, String object) {
        SharedPreferences sharedPre = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
        // The stored value is also echoed to logcat through LogUtils.e, which prints only while
        // PRINT_ON is set.
        LogUtils.e("saveValueToTable", "本地用户信息：" + object);
        Editor editor = sharedPre.edit();
        editor.putString(keystr, object);
        editor.apply();
    }

    public static void saveFloatValueToTable(String strTableName, String keystr, float object) {
        SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putFloat(keystr, object);
        edit.apply();
    }

    public static void delValueToTable(String name, String key) {

        SharedPreferences sharedPre = BaseApplication.appliContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        Editor editor = sharedPre.edit();
        // A missing key is a no-op; no edit is applied.
        if (sharedPre.contains(key)) {
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 读取数据
     *
     * @param strTableName 表名
     * @param strKey       key
     * @return
     */
    public static String getValueToKey(String strTableName, String strKey) {
        SharedPreferences sharedPre = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
        // A missing key yields "", so callers cannot tell an absent entry from a stored empty
        // string.
        return sharedPre.getString(strKey, "");
    }

    public static float getFloatValueToKey(String strTableName, String strKey) {
        SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
        // Returns -1 when the key is missing, so a stored value of -1 looks the same as no value.
        return sp.getFloat(strKey, -1);
    }

    /**
     * 读取数据,如果超过缓存时间则返回空字符串
     *
     * @param strTableName
     * @param strKey
     * @return
     */
    public static String getValueToTime(String strTableName, String strKey) {
        // The window is 2*5*60*1000 = 600000 ms, which is ten minutes. If the last reset was 4
        // minutes ago the stored string is returned; if it was 12 minutes ago, "" is returned and
        // the timer restarts, so the next call within ten minutes returns the value again.
        boolean check = checkTime(2 * 5 * 60 * 1000, strTableName);
        String getDescription = "";
        if (!check) {
            SharedPreferences sharedPre = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
            getDescription = sharedPre.getString(strKey, "");
        }
        return getDescription;
    }

    /**
     * 取出所有缓存数据
     *
     * @param strTableName
     * @return
     */
    public static Map<String, ?> getValueFromTable(String strTableName) {
        SharedPreferences sharedPre = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
        // Returns every entry in the file, including any KEY_TIME long written by checkTime.
        Map<String, ?> mapKeyValue = sharedPre.getAll();
        return mapKeyValue;
    }

    public static void deleteTable(String strTableName) {
        // 获得SharedPreferences对象
        SharedPreferences preferences = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
        // 获取编辑对象
        preferences.edit().clear().commit(); // 清空表
    }

    /**
     * 获取系统当前时间，与上次时间比较 如果超时,记录当前时间,返回true
     *
     * @param time
     * @param strTableName
     */
    private static boolean checkTime(long time, String strTableName) {
        // Returns true, and stores the current time as the new KEY_TIME, when no time was ever
        // stored (the default 0) or when at least `time` ms have passed since the stored time.
        // Otherwise it returns false and leaves the stored time unchanged.
        boolean overTime = false;
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(strTableName, Context.MODE_PRIVATE);
        long createTime = new Date().getTime();
        long openTime = sharedPreferences.getLong(KEY_TIME, 0);

        // 如果openTime=0表示从未登入缓存时间,重新获取
        if (openTime < 1) {
            overTime = true;
        } else {
            // 打开时间大于0 and 当前时间-打开时间(上次时间)>=数据缓存时间
            if (openTime > 0 && (createTime - openTime >= time)) {
                overTime = true;
            }

        }

        // Writing the timestamp only on expiry keeps the window anchored to the last reset rather
        // than to the last read.
        if (overTime) {
            Editor edit = sharedPreferences.edit();
            edit.putLong(KEY_TIME, createTime);// 记录时间
            edit.apply();
        }
        return overTime;
    }

}
