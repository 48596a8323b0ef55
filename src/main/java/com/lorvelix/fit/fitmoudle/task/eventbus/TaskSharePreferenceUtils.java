/*
 * Saves and reads strings by a caller-supplied key in one private SharedPreferences file, named by
 * TASK_MAIN_SCHEDULE_NUM. A null context makes the put do nothing and the get return "".
 */
package com.lorvelix.fit.fitmoudle.task.eventbus;

import android.content.Context;
import android.content.SharedPreferences;

public class TaskSharePreferenceUtils {

    public static final String TASK_MAIN_SCHEDULE_NUM = "task.main.schedule.num";  // 打卡任务首页进度

    public static final String TASK_OTHER_SCHEDULE_NUM = "task.other.schedule.num";  // 打卡任务详情页进度

    public static void putTaskMainScheduleNum(Context context, String key, String json) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(TASK_MAIN_SCHEDULE_NUM,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, json);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. A get right after a put therefore sees the new value.
            editor.apply();
        }
    }

    public static String getTaskMainScheduleNum(Context context, String key) {
        if (context == null) return "";
        SharedPreferences sp = context.getSharedPreferences(TASK_MAIN_SCHEDULE_NUM, Context.MODE_PRIVATE);
        // Returns "-1" when the key has never been stored. Callers can tell this apart from the ""
        // returned for a null context.
        return sp.getString(key, "-1");
    }
}
