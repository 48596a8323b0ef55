/*
 * Wraps three SharedPreferences files: one for the server-time offset, one for unsent training
 * records stored as Gson JSON under their startDate, and a ".state" file with training-page flags
 * and the newest record key. Every method opens its file through BaseApplication.appliContext
 * except putBeKilledAtTrain, which uses the Context it is given. Time and state values are written
 * with apply, which returns at once, while training records are written and removed with commit,
 * which writes before returning.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.reformer.PlanReformer;

import java.util.ArrayList;

/**
 * SharedPreferences 缓存工具类（系统时间差、本地未上传的训练数据）
 */
public class SharePreferenceUtils2 {

    // 系统时间：上次取服务器时间时的本地时间、服务器与本地的时间差
    private static final String SYSTEM_TIME_NAME = "system.time.name";
    // 本地未上传的训练数据：每条以训练开始时间为 key，值为 PlanReformer 的 json
    private static final String LOCAL_TRAIN_DATA_NAME = "local.train.data.name";

    /**
     * 存储取服务器时间时的本地时间（毫秒）
     */
    public static void putOldLocalTime(String oldLocalTime) {
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(SYSTEM_TIME_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Kept as text, so the caller formats and parses the millisecond value itself.
        editor.putString("old.local.time", oldLocalTime);
        editor.apply();
    }

    /**
     * 获取取服务器时间时的本地时间，"" 表示从未取过
     */
    public static String getOldLocalTime() {
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(SYSTEM_TIME_NAME, Context.MODE_PRIVATE);
        return pre.getString("old.local.time", "");
    }

    /**
     * 存储服务器时间减本地时间的差（毫秒）
     */
    public static void putTimeDiff(long timeDiff) {
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(SYSTEM_TIME_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Stored as a long, so an offset of either sign keeps its value; e.g. a server 1500 ms
        // ahead of the device gives 1500, one behind it a negative number.
        editor.putLong("time.diff", timeDiff);
        editor.apply();
    }

    /**
     * 获取服务器时间减本地时间的差（毫秒），没有存储时为 0
     */
    public static long getTimeDiff() {
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(SYSTEM_TIME_NAME, Context.MODE_PRIVATE);
        return pre.getLong("time.diff", 0);
    }

    /**
     * 获取本地存储的全部未上传训练数据，没有时返回空列表
     */
    public static ArrayList<PlanReformer> getAllLocalTrainDataPlanReformer() {
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(LOCAL_TRAIN_DATA_NAME, Context.MODE_PRIVATE);
        ArrayList<PlanReformer> list = new ArrayList<>();
        Gson gson = new Gson();
        // getAll gives no defined order, so the list is not in training order; String.valueOf
        // turns each stored value into text before Gson parses it as a PlanReformer.
        for (Object json : pre.getAll().values()) {
            list.add(gson.fromJson(String.valueOf(json), PlanReformer.class));
        }
        return list;
    }

    /**
     * 删除一条本地未上传训练数据（键为训练开始时间 startDate），成功时返回 true
     */
    public static boolean delLocalTrainDataPlanReformer(String startDate) {
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(LOCAL_TRAIN_DATA_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and its result is returned, so the caller learns whether the
        // removal reached storage.
        return pre.edit().remove(startDate).commit();
    }

    /**
     * 训练中进程被杀的标记：true时下次进入训练页按被杀恢复
     */
    public static void putBeKilledAtTrain(Context context, boolean isKilled) {
        // Same ".state" file as the other flags, but opened from the passed Context.
        context.getSharedPreferences(LOCAL_TRAIN_DATA_NAME + ".state", Context.MODE_PRIVATE).edit().putBoolean("be.killed.at.train", isKilled).apply();
    }

    /**
     * 训练记录页是否还开着（还没离开）
     */
    public static void putExitAtVideo02FinishActivity(boolean isAtFinish) {
        BaseApplication.appliContext.getSharedPreferences(LOCAL_TRAIN_DATA_NAME + ".state", Context.MODE_PRIVATE).edit().putBoolean("exit.at.video02.finish", isAtFinish).apply();
    }

    /**
     * 记下最新一次训练的开始时间，它是这次训练在本地未上传数据中的key
     */
    public static void putNewLocalTrainDataPlanReformerKey(String startDate) {
        BaseApplication.appliContext.getSharedPreferences(LOCAL_TRAIN_DATA_NAME + ".state", Context.MODE_PRIVATE).edit().putString("new.local.train.data.key", startDate).apply();
    }

    /**
     * 保存一条本地未上传的训练数据（键为训练开始时间 startDate）
     */
    public static void putLocalTrainDataPlanReformer(PlanReformer planReformer) {
        SharedPreferences pre = BaseApplication.appliContext.getSharedPreferences(LOCAL_TRAIN_DATA_NAME, Context.MODE_PRIVATE);
        // The record's startDate is its key: a second record with the same startDate replaces the
        // first, so that value must be unique per training.
        pre.edit().putString(planReformer.startDate, new Gson().toJson(planReformer)).commit();
    }
}
