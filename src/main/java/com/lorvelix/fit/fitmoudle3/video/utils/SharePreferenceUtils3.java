/*
 * Keeps the video page's state in one private preferences file. Plan and training objects are
 * stored as Java-serialised, Base64 text, so a page killed by the system can read them back, while
 * two flags are plain booleans. Each put and get pair shares a fixed key, and each object getter
 * casts to the type its putter stored.
 */
package com.lorvelix.fit.fitmoudle3.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 训练播放页的缓存：被系统杀掉时用来恢复的课程和训练状态、肌肉图开关、训练设置未读标记
 */
public class SharePreferenceUtils3 {
    private static final String VIDEO_NAME = "video.module.name";

    /**
     * Every accessor goes through this one file name, opened with MODE_PRIVATE.
     */
    private static SharedPreferences pre(Context context) {
        return context.getSharedPreferences(VIDEO_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Passing null removes the saved plan instead of storing it.
     */
    public static void putPlanDataBeKilled(Context context, PlanReformer planReformer) {
        putObject(context, "plan.data.be.killed", planReformer);
    }

    public static PlanReformer getPlanDataBeKilled(Context context) {
        return (PlanReformer) getObject(context, "plan.data.be.killed");
    }

    public static void putTrainDataBeKilled(Context context, TrainingReformer trainingReformer) {
        putObject(context, "train.data.be.killed", trainingReformer);
    }

    public static TrainingReformer getTrainDataBeKilled(Context context) {
        return (TrainingReformer) getObject(context, "train.data.be.killed");
    }

    /**
     * 横屏预览时是否展开肌肉图，默认展开
     */
    public static void putMuscleIsOpen(Context context, boolean isOpen) {
        pre(context).edit().putBoolean("muscle.is.open", isOpen).apply();
    }

    public static boolean getMuscleIsOpen(Context context) {
        // Returns true when nothing has been stored yet.
        return pre(context).getBoolean("muscle.is.open", true);
    }

    public static void putTrainSettingUnReadTag(Context context, boolean isRead) {
        pre(context).edit().putBoolean("train.setting.unread.tag", isRead).apply();
    }

    /**
     * null removes the value
     */
    private static void putObject(Context context, String key, Serializable value) {
        if (value == null) {
            pre(context).edit().remove(key).apply();
            return;
        }
        try {
            // The object is streamed into memory, then Base64-encoded with NO_WRAP so the text has
            // no line breaks; getObject decodes it with the same flag.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // apply writes to disk in the background, and a read right after it already sees the
            // new value.
            pre(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // On a serialisation failure, such as a field that is not Serializable, the error is
            // logged and the previous value stays under the key.
            LogUtils.e(e);
        }
    }

    private static Object getObject(Context context, String key) {
        String value = pre(context).getString(key, null);
        // When nothing is stored, this returns null without opening a stream.
        if (value == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            // A damaged string, or bytes that no longer match the class, is logged and read as
            // null, the same as nothing stored.
            LogUtils.e(e);
            return null;
        }
    }
}
